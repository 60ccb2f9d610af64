/*
 * Callback interface that hands a HabitArticleBinding to its implementer.
 */
package app.habit.compose;

import app.binding.HabitArticleBinding;

public interface PayloadCallback {
    void onPayload(HabitArticleBinding habitArticleBinding);
}
