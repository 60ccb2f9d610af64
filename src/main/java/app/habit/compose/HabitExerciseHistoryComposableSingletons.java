/*
 * Builds five lambdas at class load through t0.c_2.c, each under its own key and delegating to one
 * static content method, and exposes them through getters on INSTANCE. Four icon methods pass a
 * drawable, a string and a color to x_2.a, and deleteTextContent passes the common_delete string
 * to z0_2.b. The color comes from a0_2.a.a(composer, a0_2.b): back and more use its r() value,
 * delete and close its o() value.
 */
package app.habit.compose;

import app.ui.defaults.a0_2;
import app.ui.defaults.x_2;
import app.ui.defaults.z0_2;

import l0.l_2;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import w1.f_2;

// Composable lambdas of the exercise history screen
public final class HabitExerciseHistoryComposableSingletons {
    /**
     * Callers reach the getters through this instance; the lambdas are static, so every instance
     * returns the same ones.
     */
    public static final HabitExerciseHistoryComposableSingletons INSTANCE = new HabitExerciseHistoryComposableSingletons();
    /**
     * Its body uses icon_back_24dp, not the round variant used by the balloon, breath and
     * meditation screens.
     */
    public static df.p_2 backIcon = t0.c_2.c(-554085724, false,
            (df.p_2) (composer, changed) -> backIconContent((l_2) composer, (Integer) changed));
    public static df.p_2 moreIcon = t0.c_2.c(-655618530, false,
            (df.p_2) (composer, changed) -> moreIconContent((l_2) composer, (Integer) changed));
    /**
     * The only lambda here that goes to z0_2.b rather than x_2.a.
     */
    public static df.p_2 deleteText = t0.c_2.c(-1311772424, false,
            (df.p_2) (composer, changed) -> deleteTextContent((l_2) composer, (Integer) changed));
    public static df.p_2 closeIcon = t0.c_2.c(-1542665089, false,
            (df.p_2) (composer, changed) -> closeIconContent((l_2) composer, (Integer) changed));
    /**
     * Key 1131534888 is repeated in deleteIconContent's l0.o_2.S call, so change both together.
     */
    public static df.p_2 deleteIcon = t0.c_2.c(1131534888, false,
            (df.p_2) (composer, changed) -> deleteIconContent((l_2) composer, (Integer) changed));

    /**
     * Worked case: changed 2 masks to 2 and may take the I() path, while changed 1 masks to 1 and
     * always runs the body.
     */
    public static final qe.w_2 deleteIconContent(l_2 composer, int changed) {
        // skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(1131534888, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitExerciseHistoryComposeScreenKt.lambda$1131534888.<anonymous> (HabitExerciseHistoryComposeScreen.kt:280)");
            }
            // Uses common_delete as the string, the same one deleteTextContent passes on.
            x_2.a(w1.c_2.d(R.drawable.ic_delete, composer, 6), f_2.a(R.string.common_delete, composer, 6), null, a0_2.a.a(composer, a0_2.b).o(), composer, 0, 4);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * Every argument after the string is null, zero or false, ending with 131070, the same as the
     * label lambdas in the coloring screen.
     */
    public static final qe.w_2 deleteTextContent(l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(-1311772424, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitExerciseHistoryComposeScreenKt.lambda$-1311772424.<anonymous> (HabitExerciseHistoryComposeScreen.kt:239)");
            }
            z0_2.b(f_2.a(R.string.common_delete, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * Follows the same guard as deleteIconContent.
     */
    public static final qe.w_2 closeIconContent(l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(-1542665089, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitExerciseHistoryComposeScreenKt.lambda$-1542665089.<anonymous> (HabitExerciseHistoryComposeScreen.kt:264)");
            }
            // The string is the app's common_cancel, while backIconContent uses the platform
            // android.R.string.cancel.
            x_2.a(w1.c_2.d(R.drawable.icon_close_24dp, composer, 6), f_2.a(R.string.common_cancel, composer, 6), null, a0_2.a.a(composer, a0_2.b).o(), composer, 0, 4);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * Worked case: changed 0 gives 0 & 3 = 0, so the body always runs regardless of composer.i().
     */
    public static final qe.w_2 backIconContent(l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(-554085724, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitExerciseHistoryComposeScreenKt.lambda$-554085724.<anonymous> (HabitExerciseHistoryComposeScreen.kt:205)");
            }
            // Uses r() rather than o(), the same as moreIconContent, unlike the delete and close
            // icons.
            x_2.a(w1.c_2.d(R.drawable.icon_back_24dp, composer, 6), f_2.a(android.R.string.cancel, composer, 6), null, a0_2.a.a(composer, a0_2.b).r(), composer, 0, 4);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * Pairs icon_more with the common_more string and the r() color.
     */
    public static final qe.w_2 moreIconContent(l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(-655618530, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitExerciseHistoryComposeScreenKt.lambda$-655618530.<anonymous> (HabitExerciseHistoryComposeScreen.kt:228)");
            }
            x_2.a(w1.c_2.d(R.drawable.icon_more, composer, 6), f_2.a(R.string.common_more, composer, 6), null, a0_2.a.a(composer, a0_2.b).r(), composer, 0, 4);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * Getters return the static fields as they currently stand; none of them builds a new lambda.
     */
    public final df.p_2 getDeleteTextLambda() {
        return deleteText;
    }

    public final df.p_2 getCloseIconLambda() {
        return closeIcon;
    }

    public final df.p_2 getBackIconLambda() {
        return backIcon;
    }

    public final df.p_2 getMoreIconLambda() {
        return moreIcon;
    }

    /**
     * Returns deleteIcon, the x_2.a variant, while getDeleteTextLambda returns the z0_2.b one.
     */
    public final df.p_2 getDeleteIconLambda() {
        return deleteIcon;
    }
}
