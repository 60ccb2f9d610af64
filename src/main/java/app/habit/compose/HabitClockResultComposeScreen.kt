/*
 * Shows the activity_habit_clock_result layout inside a full-screen, pale-green Compose Box padded
 * by the system bar insets. The inflated view goes to callback.onViewClick as soon as it exists,
 * before AndroidView attaches it, so listeners can be set up there. The window gets transparent
 * bars with dark icons, but the decor-fits-system-windows setting is left unchanged.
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
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import moodtracker.selfcare.habittracker.mentalhealth.R

@Composable
fun ComponentActivity.showClockResultHost(callback: ViewCallback) {
    val composeView = LocalView.current

    SideEffect {
        configureWindow(composeView)
    }

    Box(
        modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5FAF7))
                .windowInsetsPadding(WindowInsets.systemBars),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { context ->
                inflateClockResult(callback, context)
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Both configureWindow functions are private and file-level, so they do not clash with the one in
 * HabitBindingComposeScreen.
 */
private fun ComponentActivity.configureWindow(composeView: View) {
    val window = window
    window.statusBarColor = Color.Transparent.toArgb()
    window.navigationBarColor = Color.Transparent.toArgb()
    WindowCompat.getInsetsController(window, composeView).apply {
        isAppearanceLightStatusBars = true
        isAppearanceLightNavigationBars = true
    }
}

/**
 * Inflating with a null root and attachToRoot false returns the layout's own root view. Its
 * layout_ attributes are not applied, and sizing comes from the AndroidView modifier.
 */
private fun inflateClockResult(callback: ViewCallback, context: Context): View {
    return LayoutInflater.from(context)
        .inflate(R.layout.activity_habit_clock_result, null, false)
        .also { callback.onViewClick(it) }
}
