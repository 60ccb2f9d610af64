/*
 * Builds the create screen by putting an XML layout inside Compose and making the window draw edge
 * to edge. ActCreateHostScreen applies the window settings as a side effect and embeds the
 * inflated layout at full width. inflateView hands the new root view to the callback before
 * Compose attaches it, so the caller can find child views and wire them up there.
 */
package app.compose.act

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import moodtracker.selfcare.habittracker.mentalhealth.R

@Composable
fun ActCreateHostScreen(activity: ComponentActivity, onRootReady: ViewClickCallback) {
    val view = LocalView.current
    // SideEffect runs after every successful composition, so these window settings are applied
    // again on each recomposition, not only once.
    SideEffect {
        configureWindow(activity, view)
    }
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The factory runs only when the AndroidView first enters composition, so inflation and
        // the callback happen once rather than on each recomposition.
        AndroidView(
            factory = { context -> inflateView(onRootReady, context) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

private fun configureWindow(activity: ComponentActivity, view: View) {
    val window = activity.window
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.Transparent.toArgb()
    window.navigationBarColor = Color.Transparent.toArgb()
    // Content draws behind the system bars, whose icons stay light.
    val insetsController = WindowCompat.getInsetsController(window, view)
    insetsController.isAppearanceLightStatusBars = false
    insetsController.isAppearanceLightNavigationBars = false
}

/**
 * Public entry point used by the compose bridge, delegating directly to ActCreateHostScreen.
 */
@Composable
fun showHostScreen(activity: ComponentActivity, onRootReady: ViewClickCallback) {
    ActCreateHostScreen(activity, onRootReady)
}

private fun inflateView(onRootReady: ViewClickCallback, context: Context): View {
    // With a null root and attachToRoot false, the layout root's own layout_ parameters are not
    // resolved against any parent, and AndroidView attaches the view itself.
    val view = LayoutInflater.from(context).inflate(R.layout.activity_act_create, null, false)
    // The callback runs before the view is returned, so anything it sets up is already in place
    // when the view is first shown.
    onRootReady.onViewClick(view)
    return view
}
