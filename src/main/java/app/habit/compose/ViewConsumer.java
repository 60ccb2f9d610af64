/*
 * Callback interface that accepts one Android View through onViewConsume.
 */
package app.habit.compose;

import android.view.View;

public interface ViewConsumer {
    void onViewConsume(View view);
}
