/*
 * Callback interface that accepts one Android View through onViewEvent.
 */
package app.habit.compose;

import android.view.View;

public interface ViewHandler {
    void onViewEvent(View v);
}
