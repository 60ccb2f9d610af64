/*
 * Single-method callback that receives a View through onViewClick.
 */
package app.habit.compose;

import android.view.View;

public interface ViewCallback {
    void onViewClick(View view);
}
