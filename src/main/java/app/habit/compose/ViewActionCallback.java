/*
 * Single-method callback that receives a View through onViewAttached.
 */
package app.habit.compose;

import android.view.View;

public interface ViewActionCallback {
    void onViewAttached(View view);
}
