/*
 * Holds one lambda, created at class load by t0.c_2.c under key 30689294, which delegates to
 * backIconContent and is returned by getMeditationComposable. The content method either calls
 * composer.I() or passes the icon_back_24dp_round drawable and the platform cancel string to
 * x_2.a, with a fixed u1_2.d constant as the color.
 */
package app.habit.compose;

import d1.u1_2;

import app.ui.defaults.x_2;

import l0.l_2;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import w1.f_2;

// Composable lambdas of the meditation habit screen
public final class HabitMeditationComposableSingletons {
    public static final HabitMeditationComposableSingletons INSTANCE = new HabitMeditationComposableSingletons();
    public static df.p_2 backIcon = t0.c_2.c(30689294, false,
            (df.p_2) (composer, changed) -> backIconContent((l_2) composer, (Integer) changed));

    /**
     * Unlike the balloon and breath versions, the color here is u1_2.d(4280890932L) rather than a
     * value read from a0_2, and 3072 is passed in place of 0.
     */
    public static final qe.w_2 backIconContent(l_2 composer, int changed) {
        // skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(30689294, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitMeditationComposeScreenKt.lambda$30689294.<anonymous> (HabitMeditationComposeScreen.kt:379)");
            }
            x_2.a(w1.c_2.d(R.drawable.icon_back_24dp_round, composer, 6), f_2.a(android.R.string.cancel, composer, 6), null, u1_2.d(4280890932L), composer, 3072, 4);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    public final df.p_2 getMeditationComposable() {
        return backIcon;
    }
}
