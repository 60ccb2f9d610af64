/*
 * Lets Java callers show the particle flow screen: show replaces the activity's Compose content
 * with ParticleFlowScreen inside ExportScaffold and wraps each Runnable and the
 * ParticlesViewCallback as the Kotlin lambdas the screen takes.
 */
package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.lanleno.game.particleflow.ParticlesSurfaceView
import ui.ExportScaffold

internal object HabitParticleFlowComposeBridge {
    /**
     * JvmStatic lets Java call show directly on the object.
     */
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        debugEnabled: Boolean,
        debugVisible: Boolean,
        slowColorText: String,
        fastColorText: String,
        singleColorText: String,
        onSurfaceReady: ParticlesViewCallback,
        onBack: Runnable,
        onDone: Runnable,
        onChangeColor: Runnable,
        onEnableTest: Runnable,
        onSlowColor: Runnable,
        onFastColor: Runnable,
        onSingleColor: Runnable,
    ) {
        activity.setContent {
            ExportScaffold {
                // Names are remapped here: debugVisible drives showDebugControls, the slow, fast
                // and single texts and handlers fill the first, second and third color slots, and
                // a long click on the color control runs onEnableTest while a plain click runs
                // onChangeColor.
                ParticleFlowScreen(
                    activity = activity,
                    debugEnabled = debugEnabled,
                    showDebugControls = debugVisible,
                    firstColorLabel = slowColorText,
                    secondColorLabel = fastColorText,
                    thirdColorLabel = singleColorText,
                    onParticlesViewCreated = { view: ParticlesSurfaceView -> onSurfaceReady.onParticlesView(view) },
                    onBack = { onBack.run() },
                    onDone = { onDone.run() },
                    onColorClick = { onChangeColor.run() },
                    onColorLongClick = { onEnableTest.run() },
                    onFirstColorClick = { onSlowColor.run() },
                    onSecondColorClick = { onFastColor.run() },
                    onThirdColorClick = { onSingleColor.run() },
                )
            }
        }
    }
}
