/*
 * Sets the activity's content to a Compose tree that inflates an XML layout inside an AndroidView
 * and passes the inflated root view to a RootViewCallback. openDrawEditor forwards straight to
 * showDrawEditor, which calls setContent and wraps DrawEditorHostScreen in ExportScaffold. The
 * host screen fills the screen with a pale background and pads its content by the safe-drawing
 * insets. After each successful composition it makes both system bars transparent with dark icons.
 */
package app.habit.compose

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.LayoutRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import app.habit.compose.RootViewCallback
import ui.ExportScaffold

@Composable
internal fun DrawEditorHostScreen(
    activity: ComponentActivity,
    @LayoutRes layoutRes: Int,
    viewCallback: RootViewCallback,
) {
    val view = LocalView.current
    // SideEffect runs after every successful recomposition, so the bar settings are applied again
    // each time; it uses the composition's View because the insets controller needs one.
    SideEffect {
        applySystemBarColors(activity = activity, view = view)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5FAF7))
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        // The factory runs only when the AndroidView is first created, so the callback gets one
        // inflated view per creation, not one per recomposition; inflating with a null parent
        // returns the layout's own root view.
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(layoutRes, null, false).also { inflatedView ->
                    viewCallback.onView(inflatedView)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

private fun applySystemBarColors(
    activity: ComponentActivity,
    view: View,
) {
    val window = activity.window
    window.statusBarColor = Color.Transparent.toArgb()
    window.navigationBarColor = Color.Transparent.toArgb()
    WindowCompat.getInsetsController(window, view).apply {
        // Light appearance means dark bar icons, which show against the pale background.
        isAppearanceLightStatusBars = true
        isAppearanceLightNavigationBars = true
    }
}

fun openDrawEditor(
    activity: ComponentActivity,
    layoutRes: Int,
    viewCallback: RootViewCallback,
) {
    showDrawEditor(activity = activity, layoutRes = layoutRes, viewCallback = viewCallback)
}

fun showDrawEditor(
    activity: ComponentActivity,
    @LayoutRes layoutRes: Int,
    viewCallback: RootViewCallback,
) {
    // setContent replaces any content the activity already had, so calling this again rebuilds the
    // tree and inflates a fresh view.
    activity.setContent {
        ExportScaffold {
            DrawEditorHostScreen(
                activity = activity,
                layoutRes = layoutRes,
                viewCallback = viewCallback,
            )
        }
    }
}
