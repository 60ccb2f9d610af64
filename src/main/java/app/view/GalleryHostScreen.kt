/*
 * Hosts the inflated gallery layout inside a Compose tree, on a full-screen black box. HostScreen
 * sets the activity window to draw edge to edge after each successful composition. It then embeds
 * the layout through AndroidView, padded by the system bar insets so the content stays clear of
 * the transparent bars. The inflated root is handed to onRootReady before it is returned to
 * AndroidView.
 */
package app.view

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import moodtracker.selfcare.habittracker.mentalhealth.R

object GalleryHostScreen {

    @Composable
    fun HostScreen(activity: ComponentActivity, onRootReady: ViewCallback) {
        val view = LocalView.current
        // SideEffect runs after every successful recomposition, so the window settings are applied
        // again each time. LocalView supplies the view that the insets controller needs.
        SideEffect { configureWindow(activity, view) }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            // The systemBars inset padding is needed because configureWindow turns off decor
            // fitting. Without it, the gallery would draw under the status and navigation bars.
            AndroidView(
                factory = { context -> inflateGallery(onRootReady, context) },
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars)
            )
        }
    }

    /** Lays the content out edge to edge, colours the system bars and uses non-light bar icons. */
    private fun configureWindow(activity: ComponentActivity, view: View) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.Transparent.toArgb()
        window.navigationBarColor = Color.Transparent.toArgb()
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
    }

    private fun inflateGallery(onRootReady: ViewCallback, context: Context): View {
        // The layout is inflated with no parent, since AndroidView attaches the returned view
        // itself. The callback therefore receives the root before it joins the hierarchy.
        val root = LayoutInflater.from(context).inflate(R.layout.activity_gallery, null, false)!!
        onRootReady.onViewClick(root)
        return root
    }
}
