/*
 * One-method callback receiving a ToastConfig item together with a new integer value.
 */
package app.settings;

import com.lanleno.model.ToastConfig;

public interface RecordPositionListener {
    void onRecordPositionChanged(ToastConfig item, int newValue);
}
