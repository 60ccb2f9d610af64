/*
 * Replaces an activity's Compose content with one of three subscription screens, each wrapped in
 * ExportScaffold. Callers pass plain Runnable callbacks, plus an OnContinueClick for the feedback
 * step, and these are adapted into Kotlin lambdas for the screens. Each show method calls
 * setContent again, so the most recent call decides what the activity displays. @JvmStatic lets
 * Java code call the methods directly on the object.
 */
package subscription

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.ExportScaffold

object SubscriptionComposeBridge {
    @JvmStatic
    fun showMain(
        activity: ComponentActivity,
        state: SubscriptionState,
        onBack: Runnable,
        onCancelClick: Runnable
    ) {
        activity.setContent {
            ExportScaffold {
                // The screen's onSubscribe action is wired to onCancelClick, so it runs the
                // caller's cancel handler.
                SubscriptionMainScreen(
                    state = state,
                    onBack = { onBack.run() },
                    onSubscribe = { onCancelClick.run() }
                )
            }
        }
    }

    @JvmStatic
    fun showFinal(
        activity: ComponentActivity,
        selectedPlan: Int,
        onBack: Runnable,
        onKeepClick: Runnable,
        onCancelClick: Runnable
    ) {
        activity.setContent {
            ExportScaffold {
                // The caller's selectedPlan value is forwarded unchanged as the screen's imageRes
                // argument.
                SubscriptionFinalScreen(
                    imageRes = selectedPlan,
                    onBack = { onBack.run() },
                    onKeep = { onKeepClick.run() },
                    onCancel = { onCancelClick.run() }
                )
            }
        }
    }

    @JvmStatic
    fun showFeedback(
        activity: ComponentActivity,
        onBack: Runnable,
        onKeepClick: Runnable,
        onContinueClick: OnContinueClick
    ) {
        activity.setContent {
            ExportScaffold {
                // Whatever index the screen reports on continue goes straight to the
                // OnContinueClick handler.
                SubscriptionFeedbackScreen(
                    onBack = { onBack.run() },
                    onKeep = { onKeepClick.run() },
                    onContinue = { index -> onContinueClick.onContinue(index) }
                )
            }
        }
    }
}
