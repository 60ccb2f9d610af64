/*
 * Holds two lambdas, each built once through c_2.c with an integer key and false, that forward
 * their arguments to BackButton and ExportButton. Both functions share one shape: when a bitmask
 * test on i matches and composer.i() returns true, only composer.I() runs; otherwise the content
 * is emitted between an o_2.S call and an o_2.R call, each gated by o_2.G(). BackButton passes the
 * back drawable and the platform cancel string to x_2.a. ExportButton passes the uppercased export
 * string to z0_2.b. Both also pass a0_2.a.a(composer, a0_2.b).r().
 */
package app.moodtracker.export

import app.ui.defaults.a0_2
import app.ui.defaults.x_2
import app.ui.defaults.z0_2
import l0.l_2
import l0.o_2
import l2.w_2
import moodtracker.selfcare.habittracker.mentalhealth.R
import t0.c_2
import w1.f_2
import y.q0_2

internal object ExportComposableSingletons {
    /**
     * Uses the same integer key, -861479637, as the o_2.S call inside BackButton.
     */
    internal val iconBackLambda: (l_2, Int) -> Any? =
        c_2.c(
            -861479637,
            false
        ) { composer: l_2, i: Int ->
            BackButton(
                composer, i
            )
        }

    /**
     * Takes three arguments and forwards them in the same order to ExportButton, whose key
     * -788032222 matches this one.
     */
    internal val exportButtonLambda: (q0_2, l_2, Int) -> Any? =
        c_2.c(
            -788032222,
            false
        ) { buttonScope: q0_2, composer: l_2, i: Int ->
            ExportButton(
                buttonScope, composer,
                i
            )
        }

    fun BackButton(
        composer: l_2,
        i: Int
    ) {
        // Only bits 0 and 1 of i are tested. For example, i = 6 gives 6 and 3 = 2, so composer.I()
        // runs if composer.i() is also true. i = 1 gives 1, which always takes the else branch.
        if ((i and 0x3) == 0x2 && composer.i()) {
            composer.I()
        } else {
            // The o_2.S call here and the o_2.R call below use the same o_2.G() test, so the two
            // calls stay paired.
            if (o_2.G()) {
                o_2.S(
                    -861479637,
                    i,
                    -1,
                    "com.lanleno.compose.export.ComposableSingletons\$ExportComposeScreenKt.lambda\$-861479637.<anonymous> (ExportComposeScreen.kt:176)"
                )
            }
            x_2.a(
                w1.c_2.d(R.drawable.icon_back_24dp, composer, 6),
                f_2.a(
                    android.R.string.cancel,
                    composer,
                    6
                ),
                null,
                a0_2.a.a(composer, a0_2.b).r(),
                composer,
                0,
                4
            )
            if (o_2.G()) {
                o_2.R()
            }
        }
    }

    fun ExportButton(
        buttonScope: q0_2,
        composer: l_2,
        i: Int
    ) {
        // This function tests mask 0x11, which covers bits 0 and 4. For example, i = 16 gives 0x10
        // and takes the first branch when composer.i() holds, while i = 17 gives 0x11 and always
        // renders the label.
        if ((i and 0x11) == 0x10 && composer.i()) {
            composer.I()
        } else {
            if (o_2.G()) {
                o_2.S(
                    -788032222,
                    i,
                    -1,
                    "com.lanleno.compose.export.ComposableSingletons\$ExportComposeScreenKt.lambda\$-788032222.<anonymous> (ExportComposeScreen.kt:372)"
                )
            }
            // The uppercase() function of Kotlin applies locale-invariant rules, so the localized
            // export string is uppercased the same way on every device locale.
            val string = f_2.a(R.string.common_export, composer, 6).uppercase()
            val material32: Int = a0_2.b
            z0_2.b(
                string,
                null,
                a0_2.a.a(composer, material32).r(),
                w_2.e(14),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                k2.q_2.a.b(),
                false,
                1,
                0,
                null,
                null,
                composer,
                0xC00,
                0xC30,
                0x1D7F2
            )
            if (o_2.G()) {
                o_2.R()
            }
        }
    }
}
