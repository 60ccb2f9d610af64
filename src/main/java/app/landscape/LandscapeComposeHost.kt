/*
 * Swaps an existing view hierarchy for a ComposeView in the same parent slot, then lays that
 * hierarchy out according to screen shape and available width. wrapIfNeeded performs the swap and
 * hands the original view to LandscapeAdaptiveRoot. LandscapeAdaptiveRoot re-reads the
 * configuration and constraints on each composition and either hosts the view itself or delegates
 * to TwoPaneLayout. Both paths embed the same View instance through AndroidView, so only one of
 * them may hold it at a time.
 */
package app.landscape

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import moodtracker.selfcare.habittracker.mentalhealth.R

object LandscapeComposeHost {

    /**
     * Replace an existing Android View in its parent with a [ComposeView] hosting it in a landscape adaptive layout.
     * @param originalView The child view previously in the content root
     */
    @JvmStatic
    fun wrapIfNeeded(originalView: ViewGroup) {
        // The tag is set at the end, so a second call returns here. A view without a ViewGroup
        // parent is left in place and untagged, so a later call can try again.
        if (originalView.getTag(R.id.landscape_compose_host_applied) == true) return

        val parent = originalView.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(originalView)
        if (index < 0) return

        val originalLayoutParams = originalView.layoutParams

        // Params are saved first and the view is detached, because a View can have only one
        // parent. The ComposeView then takes the same index and the same params.
        parent.removeView(originalView)

        val composeView = ComposeView(originalView.context).apply {
            setContent {
                LandscapeAdaptiveRoot(hostView = originalView)
            }
        }

        parent.addView(composeView, index, originalLayoutParams)
        originalView.setTag(R.id.landscape_compose_host_applied, true)
    }

    @Composable
    fun LandscapeAdaptiveRoot(hostView: View) {
        val configuration = LocalConfiguration.current
        // This is computed from the screen dimensions rather than the configuration's orientation
        // field, and a square screen counts as not landscape.
        val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp

        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val maxContentWidth = 720.dp
            // Example: in landscape at 800dp wide, isWide holds but isExtraWide does not, so the
            // view scrolls vertically, is capped at 720dp and is centered. At 900dp TwoPaneLayout
            // is used. In portrait, or below 720dp, the view fills the box with no scroll and no
            // inset padding.
            val isWide = maxWidth >= maxContentWidth
            val isExtraWide = maxWidth >= 840.dp
            // This scroll state serves only the single-column branch. TwoPaneLayout keeps its own,
            // so the scroll position does not carry over when the width crosses 840dp.
            val scrollState = rememberScrollState()

            if (isLandscape && isExtraWide) {
                TwoPaneLayout(hostView)
            } else {
                val scrollModifier = if (isWide && isLandscape) {
                    Modifier.verticalScroll(scrollState)
                } else {
                    Modifier
                }
                val insetsModifier = if (isLandscape) {
                    Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                } else {
                    Modifier
                }
                Box(
                    modifier = Modifier.fillMaxSize().then(scrollModifier).then(insetsModifier),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The factory runs whenever a new AndroidView node is created, for example
                    // after switching branches. Detaching hostView from whatever parent still
                    // holds it avoids the exception thrown when adding a View that already has a
                    // parent.
                    AndroidView(
                        factory = {
                            (hostView.parent as? ViewGroup)?.removeView(hostView)
                            hostView
                        },
                        modifier = if (isWide && isLandscape) {
                            Modifier.widthIn(max = maxContentWidth)
                        } else {
                            Modifier.fillMaxSize()
                        }
                    )
                }
            }
        }
    }

    /** Scrollable, width-limited host for very wide landscape screens */
    @Composable
    fun TwoPaneLayout(hostView: View) {
        // Unlike the single-column branch, this pads for safe-drawing insets on every side. The
        // padding sits on the outer box, so the scrolling box stays inside it.
        val scrollState = rememberScrollState()
        Box(
            modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.safeDrawing),
            contentAlignment = Alignment.TopCenter
        ) {
            Box(
                modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
                contentAlignment = Alignment.TopCenter
            ) {
                AndroidView(
                    factory = {
                        (hostView.parent as? ViewGroup)?.removeView(hostView)
                        hostView
                    },
                    modifier = Modifier.widthIn(max = 720.dp)
                )
            }
        }
    }
}
