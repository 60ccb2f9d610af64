/*
 * Holds one lambda, created at class load by t0.c_2.c under key -1362758801, which delegates to
 * backIconContent and is returned by getBreathComposable. The content method either calls
 * composer.I() or passes the icon_back_24dp_round drawable, the platform cancel string and the o()
 * value of a0_2.a.a(composer, a0_2.b) to x_2.a.
 */
package app.habit.compose;

import app.ui.defaults.a0_2;
import app.ui.defaults.x_2;

import l0.l_2;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import w1.f_2;

// Composable lambdas of the breath habit screen
public final class HabitBreathComposableSingletons {
    public static final HabitBreathComposableSingletons INSTANCE = new HabitBreathComposableSingletons();
    public static df.p_2 backIcon = t0.c_2.c(-1362758801, false,
            (df.p_2) (composer, changed) -> backIconContent((l_2) composer, (Integer) changed));

    /**
     * Worked case: changed 2 or 6 masks to 2 and can take the I() path when composer.i() is true,
     * while changed 0, 1 or 3 always runs the body. The key given to l0.o_2.S matches the field's
     * key.
     */
    public static final qe.w_2 backIconContent(l_2 composer, int changed) {
        // skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(-1362758801, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitBreathComposeScreenKt.lambda$-1362758801.<anonymous> (HabitBreathComposeScreen.kt:442)");
            }
            x_2.a(w1.c_2.d(R.drawable.icon_back_24dp_round, composer, 6), f_2.a(android.R.string.cancel, composer, 6), null, a0_2.a.a(composer, a0_2.b).o(), composer, 0, 4);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    public final df.p_2 getBreathComposable() {
        return backIcon;
    }
}
