package app.habit.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.u0_2
import androidx.compose.ui.viewinterop.AndroidView
import d1.s1_2
import d1.u1_2
import ui.views.n1_2
import moodtracker.selfcare.habittracker.mentalhealth.R
import x0.c_2
import y.a1_2
import y.d1_2
import y.f1_2

@Composable
fun ComponentActivity.showClockResultHost(callback: ViewCallback) {
    val composeView = u0_2.k().current

    SideEffect {
        // Reapplied after every successful recomposition.
        configureWindow(composeView)
    }

    Box(
        modifier = d1_2.b(
            Modifier
                .fillMaxSize()
                .background(u1_2.d(0xFFF5FAF7)),
            f1_2.b(a1_2)
        ),
        contentAlignment = c_2.o()
    ) {
        // Created once. Recomposition does not inflate the layout again.
        AndroidView(
            factory = { context ->
                inflateClockResult(callback, context)
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Private top-level functions are file-scoped, so this name does not clash with the same-named
 * helper in the package.
 */
private fun ComponentActivity.configureWindow(composeView: View) {
    val window = window
    window.statusBarColor = u1_2.j(s1_2.d())
    window.navigationBarColor = u1_2.j(s1_2.d())
    n1_2.a(window, composeView).apply {
        c(true)
        b(true)
    }
}

/**
 * Inflated with no parent. The callback gets the view before it is returned, so it can wire
 * listeners first.
 */
private fun inflateClockResult(callback: ViewCallback, context: Context): View {
    return LayoutInflater.from(context)
        .inflate(R.layout.activity_habit_clock_result, null, false)
        .also { callback.onViewClick(it) }
}
