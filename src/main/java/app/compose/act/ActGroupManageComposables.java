/*
 * Holds one cached composable lambda, backIconLambda, whose body is backIcon. The lambda casts its
 * two arguments and forwards them, and backIcon draws the back drawable through the composer
 * unless it is told to skip.
 */
package app.compose.act;

import df.p_2;

import app.ui.defaults.a0_2;
import app.ui.defaults.x_2;

import l0.l_2;
import l0.o_2;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import qe.w_2;

import w1.f_2;

public final class ActGroupManageComposables {
    public static final ActGroupManageComposables INSTANCE = new ActGroupManageComposables();

    public static p_2 backIconLambda = t0.c_2.c(
            -1959358114,
            false,
            (p_2) (composer, changed) -> backIcon((l_2) composer, (Integer) changed)
    );

    // Back icon using the cancel text as its content description.
    public static final w_2 backIcon(l_2 composer, int changed) {
        // With changed = 2 or 6, (changed & 3) is 2, so if composer.i() is also true the body is
        // skipped through composer.I(); changed = 1 gives 1 and the body runs.
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
            return w_2.a;
        }
        // o_2.S and o_2.R are paired under the same o_2.G() check, and S takes the key also given
        // when backIconLambda is created.
        if (o_2.G()) {
            o_2.S(-1959358114, changed, -1, "com.lanleno.compose.act.ComposableSingletons$ActGroupManageComposeScreenKt.lambda$-1959358114.<anonymous> (ActGroupManageComposeScreen.kt:171)");
        }
        x_2.a(w1.c_2.d(R.drawable.icon_back_24dp, composer, 6), f_2.a(android.R.string.cancel, composer, 6), null, a0_2.a.a(composer, a0_2.b).r(), composer, 0, 4);
        if (o_2.G()) {
            o_2.R();
        }
        return w_2.a;
    }

    public final p_2 getBackIconLambda() {
        return backIconLambda;
    }
}
