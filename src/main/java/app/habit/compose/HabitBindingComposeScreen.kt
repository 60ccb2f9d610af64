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
import x0.c_2

@Composable
fun ComponentActivity.showHost(factory: (LayoutInflater) -> View) {
    val composeView = u0_2.k().current

    // SideEffect runs after every successful recomposition, so the window setup is applied again
    // each time.
    SideEffect {
        configureWindow(composeView)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(s1_2.f()),
        contentAlignment = c_2.o()
    ) {
        // The factory runs once, when the view is first created, not on recomposition.
        AndroidView(
            factory = { context ->
                inflateView(factory, context)
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

private fun ComponentActivity.configureWindow(composeView: View) {
    val window = window
    // This setup makes this call and the clock-result setup does not.
    n1_2.b(window, false)
    // Both bars get the same color.
    window.statusBarColor = u1_2.j(s1_2.d())
    window.navigationBarColor = u1_2.j(s1_2.d())
    n1_2.a(window, composeView).apply {
        c(true)
        b(true)
    }
}

/**
 * The factory receives an inflater bound to the context the AndroidView supplies.
 */
private fun inflateView(factory: (LayoutInflater) -> View, context: Context): View {
    return factory(LayoutInflater.from(context))
}
