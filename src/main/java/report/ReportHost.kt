/*
 * Shows an inflated classic View inside a full-size Compose box and makes the window draw edge to
 * edge, with transparent system bars and dark bar icons. The caller's lambda receives a
 * LayoutInflater built from the AndroidView context and must return the root view to display. The
 * system-bar setup runs in a SideEffect, so it is applied again after each successful composition
 * of the screen.
 */
package report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat

object ReportHost {

    @Composable
    fun showReportHost(activity: ComponentActivity, inflate: (LayoutInflater) -> View) {
        ReportHostScreen(activity, inflate)
    }

    @Composable
    private fun ReportHostScreen(
        activity: ComponentActivity,
        inflate: (LayoutInflater) -> View
    ) {
        val view = LocalView.current
        // SideEffect runs only after a composition succeeds, so window changes never happen for a
        // composition that is discarded.
        SideEffect {
            configureSystemBars(activity, view)
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFE7F8F7)),
            contentAlignment = Alignment.TopStart
        ) {
            // With only a factory and no update block, the view is created once and is not
            // refreshed when this composable recomposes.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    inflateView(inflate, context)
                }
            )
        }
    }

    private fun configureSystemBars(
        activity: ComponentActivity,
        view: View
    ) {
        val window = activity.window
        // Passing false lets content lay out behind the status and navigation bars. No insets are
        // applied here, so the box's background shows through the now transparent bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val statusBarColor = Color.Transparent.toArgb()
        window.statusBarColor = statusBarColor
        window.navigationBarColor = statusBarColor
        val insetsController = WindowCompat.getInsetsController(window, view)
        // Light appearance means dark bar icons.
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
    }

    private fun inflateView(
        inflate: (LayoutInflater) -> View,
        context: Context
    ): View {
        // The inflater comes from the AndroidView context, so inflated views take that context's
        // theme.
        val inflater = LayoutInflater.from(context)
        return inflate(inflater)
    }
}
