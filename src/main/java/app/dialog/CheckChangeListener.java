/*
 * Callback that receives a check view and its new checked state.
 */
package app.dialog;

import android.view.View;

public interface CheckChangeListener {
    void onCheckChanged(View view, boolean isChecked);
}
