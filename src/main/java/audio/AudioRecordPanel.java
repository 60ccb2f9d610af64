/*
 * Drives a full-screen audio-recording panel: it records the microphone to an AAC file through a
 * single MediaRecorder, pausing and resuming it, and hands the finished file to the hosting
 * activity. User taps and back presses go through toggleRecord and dismiss, which move an integer
 * status between idle, recording and paused and swap the visible controls to match. While
 * recording, a 100 ms periodic task advances the elapsed time, feeds amplitude to the waveform
 * view and raises the length warning. Saving stops the recorder first, then asks for an optional
 * name and reads the real duration from the file. Discarding or any recorder error releases the
 * recorder, deletes the file and resets the views.
 */
package audio;

import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.AppDirUtils;
import com.lorberio.resimpl.skin.SkinUtils;
import com.lanleno.activity.BaseActivity;
import com.lanleno.audio.RecordGramView;
import com.lanleno.database.record.data.MediaBean;
import com.lanleno.utils.DialogUtils;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.dialog.DialogHelper;
import app.intent.AppLog;
import app.intent.StringUtils;
import app.intent.ViewUtils;
import app.moodtracker.ui.PeriodicRunner;
import toast.ToastUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import java.io.File;
import java.util.Locale;

public class AudioRecordPanel implements View.OnClickListener {
    public static final String TAG = "k";

    /**
     * Recorder hard limit in milliseconds, one hour by default; static, so a value set through
     * show() stays in force for every later panel.
     */
    public static int maxDurationMs = 60 * 60 * 1000;
    /**
     * Elapsed time at which the limit tip appears, 50 minutes by default; also static and
     * overwritten only by positive values passed to show().
     */
    public static int limitWarningMs = 50 * 60 * 1000;

    public BaseActivity activity;

    /**
     * Bound to the main looper, so anything posted here (the limit tip, the auto-save) runs on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final View container;
    private final View background1;
    private final View background2;

    private final View discardLayout;
    private final View saveLayout;

    private final ImageView iconView;

    private final TextView timeView;

    private final RecordGramView gramView;

    private final View startTipView;

    private final TextView limitTipView;

    /**
     * Set on each show() from the folder argument; prepareRecorder writes new files into it.
     */
    private File outputDir;

    /**
     * Method references are held once so the same listener objects are attached to every recorder
     * prepareRecorder configures.
     */
    private final MediaRecorder.OnInfoListener infoListener = this::onRecorderInfo;
    private final MediaRecorder.OnErrorListener errorListener = this::onRecorderError;

    /**
     * Created lazily in prepareRecorder and set back to null after release in stopRecording,
     * because a released MediaRecorder cannot be reused.
     */
    private MediaRecorder recorder;
    /**
     * The file currently being written; it is kept after a non-discarding stop so the name dialog
     * can hand it on, and is cleared once it is handed on or discarded.
     */
    private File recordingFile;

    // 0: idle, 3: recording, 4: paused, 5: waiting for save
    private int status = 0;
    /**
     * Grows by 100 on each timer tick while recording and is zeroed when a new recording starts;
     * the name dialog later replaces it with the duration read from the file.
     */
    private long elapsedMs;
    /**
     * Holds the millisecond value last written to the time view; refreshTimeText compares it only
     * at whole-second granularity.
     */
    private long displayedSeconds;

    /**
     * Guards the limit tip so it is posted once per recording; reset in restoreInitialView.
     */
    private boolean limitWarningShown;

    /**
     * Kept so showSaveDialog can tell whether a save prompt is already on screen.
     */
    private AlertDialog saveDialog;

    /**
     * Fires amplitudeRunnable while recording; each run assumes 100 ms have passed.
     */
    private final PeriodicRunner timer = new PeriodicRunner(100);

