package app.settings

import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.export.ExportScaffold

internal object PetMusicComposeDialog {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        title: String,
        cancelText: String,
        saveText: String,
        curVolume: Float,
        volumeListener: VolumeChangedListener,
        saveListener: SliderListener,
        dismissListener: ActionListener
    ): ComponentDialog? {
        // A finishing or destroyed activity can't host a dialog, so the caller gets null and no
        // listener fires.
        if (activity.isFinishing || activity.isDestroyed) return null

        return ComponentDialog(activity).apply dialog@{
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(
                ComposeView(activity).apply {
                    setContent {
                        ExportScaffold {
                            // The volume is clamped to 0..1, so 1.5 shows as 1 and -0.2 shows as
                            // 0.
                            PetMusicSettingsContent(
                                title = title,
                                cancelText = cancelText,
                                okText = saveText,
                                currentVolume = curVolume.coerceIn(0f, 1f),
                                volumeChangedListener = remember(volumeListener) {
                                    volumeListener::onVolumeChanged
                                },
                                cancel = remember(this@dialog) { { this@dialog.dismiss() } },
                                ok = remember(saveListener, this@dialog) {
                                    { value: Float ->
                                        saveListener.onSliderValueChanged(value)
                                        // Saving also dismisses, so the dismiss listener runs
                                        // after the save callback as well as on cancel.
                                        this@dialog.dismiss()
                                    }
                                }
                            )
                        }
                    }
                }
            )
            // Window setup waits for show, when the window exists. A null window skips it.
            setOnShowListener { configureDialogWindow(window ?: return@setOnShowListener, activity) }
            // Runs on every dismissal, whether from cancel, save or back.
            setOnDismissListener { dismissListener.onConfirm() }
            show()
        }
    }
}
