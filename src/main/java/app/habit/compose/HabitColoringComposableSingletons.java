/*
 * Builds six lambdas at class load, each through t0.c_2.c with its own key and a delegate to one
 * static content method, and hands them out through getters reached via INSTANCE. Four content
 * methods pass a drawable, a tint from u1_2.d and a size from h_2.g to x_2.a, and two pass a
 * string to z0_2.b. Every method shares one guard: it either calls composer.I() or runs its body,
 * wrapped in l0.o_2.S and R when l0.o_2.G() is true.
 */
package app.habit.compose;

import androidx.compose.foundation.layout.f_2;

import d1.u1_2;

import app.ui.defaults.x_2;
import app.ui.defaults.z0_2;

import l0.l_2;

import l2.h_2;

import moodtracker.selfcare.habittracker.mentalhealth.R;

// Composable lambdas of the coloring habit screen
public final class HabitColoringComposableSingletons {
    /**
     * The getters are instance methods, so callers go through this instance, but they return
     * static fields, and every instance sees the same lambdas.
     */
    public static final HabitColoringComposableSingletons INSTANCE = new HabitColoringComposableSingletons();
    /**
     * Key -1189283970 appears again as the first argument deleteIconContent passes to l0.o_2.S, so
     * the two values must change together.
     */
    public static df.p_2 deleteIcon = t0.c_2.c(-1189283970, false,
            (df.p_2) (composer, changed) -> deleteIconContent((l_2) composer, (Integer) changed));
    public static df.p_2 moreIcon = t0.c_2.c(1136837359, false,
            (df.p_2) (composer, changed) -> moreIconContent((l_2) composer, (Integer) changed));
    /**
     * This lambda and editLabel pass a string resource to z0_2.b instead of a drawable to x_2.a.
     */
    public static df.p_2 deleteLabel = t0.c_2.c(-1945395127, false,
            (df.p_2) (composer, changed) -> deleteLabelContent((l_2) composer, (Integer) changed));
    /**
     * Its body is the only one here sized h_2.g(28) instead of 26.
     */
    public static df.p_2 closeIcon = t0.c_2.c(-1283525860, false,
            (df.p_2) (composer, changed) -> closeIconContent((l_2) composer, (Integer) changed));
    /**
     * Same drawable and size as moreIcon; only the tint constant differs, and it is shared with
     * closeIcon.
     */
    public static df.p_2 moreIconAlt = t0.c_2.c(-676149790, false,
            (df.p_2) (composer, changed) -> moreIconAltContent((l_2) composer, (Integer) changed));
    public static df.p_2 editLabel = t0.c_2.c(-386732728, false,
            (df.p_2) (composer, changed) -> editLabelContent((l_2) composer, (Integer) changed));

    /**
     * Worked case: changed 6 gives 6 & 3 = 2, so the I() path is possible, while changed 3 gives 3
     * and always runs the body.
     */
    public static final qe.w_2 moreIconContent(l_2 composer, int changed) {
        // skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(1136837359, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitColoringComposeScreenKt.lambda$1136837359.<anonymous> (HabitColoringComposeScreen.kt:360)");
            }
            g1.c_2 painter = w1.c_2.d(R.drawable.icon_more, composer, 6);
            // The same constant as in deleteIconContent, which pairs these two icons visually.
            long tint = u1_2.d(4286019447L);
            // The second argument is null here, while the other screens' icons pass a string label
            // in that position.
            x_2.a(painter, null, f_2.p(x0.i_2.a_6, h_2.g(26)), tint, composer, 3504, 0);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * Matches moreIconContent in tint, size and call arguments; only the ic_delete drawable
     * differs.
     */
    public static final qe.w_2 deleteIconContent(l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(-1189283970, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitColoringComposeScreenKt.lambda$-1189283970.<anonymous> (HabitColoringComposeScreen.kt:350)");
            }
            g1.c_2 painter = w1.c_2.d(R.drawable.ic_delete, composer, 6);
            long tint = u1_2.d(4286019447L);
            x_2.a(painter, null, f_2.p(x0.i_2.a_6, h_2.g(26)), tint, composer, 3504, 0);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * Tint 4281545523L is shared with moreIconAltContent, and the size is 28.
     */
    public static final qe.w_2 closeIconContent(l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(-1283525860, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitColoringComposeScreenKt.lambda$-1283525860.<anonymous> (HabitColoringComposeScreen.kt:767)");
            }
            g1.c_2 painter = w1.c_2.d(R.drawable.icon_close_24dp, composer, 6);
            long tint = u1_2.d(4281545523L);
            x_2.a(painter, null, f_2.p(x0.i_2.a_6, h_2.g(28)), tint, composer, 3504, 0);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * The string is looked up with 6, like every resource lookup in this file, and every other
     * argument to z0_2.b is null, zero or false, followed by 131070.
     */
    public static final qe.w_2 deleteLabelContent(l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(-1945395127, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitColoringComposeScreenKt.lambda$-1945395127.<anonymous> (HabitColoringComposeScreen.kt:369)");
            }
            z0_2.b(w1.f_2.a(R.string.common_delete, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * Differs from deleteLabelContent only in the common_edit string.
     */
    public static final qe.w_2 editLabelContent(l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(-386732728, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitColoringComposeScreenKt.lambda$-386732728.<anonymous> (HabitColoringComposeScreen.kt:786)");
            }
            z0_2.b(w1.f_2.a(R.string.common_edit, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * Same drawable and size 26 as moreIconContent, but with the tint used by closeIconContent.
     */
    public static final qe.w_2 moreIconAltContent(l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (l0.o_2.G()) {
                l0.o_2.S(-676149790, changed, -1, "com.lanleno.compose.habit.ComposableSingletons$HabitColoringComposeScreenKt.lambda$-676149790.<anonymous> (HabitColoringComposeScreen.kt:777)");
            }
            g1.c_2 painter = w1.c_2.d(R.drawable.icon_more, composer, 6);
            long tint = u1_2.d(4281545523L);
            x_2.a(painter, null, f_2.p(x0.i_2.a_6, h_2.g(26)), tint, composer, 3504, 0);
            if (l0.o_2.G()) {
                l0.o_2.R();
            }
        }
        return qe.w_2.a;
    }

    /**
     * Each getter reads its static field at call time, and the fields are not final, so any
     * reassignment is what callers receive.
     */
    public final df.p_2 getDeleteIconLambda() {
        return deleteIcon;
    }

    public final df.p_2 getCloseIconLambda() {
        return closeIcon;
    }

    public final df.p_2 getDeleteLabelLambda() {
        return deleteLabel;
    }

    public final df.p_2 getEditLabelLambda() {
        return editLabel;
    }

    public final df.p_2 getMoreIconAltLambda() {
        return moreIconAlt;
    }

    /**
     * Returns moreIcon, whose tint matches deleteIcon; getMoreIconAltLambda returns the variant
     * tinted like closeIcon.
     */
    public final df.p_2 getMoreIconLambda() {
        return moreIcon;
    }
}
