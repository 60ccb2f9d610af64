/*
 * Holds one static lambda, built once by c_2.c with the number 1803077297, whose body casts its
 * two arguments and forwards them to backIcon. backIcon either takes an early branch through
 * composer.I() or passes the icon_back_24dp drawable and the platform cancel string on to
 * j0.x_2.a.
 */
package app.settings;

import df.p_2;

import app.ui.defaults.a0_2;

import l0.l_2;
import l0.o_2;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import t0.c_2;

/**
 * Leaf lambdas for SettingsComposeScreen.
 */
public final class SettingsComposables {

    public static final SettingsComposables INSTANCE = new SettingsComposables();
    public static p_2 settingsBackLambda = c_2.c(1803077297, false,
            (p_2) (composer, changed) -> backIcon((l_2) composer, (Integer) changed));

    public static final qe.w_2 backIcon(l_2 composer, int changed) {
        // The early branch needs the low two bits of changed to equal 2 and composer.i() to be
        // true; for example, changed 6 (binary 110) has low bits 10.
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
        } else {
            if (o_2.G()) {
                // The same number given to c_2.c is passed here, and o_2.R below closes this call.
                o_2.S(1803077297, changed, -1,
                        "com.lanleno.compose.settings.ComposableSingletons$SettingsComposeScreenKt.lambda$1803077297.<anonymous> (SettingsComposeScreen.kt:224)");
            }
            j0.x_2.a(w1.c_2.d(R.drawable.icon_back_24dp, composer, 6), w1.f_2.a(android.R.string.cancel, composer, 6), null,
                    a0_2.a.a(composer, a0_2.b).r(), composer, 0, 4);
            if (o_2.G()) {
                o_2.R();
            }
        }
        return qe.w_2.a;
    }

    public final p_2 getSettingsBackLambda() {
        return settingsBackLambda;
    }
}
