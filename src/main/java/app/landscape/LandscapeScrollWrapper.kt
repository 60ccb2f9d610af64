package app.landscape

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * Wraps child views in a NestedScrollView for landscape scrolling.
 */
object LandscapeScrollWrapper {

    /** Excluded activity class names that should not be wrapped */
    @JvmField
    val excludedActivities = setOf(
        "MainActivity",
        "MoodDrawActivity",
        "HabitActionDrawActivity",
        "HabitActionColoringActivity",
        "HabitActionColoringEditActivity",
        "HabitActionBalloonActivity",
        "HabitActionParticleFlowActivity",
        "HabitActionFireworkActivity",
        "HabitActionBreathActivity",
        "HabitActionMeditationActivity",
        "BreathingPatternActivity",
        "MeditationSoundsActivity",
        "PetLandActivity",
        "PetSceneActivity",
        "PetSuitActivity",
        "SplashActivity",
        "IntroActivity",
        "MediaSelectActivity",
        "GalleryActivity",
        "UnlockPatternActivity",
        "UnlockPwdActivity",
    )

    /** Activities that are pro-only */
    @JvmField
    val proActivities = setOf(
        "MainActivity",
        "ProActivity",
        "ProFoActivity",
        "ProNewUserActivity",
        "ProSpecialBlackFridayActivity",
        "ProLoyal1UserActivity",
        "WidgetSettingHabitActivity",
        "WidgetSettingDrinkActivity",
        "WidgetSettingDrink2Activity",
        "WidgetSettingQuoteActivity",
    )

    /** Check if the activity should be excluded from auto-wrapping */
    @JvmStatic
    fun matchesExcludedActivity(activity: Activity): Boolean {
        // Matching uses simpleName, so same-named classes in any package match. Prefix matching
        // also excludes any name that starts with an entry, such as "MainActivityNew".
        val name = activity.javaClass.simpleName
        // Check exact match or prefix
        return excludedActivities.any { excluded ->
            name == excluded || name.startsWith(excluded)
        }
    }

    /**
     * Wraps contentRoot's first child view in a NestedScrollView.
     * Skips if the activity is excluded or the child already contains a scrollable view.
     */
    @JvmStatic
    fun wrapInScrollView(activity: Activity, contentRoot: ViewGroup) {
        // Check if activity is excluded
        if (matchesExcludedActivity(activity)) return
        // Already wrapped
        if (contentRoot.getTag(R.id.landscape_scroll_wrapper_applied) == true) return

        val child = contentRoot.getChildAt(0) as? ViewGroup ?: return

        // Don't wrap if content already contains a scrollable view
        if (containsScrollable(child)) return
        if (isScrollContainer(child)) return

        // Create ScrollView wrapper
        val currentParams = child.layoutParams
        // The child is removed first because a view that already has a parent cannot be added to
        // the scroll view.
        contentRoot.removeView(child)

        val scrollView = NestedScrollView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // fillViewport stretches short content to the full height, so MATCH_PARENT layouts
            // look as they did before wrapping.
            isFillViewport = true
            // The child gets WRAP_CONTENT height so it can grow past the viewport and scroll.
            addView(child, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }

        // The scroll view takes the child's former params, which replace the MATCH_PARENT params
        // set above.
        contentRoot.addView(scrollView, currentParams)
        // This tag prevents a second wrap, which would nest one scroll view inside another.
        contentRoot.setTag(R.id.landscape_scroll_wrapper_applied, true)
    }

    /** Recursively check if a view hierarchy contains a scrollable container */
    fun containsScrollable(view: View): Boolean {
        if (isScrollContainer(view)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (containsScrollable(child)) return true
            }
        }
        // Check by class name for other scrollable views
        val className = view.javaClass.name
        // Matching on the class name also catches subclasses and scroll views not listed in
        // isScrollContainer, such as HorizontalScrollView, whose name contains "ScrollView".
        return className.contains("NestedScrollView") || 
               className.contains("ScrollView") || 
               className.contains("RecyclerView")
    }

    /** Check if the view itself is a scrollable container */
    fun isScrollContainer(view: View): Boolean {
        return view is DrawerLayout ||
               view is RecyclerView ||
               view is ScrollView ||
               view is NestedScrollView ||
               view is ViewPager2
    }
}
