/*
 * Shows the quote carousel screen as the activity's Compose content inside ExportScaffold, turning
 * Java callback objects into the lambdas HabitQuoteScreenEntry takes.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.ExportScaffold

object HabitQuoteBridge {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        controller: QuoteCarouselState,
        onBack: Runnable,
        onFavorite: Runnable,
        onShare: Runnable,
        onSkin: Runnable,
        onOpenFavorites: Runnable,
        onNotificationChanged: BooleanCallback,
        onPageSelected: PageSelectedListener,
    ) {
        activity.setContent {
            ExportScaffold {
                // controller is passed by reference, so the caller and the screen share one
                // carousel state, and onSkin fires on the screen's rule click.
                HabitQuoteScreenEntry(
                    activity = activity,
                    controller = controller,
                    onBack = { onBack.run() },
                    onAddToFavorite = { onFavorite.run() },
                    onShareRequested = { onShare.run() },
                    onRuleClick = { onSkin.run() },
                    onViewFavorites = { onOpenFavorites.run() },
                    onNotificationToggled = { enabled -> onNotificationChanged.onBoolean(enabled) },
                    onPageSelected = { page -> onPageSelected.onPageSelected(page) },
                )
            }
        }
    }
}
