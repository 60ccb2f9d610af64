/*
 * Supplies a composable, not a setContent call, that embeds an XML layout and reports the inflated
 * view through ViewActionCallback.onViewAttached, so the caller must place it inside an existing
 * composition. HabitEditLegacyHost is the public entry and passes everything on to the internal
 * screen. The screen turns off decor fitting so content draws edge to edge, and it applies no
 * inset padding itself.
 */
package app.habit.compose

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import app.habit.compose.ViewActionCallback

// Hosts a legacy XML layout and hands the inflated view to the callback.
@Composable
internal fun HabitEditLegacyHostScreen(
    activity: ComponentActivity,
    @LayoutRes layoutRes: Int,
    viewCallback: ViewActionCallback,
) {
    val view = LocalView.current
    // Reapplied after every successful recomposition, using the composition's View for the insets
    // controller.
    SideEffect {
        setupEdgeToEdgeWindow(activity = activity, view = view)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFFFF)),
    ) {
        // The factory runs once per AndroidView creation, so onViewAttached is not called again on
        // recomposition.
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(layoutRes, null, false).also { inflatedView ->
                    viewCallback.onViewAttached(inflatedView)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

private fun setupEdgeToEdgeWindow(
    activity: ComponentActivity,
    view: View,
) {
    val window = activity.window
    // Turning off decor fitting lets content extend under the status and navigation bars, and the
    // transparent colours below keep those bars from hiding it.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.Transparent.toArgb()
    window.navigationBarColor = Color.Transparent.toArgb()
    WindowCompat.getInsetsController(window, view).apply {
        // These flags give dark bar icons, which show against the white background.
        isAppearanceLightStatusBars = true
        isAppearanceLightNavigationBars = true
    }
}

@Composable
fun HabitEditLegacyHost(
    activity: ComponentActivity,
    @LayoutRes layoutRes: Int,
    viewCallback: ViewActionCallback,
) {
    HabitEditLegacyHostScreen(
        activity = activity,
        layoutRes = layoutRes,
        viewCallback = viewCallback,
    )
}