    /**
     * Starts hidden; show() makes it visible. Views are looked up once here and treated as present
     * afterwards.
     */
    public AudioRecordPanel(BaseActivity activity, View container) {
        this.activity = activity;
        this.container = container;
        this.container.setVisibility(View.GONE);

        final AdapterViewHolder viewer = new AdapterViewHolder(container);
        // Only the page-space view acts, behaving like a back press; the container gets the same
        // listener, so taps on its own area are caught and do nothing.
        final View.OnClickListener mClickListener = v -> {
            final int id = v.getId();
            if (id == R.id.record_page_space && activity != null) {
                activity.onBackPressed();
            }
        };
        container.setOnClickListener(mClickListener);
        viewer.setViewsOnClickListener(mClickListener, R.id.record_page_space);

        background1 = container.findViewById(R.id.record_bg1);
        background2 = container.findViewById(R.id.record_bg2);

        discardLayout = container.findViewById(R.id.record_discard_layout);
        saveLayout = container.findViewById(R.id.record_save_layout);

        iconView = container.findViewById(R.id.record_icon);

        timeView = container.findViewById(R.id.record_time);

        gramView = container.findViewById(R.id.record_gram);

        startTipView = container.findViewById(R.id.record_start_tip);
        limitTipView = container.findViewById(R.id.record_limit_tip);

        discardLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        iconView.setOnClickListener(this);
    }

    /**
     * Only positive duration arguments override the static limits. onRecordPanelShow is called
     * even when the panel is already visible, but then the method returns before resetting
     * anything, so a recording in progress survives a repeated show().
     */
    public void show(String folder, boolean autoStartRecord, int maxDuration, int limitWarningDuration) {
        if (maxDuration > 0) {
            maxDurationMs = maxDuration;
        }
        if (limitWarningDuration > 0) {
            limitWarningMs = limitWarningDuration;
        }
        if (activity == null) {
            return;
        }
        activity.onRecordPanelShow();
        if (ViewUtils.isVisible(container)) {
            return;
        }
        // Under a minute the tip is given in seconds, otherwise in whole minutes: 30000 ms yields
        // 30 for the seconds string, 3600000 ms yields 60 for the minutes string.
        if (maxDurationMs < 60 * 1000) {
            ViewUtils.setTextSafe(limitTipView, activity.getString(R.string.record_limit_tip_seconds, maxDurationMs / 1000));
        } else {
            ViewUtils.setTextSafe(limitTipView, activity.getString(R.string.record_limit_tip, maxDurationMs / 60 / 1000));
        }
        AnalyticsTracker.getInstance().logEvent("record_show");
        if (container != null) {
            container.setKeepScreenOn(true);
        }
        AppLog.errorTagged(TAG, "show", "folder = " + folder);

        activity.hideSoftInput(null);

        // A failure to create the directory is only logged; prepareRecorder will then fail and the
        // record stays idle.
        outputDir = AppDirUtils.getMoodRecordAudiosDir(folder);
        try {
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
        } catch (Exception e) {
            AppLog.errorTagged(TAG, "show", "outDiaryDir mkdirs e = " + e.getMessage());
        }

        ViewUtils.setVisibleOrGone(container, true);
        restoreInitialView();

        if (autoStartRecord) {
            autoStart();
        }
    }

    /**
     * Calls toggleRecord unless already recording; from the paused state this resumes rather than
     * starting anew.
     */
    public void autoStart() {
        AppLog.errorTagged(TAG, "autoStart", "");
        if (status != 3) {
            toggleRecord();
        }
    }

