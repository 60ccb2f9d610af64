/*
 * Shows a volume slider in Compose in one of two ways. The first show builds a ComponentDialog
 * that hosts a ComposeView, while the second replaces the calling activity's own content and sizes
 * the activity window like a dialog. Both render PetMusicDialogContent inside ExportScaffold. That
 * content keeps the slider value in local state, reports each move through a volume callback and
 * passes the final value to a confirm callback.
 */
package app.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R
import ui.ExportScaffold

internal object PetMusicComposeDialog {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        title: String,
        cancelText: String,
        saveText: String,
        curVolume: Float,
        volumeListener: VolumeChangeListener,
        saveListener: SliderListener,
        dismissListener: ActionListener
    ): ComponentDialog? {
        // A finishing or destroyed activity can't host a dialog window, so no dialog is created
        // and the caller gets null.
        if (activity.isFinishing || activity.isDestroyed) return null

        // The dialog@ label lets the nested Compose lambdas refer to the dialog and not to the
        // ComposeView that is the receiver of the inner apply.
        return ComponentDialog(activity).apply dialog@{
            // requestWindowFeature must be called before setContentView, so the title is removed
            // first.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(
                ComposeView(activity).apply {
                    setContent {
                        ExportScaffold {
                            // curVolume is clamped to the slider's 0..1 range, so a value of 1.4
                            // starts the thumb at 1.0.
                            PetMusicDialogContent(
                                title = title,
                                dismissText = cancelText,
                                confirmText = saveText,
                                initialVolume = curVolume.coerceIn(0f, 1f),
                                onVolumeChange = remember(volumeListener) {
                                    // Keying remember on the listener keeps the same function
                                    // reference across recompositions, so the content gets a new
                                    // callback only when a different listener is passed.
                                    volumeListener::onVolumeChanged
                                },
                                onDismiss = remember(this@dialog) { { this@dialog.dismiss() } },
                                onConfirm = remember(saveListener, this@dialog) {
                                    { value: Float ->
                                        saveListener.onSliderValueChanged(value)
                                        // Dismissing here also fires the dismiss listener set
                                        // below, so dismissListener runs after saveListener on
                                        // save. It also runs on cancel and on any other dismissal.
                                        this@dialog.dismiss()
                                    }
                                }
                            )
                        }
                    }
                }
            )
            // The window is configured only once the dialog is shown. If the dialog has no window
            // at that point, the listener returns without configuring anything.
            setOnShowListener { configureDialogWindow(window ?: return@setOnShowListener, activity) }
            setOnDismissListener { dismissListener.onConfirm() }
            // show() returns Unit, but apply makes the whole expression return the dialog to the
            // caller.
            show()
        }
    }

    /**
     * Unlike the other show, this one draws into the activity itself: the activity's window is
     * resized, its content is replaced, initialVolume is passed on as given, and closing is left
     * to onDismiss because no dialog object exists.
     */
    fun show(
        activity: ComponentActivity,
        title: String,
        dismissText: String,
        confirmText: String,
        initialVolume: Float,
        onDismiss: Runnable,
        onConfirm: (Float) -> Unit,
        onVolumeChange: (Float) -> Unit
    ) {
        configureMusicDialogWindow(activity.window, activity)
        activity.setContent {
            ExportScaffold {
                // onDismiss::run adapts the Runnable to the () -> Unit that the content expects.
                PetMusicDialogContent(title, dismissText, confirmText, initialVolume, onVolumeChange, onDismiss::run, onConfirm)
            }
        }
    }
}


@Composable
private fun PetMusicDialogContent(
    title: String,
    dismissText: String,
    confirmText: String,
    initialVolume: Float,
    onVolumeChange: (Float) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (Float) -> Unit
) {
    // Keying on initialVolume restarts the slider at the new value when a different initial volume
    // arrives; otherwise the user's position survives recomposition.
    var volume by remember(initialVolume) { mutableFloatStateOf(initialVolume) }
    Surface(
        modifier = Modifier.fillMaxWidth().windowInsetsPadding(WindowInsets.navigationBars),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 18.dp)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(R.drawable.setting_pet_volume_reduce), null, Modifier.size(24.dp))
                // Each drag step updates local state, which moves the thumb, and reports the value
                // at once, so listeners hear volume changes before any confirm.
                Slider(volume, {
                    volume = it
                    onVolumeChange(it)
                },
                    Modifier.weight(1f).padding(horizontal = 12.dp), valueRange = 0f..1f,
                    colors = SliderDefaults.colors(
                        thumbColor = MaterialTheme.colorScheme.primary,
                        activeTrackColor = MaterialTheme.colorScheme.primary,
                        inactiveTrackColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.28f)
                    ))
                Image(painterResource(R.drawable.setting_pet_volume_add), null, Modifier.size(24.dp))
            }
            Spacer(modifier = Modifier.height(18.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                TextButton(onDismiss) {
                    Text(dismissText, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Confirm passes the slider's current value, not the initial one.
                Button({ onConfirm(volume) }, shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )) {
                    Text(confirmText, color = MaterialTheme.colorScheme.onPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}

/**
 * Example: a 2400×1080 landscape screen at density 3 gives min(1200, 1680) = 1200 px wide, and a
 * 1080×2400 portrait screen gives min(950.4, 1260), which truncates to 950 px.
 */
private fun configureMusicDialogWindow(window: Window, activity: ComponentActivity) {
    // A transparent background lets the Surface's 20dp rounded corners show instead of a
    // rectangular window background.
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val displayMetrics = activity.resources.displayMetrics
    val widthPixels = displayMetrics.widthPixels
    val heightPixels = displayMetrics.heightPixels
    // Width is a share of the screen width, capped at a density-scaled maximum; height wraps the content.
    window.setLayout(
        (widthPixels * (if (widthPixels > heightPixels) 0.5f else 0.88f))
            .coerceAtMost((if (widthPixels > heightPixels) 560 else 420) * displayMetrics.density).toInt(),
        WindowManager.LayoutParams.WRAP_CONTENT
    )
}
