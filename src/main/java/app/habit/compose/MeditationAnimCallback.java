/*
 * Single-method callback that hands a MeditationAnimView to its listener.
 */
package app.habit.compose;

import com.lanleno.database.habit.anim.MeditationAnimView;

public interface MeditationAnimCallback {
    void onMeditationAnimReady(MeditationAnimView view);
}
