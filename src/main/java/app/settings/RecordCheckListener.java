/*
 * One-method callback taking a ToastConfig and a flag, returning a boolean.
 */
package app.settings;

import com.lanleno.model.ToastConfig;

public interface RecordCheckListener {
    boolean onRecordChecked(ToastConfig item, boolean checked);
}
