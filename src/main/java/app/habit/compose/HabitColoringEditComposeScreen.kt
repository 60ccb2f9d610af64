/*
 * Embeds an XML layout inside Compose. The screen composable makes the system bars transparent
 * with dark icons, fills a mint-colored box padded by the system bar insets, and places the
 * inflated layout in it through AndroidView. The factory inflates the layout and passes the new
 * view to the ViewConsumer before AndroidView attaches it, so the consumer can bind to it first.
 * showHostScreen only forwards its arguments.
 */
package app.habit.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Habit Coloring Edit 宿主：在 Compose 中承载 activity_habit_coloring_edit 布局。
 */
@Composable
fun HabitColoringEditHostScreen(
    activity: ComponentActivity,
    viewConsumer: ViewConsumer,
) {
    val view = LocalView.current
    // SideEffect runs after every successful recomposition, so the bar settings are applied again
    // on each pass, not just once.
    SideEffect {
        configureSystemBars(activity, view)
    }

    // Background comes before the insets padding, so the color also fills the area behind the bars
    // while the embedded view stays clear of them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFD7F5F3))
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // With no update lambda, the embedded view is not touched on later recompositions.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context: Context ->
                inflateHostView(viewConsumer, context)
            },
        )
    }
}

private fun configureSystemBars(activity: ComponentActivity, view: View) {
    val window = activity.window
    window.statusBarColor = Color.Transparent.toArgb()
    window.navigationBarColor = Color.Transparent.toArgb()
    val insets = WindowCompat.getInsetsController(window, view)
    insets.isAppearanceLightStatusBars = true
    insets.isAppearanceLightNavigationBars = true
}

private fun inflateHostView(viewConsumer: ViewConsumer, context: Context): View {
    // A null root means any layout params set on the layout's root element are not applied.
    val v = LayoutInflater.from(context).inflate(R.layout.activity_habit_coloring_edit, null, false)!!
    // The consumer gets the view before it is returned to AndroidView.
    viewConsumer.onViewConsume(v)
    return v
}

@Composable
fun showHostScreen(activity: ComponentActivity, viewConsumer: ViewConsumer) {
    HabitColoringEditHostScreen(activity = activity, viewConsumer = viewConsumer)
}
