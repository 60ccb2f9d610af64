package app.habit.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.lanleno.game.particleflow.ParticlesSurfaceView
import ui.ExportScaffold

internal object HabitParticleFlowComposeBridge {
    /**
     * Java-callable entry point. Each Runnable is wrapped in a lambda because the screen takes
     * Kotlin function types.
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
                // The flags and colour labels are plain values captured here. To show different
                // ones, call show again, which rebuilds the content.
                showParticleFlowScreen(
                    activity = activity,
                    debugEnabled = debugEnabled,
                    debugVisible = debugVisible,
                    slowColorText = slowColorText,
                    fastColorText = fastColorText,
                    singleColorText = singleColorText,
                    onSurfaceReady = { view: ParticlesSurfaceView -> onSurfaceReady.onParticlesView(view) },
                    onBack = { onBack.run() },
                    onDone = { onDone.run() },
                    onChangeColor = { onChangeColor.run() },
                    onEnableTest = { onEnableTest.run() },
                    onSlowColor = { onSlowColor.run() },
                    onFastColor = { onFastColor.run() },
                    onSingleColor = { onSingleColor.run() },
                )
            }
        }
    }
}
