/*
 * Runnable posted when the recorder reaches its maximum duration; it saves the panel's recording
 * and logs the automatic save.
 */
package audio;

import app.analytics.AnalyticsTracker;

public class AutoSaveTask implements Runnable {

    private final AudioRecordPanel panel;

    AutoSaveTask(AudioRecordPanel recordPanel) {
        this.panel = recordPanel;
    }

    @Override
    public void run() {
        panel.saveRecording();
        AnalyticsTracker.getInstance().logEvent("record_start_save_auto");
    }
}
