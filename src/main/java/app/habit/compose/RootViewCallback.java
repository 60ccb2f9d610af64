/*
 * Callback interface that receives one Android View per invocation.
 */
package app.habit.compose;

import android.view.View;

public interface RootViewCallback {
    void onView(View view);
}
