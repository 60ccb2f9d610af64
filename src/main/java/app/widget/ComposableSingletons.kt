/*
 * Holds two composable lambdas from the widget list screen, each created once through t0.c_2.c
 * with a fixed numeric key. The first draws the back icon with the platform cancel label. The
 * second draws a gradient box that holds the uppercased add label. Both bodies test the changed
 * mask first, and they make their o_2.S and o_2.R trace calls only when o_2.G() is true.
 */
package app.widget

import app.theme.AppColors
import d1.i1_2
import d1.s1_2
import app.ui.defaults.a0_2
import app.ui.defaults.x_2
import app.ui.defaults.z0_2
import java.util.Locale
import l0.l_2
import l0.m2_2
import l0.m3_2
import l0.o_2
import moodtracker.selfcare.habittracker.mentalhealth.R
import q1.v_2
import x0.i_2
import y.q0_2

internal object `ComposableSingletons$WidgetListComposeScreenKt` {

    val `lambda$2042524375` = t0.c_2.c(
        2042524375, false
    ) { composer: l_2, changed: Int ->
        if ((changed and 3) == 2 && composer.i()) {
            // This branch runs only when the low two bits of changed equal 2 and composer.i() is
            // true; for example, changed = 6 gives 6 and 3 = 2.
            composer.I()
        } else {
            if (o_2.G()) {
                o_2.S(
                    2042524375, changed, -1,
                    "com.lanleno.compose.widget.ComposableSingletons\$WidgetListComposeScreenKt.lambda\$2042524375.<anonymous> (WidgetListComposeScreen.kt:159)"
                )
            }
            // The icon comes from icon_back_24dp, the text from android.R.string.cancel, and the
            // color is read from a0_2 through this composer.
            x_2.a(
                w1.c_2.d(R.drawable.icon_back_24dp, composer, 6),
                w1.f_2.a(
                    android.R.string.cancel,
                    composer,
                    6
                ),
                null,
                a0_2.a.a(composer, a0_2.b).o(),
                composer,
                0,
                4
            )
            if (o_2.G()) {
                o_2.R()
            }
        }
        Unit
    }

    val `lambda$373143866` =
        t0.c_2.c(
            373143866, false
        ) { buttonScope: q0_2, composer: l_2, changed: Int ->
            if ((changed and 17) == 16 && composer.i()) {
                // This body masks with 17, which tests bits 0 and 4: changed = 16 takes this
                // branch, while 17 or 0 does not.
                composer.I()
            } else {
                if (o_2.G()) o_2.S(
                    373143866, changed, -1,
                    "com.lanleno.compose.widget.ComposableSingletons\$WidgetListComposeScreenKt.lambda\$373143866.<anonymous> (WidgetListComposeScreen.kt:257)"
                )

                // Gradient background behind the add label
                val modifier = androidx.compose.foundation.f_2.b(
                    androidx.compose.foundation.layout.f_2.f(
                        i_2.a_6,
                        0.0f,
                        1,
                        null
                    ),
                    i1_2.a_2.b(
                        i1_2.b,
                        re.t_2.q(
                            *arrayOf(
                                s1_2.g(AppColors.gradientStartColor()), s1_2.g(AppColors.gradientEndColor())
                            )
                        ),
                        0.0f,
                        0.0f,
                        0,
                        14, null
                    ),
                    e0.g_2.f(),
                    0.0f,
                    4,
                    null
                )
                // The gradient brush above takes its stops from AppColors.gradientStartColor and
                // then gradientEndColor, in that order.
                val alignment = x0.c_2.a.e()
                // This is the first of three composer.x calls in this body, and the body ends with
                // three composer.P calls; keep the two counts equal when editing.
                composer.x(733328855)
                val measurePolicy = y.e_2.g(alignment, false, composer, 6)
                composer.x(-1323940314)
                val compositeKeyHash = l0.i_2.a(composer, 0)
                val localMap = composer.n()
                val nodeFactory = s1.g_2.Ro
                val constructor = nodeFactory.a()
                val skippableUpdate = v_2.a(modifier)
                if (composer.j() == null) {
                    l0.i_2.b()
                }
                composer.D()
                if (composer.f()) {
                    composer.H(constructor)
                } else {
                    composer.o()
                }
                val updater = m3_2.a(composer)
                m3_2.b(updater, measurePolicy, nodeFactory.c())
                m3_2.b(updater, localMap, nodeFactory.e())
                val setCompositeKeyHash = nodeFactory.b()
                // The key hash is written only when updater.f() is true or the value from
                // updater.y() differs, so an unchanged hash causes no write.
                if (updater.f() || updater.y() != compositeKeyHash) {
                    updater.q(compositeKeyHash)
                    updater.e(compositeKeyHash, setCompositeKeyHash)
                }
                skippableUpdate.invoke(m2_2.a(m2_2.b(composer)), composer, 0)
                composer.x(2058660585)

                // The add label is uppercased with the device's default locale, so the same string
                // can render differently across locales; the value 12 is passed through l2.w_2.e.
                z0_2.b(
                    w1.f_2.a(
                        R.string.common_add, composer, 6
                    ).uppercase(Locale.getDefault()),
                    null,
                    s1_2.b.f(),
                    l2.w_2.e(12),
                    null,
                    e2.o_2.b.c(),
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
                    200064,
                    3120,
                    120786
                )
                // These closing calls come after the label so that the label stays between them
                // and the opening calls above; moving it past them changes where it is emitted.
                composer.P()
                composer.s()
                composer.P()
                composer.P()
                if (o_2.G()) {
                    o_2.R()
                }
            }
            Unit
        }

}
