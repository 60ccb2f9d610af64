package app.landscape

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Landscape handling of what lies over a screen's content: the views a screen adds to the content
 * root after its own layout (guides, bubbles, loading layers), and the full-bleed pages of
 * [LandscapeScrollWrapper.proActivities], which keep their width but get page margins.
 */
object LandscapeOverlay {

    /** Sizes the overlays of the content root for landscape; a no-op in portrait. */
    @JvmStatic
    fun update(activity: Activity) {
        if (!ScreenMetrics.isLandscape(activity)) return
        val contentRoot = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val content = contentRoot.getChildAt(0) ?: return

        // A letterboxed root already gave every child the capped width.
        if (contentRoot.getTag(R.id.landscape_letterbox_applied) != true) {
            val overlayWidth = ScreenMetrics.contentWidthFraction(activity).toInt()
            for (i in 1 until contentRoot.childCount) {
                val overlay = contentRoot.getChildAt(i)
                val params = overlay.layoutParams as? FrameLayout.LayoutParams ?: continue
                params.gravity = Gravity.CENTER_HORIZONTAL or (params.gravity and Gravity.VERTICAL_GRAVITY_MASK)
                params.width = overlayWidth
                overlay.layoutParams = params
            }
        }

        if (activity.javaClass.simpleName in LandscapeScrollWrapper.proActivities) {
            val margin = ScreenMetrics.landscapeMargin(activity).toInt()
            content.setPadding(margin, content.paddingTop, margin, content.paddingBottom)
        }
    }
}
