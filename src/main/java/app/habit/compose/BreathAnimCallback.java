/*
 * Single-method callback that hands a BreathAnimView to its listener.
 */
package app.habit.compose;

import com.lanleno.database.habit.anim.BreathAnimView;

public interface BreathAnimCallback {
    void onBreathAnimReady(BreathAnimView view);
}
