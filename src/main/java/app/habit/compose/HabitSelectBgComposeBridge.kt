/*
 * Gives Java callers one entry point that replaces an activity's whole content with the
 * background-picker screen. show builds a composable lambda and hands it to setContent. The lambda
 * wraps the screen in ExportScaffold.Content, and habitSelectBgScreen turns the Java Runnable and
 * ItemCheckCallback into Kotlin lambdas for HabitSelectBgScreen. Calling show again replaces the
 * previous content tree.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import ui.ExportScaffold

object HabitSelectBgComposeBridge {
    /**
     * Lets Java callers use HabitSelectBgComposeBridge.show(...) directly, without going
     * through INSTANCE.
     */
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        initialSelectedBgName: String,
        colorOptions: List<HabitQuoteBgOption>,
        imageOptions: List<HabitQuoteBgOption>,
        onBack: Runnable,
        onBackgroundSelected: ItemCheckCallback
    ) {
        val setContentAction: @Composable () -> Unit = {
            habitSelectBgContent(
                activity = activity,
                initialSelectedBgName = initialSelectedBgName,
                colorOptions = colorOptions,
                imageOptions = imageOptions,
                onBack = onBack,
                onBackgroundSelected = onBackgroundSelected
            )
        }
        // setContent on a ComponentActivity replaces whatever content the activity already shows.
        activity.setContent(content = setContentAction)
    }

    @Composable
    private fun habitSelectBgContent(
        activity: ComponentActivity,
        initialSelectedBgName: String,
        colorOptions: List<HabitQuoteBgOption>,
        imageOptions: List<HabitQuoteBgOption>,
        onBack: Runnable,
        onBackgroundSelected: ItemCheckCallback
    ) {
        ExportScaffold.Content {
            habitSelectBgScreen(
                activity = activity,
                initialSelectedBgName = initialSelectedBgName,
                colorOptions = colorOptions,
                imageOptions = imageOptions,
                onBack = onBack,
                onBackgroundSelected = onBackgroundSelected
            )
        }
    }

    @Composable
    private fun habitSelectBgScreen(
        activity: ComponentActivity,
        initialSelectedBgName: String,
        colorOptions: List<HabitQuoteBgOption>,
        imageOptions: List<HabitQuoteBgOption>,
        onBack: Runnable,
        onBackgroundSelected: ItemCheckCallback
    ) {
        // The callbacks are wrapped in lambdas so HabitSelectBgScreen receives Kotlin function
        // types, not the Java interfaces.
        val onBackAction = { invokeRunnable(onBack) }
        val onBgSelectAction = { option: HabitQuoteBgOption, fromImg: Int ->
            invokeOptionCallback(onBackgroundSelected, option, fromImg)
        }

        // initialSelectedBgName is passed through as the screen title.
        HabitSelectBgScreen(
            activity = activity,
            title = initialSelectedBgName,
            colors = colorOptions,
            images = imageOptions,
            onBack = onBackAction,
            onOptionClick = onBgSelectAction
        )
    }

    private fun invokeRunnable(onBack: Runnable) {
        onBack.run()
    }

    private fun invokeOptionCallback(
        onBackgroundSelected: ItemCheckCallback,
        option: HabitQuoteBgOption,
        fromImg: Int
    ): Boolean {
        // The Boolean from shouldHandle goes back to the screen unchanged.
        return onBackgroundSelected.shouldHandle(option, fromImg)
    }
}