    /**
     * Returns true when the visible panel consumed the request and false when the panel is hidden.
     * Idle hides at once; a save-pending state reopens the save prompt; recording or paused first
     * pauses, then asks for confirmation before discarding.
     */
    public boolean dismiss(final boolean clickDiscard) {
        AppLog.errorTagged(TAG, "dismiss", "");
        if (ViewUtils.isVisible(container)) {
            if (status == 0) {
                hidePanel();
                AnalyticsTracker.getInstance().logEvent("record_back_withoutstart");
                return true;
            } else if (status == 3 || status == 4) {
                if (clickDiscard) {
                    AnalyticsTracker.getInstance().logEvent("record_start_discard_click");
                } else {
                    AnalyticsTracker.getInstance().logEvent("record_start_back_click");
                }
            } else if (status == 5) {
                showSaveDialog();
                return true;
            }
            // When pausing fails, for example because the recorder is already paused or absent,
            // status is left as it is and the confirmation still appears.
            if (pauseRecording()) {
                status = 4;
                showPausedUi();
            }

            DialogUtils.createTitleDialog(activity)
                    .setTitle(R.string.record_discard_title)
                    .setPositive(R.string.common_discard)
                    .setListener(new DialogHelper.Callback() {
                        @Override
                        public void onButtonClicked(AlertDialog alertDialog, AdapterViewHolder holder, int which) {
                            // which 0 is the positive Discard button and 1 the cancel choice;
                            // cancelling leaves the recording paused so the user can resume.
                            if (which == 0) {
                                discardRecording();
                                if (clickDiscard) {
                                    AnalyticsTracker.getInstance().logEvent("record_discard_dialog_discard");
                                } else {
                                    AnalyticsTracker.getInstance().logEvent("record_back_dialog_discard");
                                }
                            } else if (1 == which) {
                                if (clickDiscard) {
                                    AnalyticsTracker.getInstance().logEvent("record_discard_dialog_cancel");
                                } else {
                                    AnalyticsTracker.getInstance().logEvent("record_back_dialog_cancel");
                                }
                            }
                        }
                    }).show();
            if (clickDiscard) {
                AnalyticsTracker.getInstance().logEvent("record_discard_dialog_show");
            } else {
                AnalyticsTracker.getInstance().logEvent("record_back_dialog_show");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the save-pending state reacts here by reopening the save prompt; the soft keyboard is
     * hidden in every case.
     */
    public void handleBack() {
        if (ViewUtils.isVisible(container)) {
            if (status == 5) {
                showSaveDialog();
            }
        }
        if (activity != null) {
            activity.hideSoftInput(null);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.record_icon) {
            toggleRecord();
        } else if (viewId == R.id.record_discard_layout) {
            dismiss(true);
        } else if (viewId == R.id.record_save_layout) {
            saveRecording();
            // elapsedMs is still the tick-based count here, since the name dialog only replaces it
            // with the file's metadata duration once one of its buttons is pressed.
            String timeDurationLog = AnalyticsEvents.getDurationBucket(elapsedMs);
            AnalyticsTracker.getInstance().logEventParam("record_start_save_click", "time", timeDurationLog);
        }
    }

    /**
     * Status machine: 0 prepares and starts, moving to 3; 3 pauses to 4; 4 resumes to 3; 5 reopens
     * the save prompt. Any failed step leaves the previous status, except a failed start, which
     * falls back to 0.
     */
    public void toggleRecord() {
        AppLog.errorTagged(TAG, "toggleRecord", "status = " + status);
        if (status == 0) {
            recordingFile = prepareRecorder();
            if (recordingFile == null) {
                status = 0;
                return;
            }

            // Stops any earlier tick schedule before startRecording starts a new one.
            timer.stop();
            if (startRecording()) {
                status = 3;
                // Zeroed after start succeeds, so the first tick shows 100 ms of a fresh
                // recording.
                elapsedMs = 0;
                showRecordingUi();
                AnalyticsTracker.getInstance().logEvent("record_start_click");
            } else {
                status = 0;
            }
        } else if (status == 3) {
            if (pauseRecording()) {
                status = 4;
                showPausedUi();
                AnalyticsTracker.getInstance().logEvent("record_start_stop_click");
            }
        } else if (status == 4) {
            if (resumeRecording()) {
                status = 3;
                showRecordingUi();
            }
        } else if (status == 5) {
            showSaveDialog();
        }
    }

    /**
     * Configuration order follows MediaRecorder's required sequence: source, then output format,
     * then encoder, file and max duration, then prepare. Returns the new file, or null after
     * releasing the recorder on any exception.
     */
    public File prepareRecorder() {
        AppLog.errorTagged(TAG, "prepare", "");
        try {
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // A millisecond timestamp in the name keeps successive recordings in the same folder
            // from overwriting each other.
            File recordingFile = new File(outputDir, "audio_" + System.currentTimeMillis() + ".aac");
            recorder.setOutputFile(recordingFile.getAbsolutePath());
            // With this set, the recorder reports MAX_DURATION_REACHED to onRecorderInfo, which
            // triggers the auto-save.
            recorder.setMaxDuration(maxDurationMs);
            recorder.prepare();
            recorder.setOnInfoListener(infoListener);
            recorder.setOnErrorListener(errorListener);
            return recordingFile;
        } catch (Exception e) {
            AppLog.errorTagged(TAG, "prepare", "e = " + e.getMessage());
            stopRecording(true);
            return null;
        }
    }

    /**
     * On failure the recorder is released, the current file deleted and a toast shown; when no
     * recorder exists it returns true without starting anything.
     */
    public boolean startRecording() {
        AppLog.errorTagged(TAG, "start", "");
        if (recorder != null) {
            try {
                recorder.start();
                timer.start(new PeriodicRunner.GuardedTask(amplitudeRunnable));
            } catch (Exception e) {
                stopRecording(true);
                ToastUtils.show(activity, R.string.record_start_fail);
                return false;
            }
        }
        return true;
    }

    /**
     * The tick timer is stopped only after pause() succeeds, so elapsedMs freezes together with
     * the audio.
     */
    public boolean pauseRecording() {
        AppLog.errorTagged(TAG, "pause", "");
        if (recorder != null) {
            try {
                recorder.pause();
                timer.stop();
                return true;
            } catch (Exception e) {
                AppLog.errorTagged(TAG, "pause", "e = " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Restarts the tick timer with a fresh guarded task once resume() succeeds; elapsedMs
     * continues from its paused value.
     */
    public boolean resumeRecording() {
        AppLog.errorTagged(TAG, "resume", "");
        if (recorder != null) {
            try {
                recorder.resume();
                timer.start(new PeriodicRunner.GuardedTask(amplitudeRunnable));
                return true;
            } catch (Exception e) {
                AppLog.errorTagged(TAG, "resume", " e = " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * stop() can throw, for instance when almost no audio was captured, so the fallback still
     * resets and releases the recorder. Afterwards the recorder is always null, the timer is
     * stopped, status is 0 and the views are back in their initial state; only with discard is the
     * file deleted.
     */
    public void stopRecording(boolean discard) {
        AppLog.errorTagged(TAG, "stop", "");
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.reset();
                recorder.release();
            } catch (Exception e1) {
                AppLog.errorTagged(TAG, "stop1", "e = " + e1.getMessage());
                try {
                    recorder.reset();
                    recorder.release();
                } catch (Exception e2) {
                    AppLog.errorTagged(TAG, "stop2", "e = " + e2.getMessage());
                }
            }
            recorder = null;
        }
        timer.stop();
        if (discard) {
            try {
                if (recordingFile != null && recordingFile.exists()) {
                    boolean result = recordingFile.delete();
                    AppLog.errorTagged(TAG, "stop", "mRecordingFile delete " + result + " " + recordingFile.getName());
                }
            } catch (Exception e) {
                AppLog.errorTagged(TAG, "stop", "mRecordingFile delete exception = " + e.getMessage());
            }
        }
        status = 0;
        onRecordingStopped();
    }

    /**
     * Builds the optional-title prompt shown after a non-discarding stop; either button passes any
     * existing file to the activity and then hides the panel.
     */
    public void showNameDialog(final BaseActivity activity) {
        final View dlgLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_record_name_layout, null);
        final EditText editText = dlgLayout.findViewById(R.id.dialog_input);
        final TextView counterTv = dlgLayout.findViewById(R.id.dialog_input_count);
        // Initial counter text is "0/30"; once typing starts the count is zero-padded, so seven
        // characters show "07/30".
        counterTv.setText(String.format(Locale.getDefault(), "%1$d/%2$02d", 0, 30));
        final InputFilter[] filters = new InputFilter[1];
        // The length filter caps input at 30 characters, so the counter turns red exactly when
        // that cap is reached.
        filters[0] = new InputFilter.LengthFilter(30);
        editText.setFilters(filters);

        final int errorColor = Color.parseColor("#E15656");
        final int normalColor = SkinUtils.getSkinTextColor(activity, 54);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int inputLength = 0;
                if (s != null) {
                    inputLength = s.length();
                }
                if (inputLength >= 30) {
                    counterTv.setTextColor(errorColor);
                } else {
                    counterTv.setTextColor(normalColor);
                }
                counterTv.setText(String.format(Locale.getDefault(), "%1$02d/%2$02d", inputLength, 30));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning true for Done or a hardware enter marks the action as handled, so that key
        // does not continue on to the editor's default action.
        editText.setOnEditorActionListener((v, actionId, event) ->
                (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL));

        DialogUtils.createDialogBuilder(activity)
                .setView(dlgLayout)
                .setTitle(R.string.recording_name)
                .setPositive(R.string.common_save)
                .setNegative(R.string.common_skip)
                .setListener(new DialogHelper.Callback() {
                    @Override
                    public void onButtonClicked(AlertDialog alertDialog, AdapterViewHolder holder, int which) {
                        String customName = null;
                        // which 0 is Save; Skip or a blank or whitespace-only entry leaves the
                        // custom name null.
                        if (which == 0) {
                            String text = editText.getText().toString();
                            if (!StringUtils.isBlank(text)) {
                                customName = text;
                            }
                        }
                        if (recordingFile != null && recordingFile.exists()) {
                            // Duration comes from the file's metadata rather than the tick count;
                            // it is 0 if the metadata cannot be read.
                            elapsedMs = readMediaDurationMs(recordingFile.getAbsolutePath());
                            MediaBean bean = new MediaBean("audio/aac", recordingFile, elapsedMs);
                            bean.setCustomName(customName);
                            AudioRecordPanel.this.activity.onAudioRecorded(bean);
                        }
                        hidePanel();
                        recordingFile = null;
                    }
                }).show();
    }

    /**
     * Skips showing when the activity is gone or a save prompt is already visible; Save runs the
     * name-dialog flow and Delete discards through stopRecording.
     */
    private void showSaveDialog() {
        AppLog.errorTagged(TAG, "showSaveDialog", "");
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (saveDialog != null && saveDialog.isShowing()) {
            return;
        }
        saveDialog = DialogUtils.createTitleDialog(activity)
                .setTitle(R.string.record_save_title)
                .setNegative(R.string.common_delete)
                .setPositive(R.string.common_save)
                .setListener(new DialogHelper.Callback() {
                    @Override
                    public void onButtonClicked(AlertDialog alertDialog, AdapterViewHolder holder, int which) {
                        if (which == 0) {
                            saveRecording();
                        } else if (1 == which) {
                            stopRecording(true);
                        }
                    }
                }).show();
    }

    /**
     * Resets the warning flag and all views for a fresh start: mic icon and start tip visible,
     * controls, limit tip and timer hidden, waveform cleared.
     */
    private void restoreInitialView() {
        AppLog.errorTagged(TAG, "restoreViewToInitStatus", "");

        limitWarningShown = false;

        ViewUtils.setVisibleOrGone(background1, true);
        ViewUtils.setVisibleOrGone(background2, false);
        ViewUtils.setImageResourceSafe(iconView, R.drawable.record_icon_mic);
        ViewUtils.setVisibleOrGone(startTipView, true);
        ViewUtils.setVisibleOrGone(limitTipView, false);

        ViewUtils.setVisibleOrGone(discardLayout, false);
        ViewUtils.setVisibleOrGone(saveLayout, false);

        ViewUtils.setTextSafe(timeView, StringUtils.formatDuration(0L));
        ViewUtils.setVisibleOrGone(timeView, false);

        if (gramView != null) {
            gramView.clearPath();
            AppLog.errorTagged(TAG, "restoreViewToInitStatus", "recordGramView clearPath");
        }
    }

    /**
     * Switches to the active layout: pause icon, discard and save controls, visible timer and the
     * second background.
     */
    private void showRecordingUi() {
        AppLog.errorTagged(TAG, "onStart", "");
        ViewUtils.setImageResourceSafe(iconView, R.drawable.record_icon_pause);
        ViewUtils.setVisibleOrGone(startTipView, false);
        ViewUtils.setVisibleOrGone(discardLayout, true);
        ViewUtils.setVisibleOrGone(saveLayout, true);

        ViewUtils.setVisibleOrGone(timeView, true);

        ViewUtils.setVisibleOrGone(background1, false);
        ViewUtils.setVisibleOrGone(background2, true);
    }

    /**
     * Only the icon changes; discard, save and the timer stay visible from the recording layout.
     */
    private void showPausedUi() {
        AppLog.errorTagged(TAG, "onPause", "");
        ViewUtils.setImageResourceSafe(iconView, R.drawable.record_icon_play);
    }

    /**
     * 停止录制，回到初始页面
     */
    private void onRecordingStopped() {
        AppLog.errorTagged(TAG, "onStop", "");
        restoreInitialView();
    }

    // 不保存直接丢弃
    private void discardRecording() {
        AppLog.errorTagged(TAG, "onDiscard", "");
        // stopRecording already restores the initial view; the reset here repeats it, and
        // recordingFile is cleared so the deleted file is not referenced again.
        stopRecording(true);
        restoreInitialView();
        recordingFile = null;
    }

    // 保存，(停止录音，弹保存dialog输入可选的标题，重置界面UI和状态)
    void saveRecording() {
        // Stopping without discard finalises and keeps the file, which the name dialog then reads.
        stopRecording(false);
        showNameDialog(activity);
    }

    /**
     * Shows the limit tip once; run through the main-thread handler.
     */
    private final Runnable limitRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils.setVisibleOrGone(limitTipView, true);
            AnalyticsTracker.getInstance().logEvent("record_60limit_warning_show");
        }
    };

    private final Runnable amplitudeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Each tick counts as 100 ms, matching the interval given to the timer, and the
                // time text is refreshed before the status check.
                elapsedMs += 100;
                refreshTimeText(elapsedMs);

                if (recorder != null && status == 3) {
                    // Amplitude is divided by 22760, so a reading of 11380 becomes 0.5 for the
                    // waveform.
                    double dValue = recorder.getMaxAmplitude() / 22760.0F;
                    updateGram(dValue);
                    // The flag is set before posting, so a second tick arriving before the tip
                    // becomes visible does not post again.
                    if (elapsedMs >= limitWarningMs && !limitWarningShown && limitTipView.getVisibility() != View.VISIBLE) {
                        limitWarningShown = true;
                        handler.post(limitRunnable);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Redraws only when the whole-second part changes: at 900 ms 0 equals 0 and nothing happens;
     * at 1000 ms 0 differs from 1, so the text updates and 1000 is stored.
     */
    private void refreshTimeText(long currentMs) {
        if (displayedSeconds / 1000 != currentMs / 1000) {
            displayedSeconds = currentMs;
            ViewUtils.setTextSafe(timeView, StringUtils.formatDuration(currentMs));
        }
    }

    /**
     * Any recorder error ends the session and deletes the partial file.
     */
    private void onRecorderError(MediaRecorder mr, int what, int extra) {
        AppLog.errorTagged(TAG, "onError", "what = " + what + " extra = " + extra);
        stopRecording(true);
    }

    private void onRecorderInfo(MediaRecorder mr, int what, int extra) {
        AppLog.errorTagged(TAG, "onInfo", "what = " + what + " extra = " + extra);
        // The save is posted 200 ms later on the main thread; AutoSaveTask then stops the recorder
        // and opens the name dialog.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            handler.postDelayed(new AutoSaveTask(this), 200);
        }
    }

    private void updateGram(double amplitude) {
        if (gramView != null) {
            gramView.addAmplitude((float) amplitude);
        }
    }

    /**
     * The metadata duration is a millisecond string; parse failures, exceptions and a missing
     * value all yield 0, and the retriever is released in every case.
     */
    private long readMediaDurationMs(String filePath) {
        long record = 0;
        MediaMetadataRetriever mediaMetadata = null;
        try {
            mediaMetadata = new MediaMetadataRetriever();
            mediaMetadata.setDataSource(filePath);
            record = StringUtils.parseLong(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorTagged(TAG, "mediaMetadata ", "e = " + e.getMessage());
        } finally {
            if (mediaMetadata != null) {
                try {
                    mediaMetadata.release();
                } catch (Exception e) {
                    AppLog.errorTagged(TAG, "mediaMetadata ", "release e = " + e.getMessage());
                }
            }
        }
        return record;
    }

    /**
     * Resets status to 0 and lets the screen sleep again; it does not stop or release the
     * recorder.
     */
    private void hidePanel() {
        AppLog.errorTagged(TAG, "hide", "");
        ViewUtils.setVisibleOrGone(container, false);
        status = 0;
        if (container != null) {
            container.setKeepScreenOn(false);
        }
    }
}
