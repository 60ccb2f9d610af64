/*
 * Decides on each call how an Activity's content root is adapted to the current orientation. In
 * portrait it undoes the letterbox. In landscape it either wraps Compose-based activities in the
 * LandscapeComposeHost or pads the root into a centered column. Each adaptation records a view tag
 * on the content root, which makes repeated apply or refresh calls return early and which
 * removeLetterbox checks before resetting.
 */
package app.landscape

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanleno.activity.BaseActivity
import moodtracker.selfcare.habittracker.mentalhealth.R

object LandscapeLayout {

    /** Apply landscape layout - letterbox or Compose host, removing the letterbox in portrait */
    @JvmStatic
    fun apply(activity: Activity) {
        // In portrait the method returns before the overlay update and only clears the letterbox.
        // A Compose host, once installed, stays in place, and LandscapeAdaptiveRoot falls back to
        // full size by itself.
        if (!ScreenMetrics.isLandscape(activity)) {
            removeLetterbox(activity)
            return
        }

        // Check if activity self-manages its landscape layout
        val contentRoot = activity.findViewById<ViewGroup>(android.R.id.content)
        if (contentRoot?.getTag(R.id.landscape_self_managed) == true) return

        // Excluded activities, matched by exact class name or by prefix, get neither wrapper but
        // still reach the overlay update.
        if (activity is BaseActivity && activity.isComposeActivity() && !LandscapeScrollWrapper.matchesExcludedActivity(activity)) {
            applyComposeHost(activity)
        } else if (!LandscapeScrollWrapper.matchesExcludedActivity(activity)) {
            applyLetterbox(activity)
        }
        // Apply landscape overlay effects
        LandscapeOverlay.update(activity)
    }

    /** Re-apply letterbox or Compose host for current orientation */
    @JvmStatic
    fun refresh(activity: Activity) {
        apply(activity)
    }

    @JvmStatic
    fun applyLetterbox(activity: Activity) {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val contentView = rootView.getChildAt(0) ?: return

        if (rootView.getTag(R.id.landscape_letterbox_applied) == true) return

        val screenWidth = activity.resources.displayMetrics.widthPixels
        val maxContentWidthDp = 600
        val maxContentWidthPx = (maxContentWidthDp * activity.resources.displayMetrics.density).toInt()

        // Example: a 2400px-wide screen at density 3 caps content at 1800px and pads 300px on each
        // side. When the screen is not wider than the cap, nothing changes and no tag is set, so a
        // later call can still letterbox.
        if (screenWidth > maxContentWidthPx) {
            val sidePadding = (screenWidth - maxContentWidthPx) / 2
            rootView.setPadding(sidePadding, 0, sidePadding, 0)
            rootView.clipToPadding = true

            val contentParams = contentView.layoutParams as? FrameLayout.LayoutParams
            contentParams?.let {
                it.gravity = Gravity.CENTER_HORIZONTAL
                it.width = maxContentWidthPx
                contentView.layoutParams = it
            }

            // The other children get the same cap and centering. Children whose params are not
            // FrameLayout params are left unchanged.
            for (i in 0 until rootView.childCount) {
                val child = rootView.getChildAt(i)
                if (child !== contentView) {
                    val childParams = child.layoutParams as? FrameLayout.LayoutParams
                    childParams?.let {
                        it.gravity = Gravity.CENTER_HORIZONTAL
                        it.width = maxContentWidthPx
                        child.layoutParams = it
                    }
                }
            }

            rootView.setTag(R.id.landscape_letterbox_applied, true)
        }
    }

    @JvmStatic
    fun removeLetterbox(activity: Activity) {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (rootView.getTag(R.id.landscape_letterbox_applied) != true) return

        rootView.setPadding(0, 0, 0, 0)
        rootView.clipToPadding = true

        // Every child is reset to fill, including children that applyLetterbox never changed.
        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            val childParams = child.layoutParams as? FrameLayout.LayoutParams
            childParams?.apply {
                gravity = Gravity.FILL
                width = FrameLayout.LayoutParams.MATCH_PARENT
                child.layoutParams = this
            }
        }

        // Clearing the tag lets applyLetterbox run again on a later landscape call.
        rootView.setTag(R.id.landscape_letterbox_applied, null)
    }

    /**
     * Wrap the root content in a [LandscapeComposeHost.LandscapeAdaptiveRoot] Compose host for Compose activities.
     */
    fun applyComposeHost(activity: BaseActivity) {
        val contentRoot = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (contentRoot.getTag(R.id.landscape_compose_host_applied) == true) return

        // Wrap child views in ScrollView first (if needed)
        LandscapeScrollWrapper.wrapInScrollView(activity, contentRoot)

        // Wrap the scrolled content in a ComposeView for LandscapeAdaptiveRoot
        val firstChild = contentRoot.getChildAt(0) as? ViewGroup ?: return
        // firstChild is the NestedScrollView if one was just added, otherwise the original child.
        // When that child is not a ViewGroup, the method has already returned without tagging, so
        // a later call retries.
        LandscapeComposeHost.wrapIfNeeded(firstChild)
        contentRoot.setTag(R.id.landscape_compose_host_applied, true)
    }
}
