/*
 * Hosts a View built by a caller-supplied factory inside a full-screen white Compose Box, using
 * the activity's own LayoutInflater context. After composition it makes the window edge-to-edge,
 * with transparent status and navigation bars and dark bar icons.
 */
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
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

@Composable
fun ComponentActivity.showHost(factory: (LayoutInflater) -> View) {
    val composeView = LocalView.current

    // SideEffect runs after every successful composition, so these window settings are applied
    // again on each recomposition and override any changes made elsewhere in between.
    SideEffect {
        configureWindow(composeView)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // AndroidView calls the factory only when it creates its view. Recompositions reuse the
        // view without inflating it again.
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
    // Passing false lets content draw behind the system bars. This Box adds no insets padding, so
    // the hosted view must handle insets itself.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.Transparent.toArgb()
    window.navigationBarColor = Color.Transparent.toArgb()
    WindowCompat.getInsetsController(window, composeView).apply {
        // Light appearance gives dark icons, which stay readable over the white background showing
        // through the transparent bars.
        isAppearanceLightStatusBars = true
        isAppearanceLightNavigationBars = true
    }
}

private fun inflateView(factory: (LayoutInflater) -> View, context: Context): View {
    return factory(LayoutInflater.from(context))
}
