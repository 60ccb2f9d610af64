package app.habit.compose

import androidx.compose.runtime.Composable
import e2.o_2
import app.ui.defaults.a0_2
import app.ui.defaults.x_2
import app.ui.defaults.z0_2
import l2.w_2
import moodtracker.selfcare.habittracker.mentalhealth.R
import w1.c_2
import w1.f_2
import y.q0_2

/**
 * Composable lambdas kept in one object, so every caller shares the same instance instead of
 * creating a new one.
 */
object MeditationSoundsSingletons {
    val backIconContent: @Composable () -> Unit = {
        x_2.a(
            painter = c_2.d(R.drawable.icon_back_24dp),
            contentDescription = f_2.a(android.R.string.cancel),
            tint = a0_2.a.a(a0_2.b).o()
        )
    }

    /**
     * Declared with a q0_2 receiver, so it can only be invoked on a q0_2.
     */
    val saveButtonContent: @Composable (q0_2.() -> Unit) = {
        z0_2.b(
            text = f_2.a(R.string.common_save),
            color = a0_2.a.a(a0_2.b).B(),
            fontSize = w_2.e(15),
            fontWeight = o_2.b.c()
        )
    }
}
