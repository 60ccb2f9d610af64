/*
 * Shows a modal dialog for renaming the pet. PetRenameComposeDialog.show builds a ComponentDialog
 * that hosts Compose content, and a platform EditText is embedded in it through AndroidView. Typed
 * text goes from the EditText's watcher into a MutableState, with newlines stripped and the length
 * capped, and it is pushed back into the view only when the two differ. The EditText instance is
 * kept in a second state so that a LaunchedEffect can focus it and raise the keyboard once it
 * exists. On Save, the trimmed text goes to rename, which refuses a blank name with a toast and
 * otherwise stores it through PetManager; the dialog then closes and onRenamed runs.
 */
package app.settings

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.ComposeView
import app.pet.PetManager
import moodtracker.selfcare.habittracker.mentalhealth.R
import toast.ToastUtils
import ui.ExportScaffold

/**
 * Normalises raw input before it reaches state by removing line breaks first and then cutting to
 * maxLength. With maxLength 15, pasting "Biscuit\nthe Brave" gives "Biscuitthe Brav". Because
 * newlines are dropped before truncating, they never use up any of the allowed characters.
 */
private fun updateLimitedText(
    maxLength: Int,
    text: MutableState<String>,
    input: String
) {
    setTextState(
        text,
        input
            .replace("\n", "")
            .take(maxLength)
    )
}

/**
 * Trims only at submit time, so the field can hold leading or trailing spaces while the user
 * types; "  Rex " reaches onSubmit as "Rex". The landscape Save button uses this.
 */
private fun submitTrimmedName(
    onSubmit: (String) -> Unit,
    text: MutableState<String>
) {
    onSubmit(text.value.trim())
}

/**
 * Applies the same trim as submitTrimmedName and is wired to the portrait Save button. A name made
 * only of spaces arrives as an empty string, which rename then refuses.
 */
private fun submitTrimmedNameOnDone(
    onSubmit: (String) -> Unit,
    text: MutableState<String>
) {
    onSubmit(text.value.trim())
}

private fun setTextState(
    state: MutableState<String>,
    value: String
) {
    state.value = value
}

private fun getEditText(state: MutableState<EditText?>): EditText? {
    return state.value
}

private fun setEditText(
    state: MutableState<EditText?>,
    text: EditText
) {
    state.value = text
}

/**
 * Forwards every argument unchanged to PetRenameDialogContent, which owns the text state and the
 * EditText state.
 */
@Composable
internal fun renderRenameDialogContent(
    title: String,
    hint: String,
    limitMessage: String,
    cancelLabel: String,
    confirmLabel: String,
    initialText: String,
    maxLength: Int,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit
) {
    PetRenameDialogContent(
        title = title,
        hint = hint,
        limitMessage = limitMessage,
        cancelLabel = cancelLabel,
        confirmLabel = confirmLabel,
        initialText = initialText,
        maxLength = maxLength,
        onCancel = onCancel,
        onConfirm = onConfirm
    )
}

private fun getFocusTarget(state: MutableState<EditText?>): EditText? {
    return getEditText(state)
}

/**
 * Called from the dialog's show listener, once a window exists.
 */
internal fun configureDialogWindow(window: Window, activity: ComponentActivity) {
    setupDialogWindow(window, activity)
}

private fun showSoftKeyboardFor(text: EditText) {
    showSoftKeyboard(text)
}

/**
 * Converts dp to pixels with the screen density and truncates the result: 14 dp at density 2.75
 * gives 38.5, returned as 38.
 */
private fun dpToPx(context: Context, dp: Int): Int {
    return (dp * context.resources.displayMetrics.density).toInt()
}

/**
 * Closes the keyboard for the view's window. Nothing happens when the InputMethodManager lookup
 * returns null.
 */
private fun hideSoftKeyboard(view: View) {
    val imm = view.context.getSystemService(InputMethodManager::class.java)
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Makes the window background transparent so that only the rounded Surface shows. It keeps the
 * keyboard visible, resizes the window around the keyboard, and sets the window width from the
 * current pixel size.
 */
private fun setupDialogWindow(window: Window, activity: ComponentActivity) {
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    )
    val metrics = activity.resources.displayMetrics
    val isLandscape = metrics.widthPixels > metrics.heightPixels
    // Width is a share of the screen, capped at a fixed size in dp
    val widthRatio = if (isLandscape) 0.46f else 0.88f
    val maxDp = if (isLandscape) 520 else 420
    // Example: a portrait screen of 1080 px at density 2.75 gives 1080 × 0.88 = 950.4, against a
    // cap of 420 × 2.75 = 1155, so the width is 950 px. A 1600 px portrait screen at density 2 is
    // capped at 840 px.
    val width = (metrics.widthPixels * widthRatio)
        .coerceAtMost(maxDp * metrics.density)
        .toInt()
    // Height follows the content, so the window grows and shrinks with the Compose layout.
    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * Asks the input method to show the keyboard for this field. As in hideSoftKeyboard, the call is
 * skipped when the service lookup returns null.
 */
private fun showSoftKeyboard(text: EditText) {
    val imm = text.context.getSystemService(InputMethodManager::class.java)
    imm?.showSoftInput(text, InputMethodManager.SHOW_FORCED)
}

/**
 * Focus is requested before the keyboard is asked for, because the input method serves the focused
 * view. Both steps do nothing while no EditText has been stored.
 */
private fun focusAndShowKeyboard(state: MutableState<EditText?>) {
    getFocusTarget(state)?.requestFocus()
    getFocusTarget(state)?.let(::showSoftKeyboardFor)
}

/**
 * Places the Cancel text button and the filled Save button at the end of a row, 8 dp apart. Both
 * callbacks are passed through untouched.
 */
@Composable
private fun DialogActionButtons(
    cancelLabel: String,
    confirmLabel: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(
            onClick = onCancel
        ) {
            Text(
                text = cancelLabel,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Button(
            onClick = onConfirm,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary
            )
        ) {
            Text(
                text = confirmLabel,
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Hosts a platform EditText inside Compose. The factory runs once to create and configure the view
 * and then hands it to onEditReady. The update block runs on later recompositions and brings the
 * colors, hint and text in line with the current arguments.
 */
@Composable
private fun PetNameEditText(
    text: String,
    hint: String,
    maxLength: Int,
    heightDp: Int,
    onTextChange: (String) -> Unit,
    onEditReady: (EditText) -> Unit
) {
    // Theme colors are read here, during composition, because the factory and update blocks are
    // not composable and need plain ARGB ints.
    val textColor = MaterialTheme.colorScheme.onSurface.toArgb()
    val hintColor = MaterialTheme.colorScheme.onSurfaceVariant.toArgb()

    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .height(heightDp.dp),
        factory = { context ->
            EditText(context).apply {
                // Clears the default background; the surrounding Box draws the rounded border
                // instead.
                background = null
                setSingleLine(true)
                maxLines = 1
                this.hint = hint
                // Starts with the given text and places the cursor at its end, so editing
                // continues from the end of the current name.
                setText(text)
                setSelection(text.length)
                setTextColor(textColor)
                setHintTextColor(hintColor)
                textSize = 18f
                setPadding(dpToPx(context, 14), 0, dpToPx(context, 14), 0)
                // The length filter caps typing and pasting inside the view itself, on top of the
                // cap that updateLimitedText applies to the state.
                filters = arrayOf(InputFilter.LengthFilter(maxLength))
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                // Turns off the full-screen extract editor and makes the keyboard's action key
                // show Done.
                imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
                // Each edit goes through PetNameTextWatcher to onTextChange, which in this dialog
                // calls updateLimitedText.
                addTextChangedListener(
                    PetNameTextWatcher(onTextChange)
                )
                // The Done key clears focus, hides the keyboard and returns true to mark the
                // action as consumed. It does not submit, so saving still needs the Save button.
                // Any other action returns false and gets default handling.
                setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        view.clearFocus()
                        hideSoftKeyboard(view)
                        true
                    } else {
                        false
                    }
                })
                // Hands the view out so the caller can store it and focus it later.
                onEditReady(this)
            }
        },
        update = { editText ->
            editText.setTextColor(textColor)
            editText.setHintTextColor(hintColor)
            if (editText.hint != hint) {
                editText.hint = hint
            }
            // Only push the state back when it differs, so the cursor isn't reset while typing
            if (editText.text?.toString() != text) {
                // setText fires the watcher again, but the value it reports equals the state, so
                // the state write changes nothing and the cycle stops here.
                editText.setText(text)
                // Moves the cursor to the end of the replaced text, or to 0 if the text is null.
                editText.setSelection(editText.text?.length ?: 0)
            }
        }
    )
}

private fun storeEditText(state: MutableState<EditText?>, text: EditText) {
    setEditText(state, text)
}

private fun getInputValue(state: MutableState<String>): String {
    return state.value
}

/**
 * Owns the dialog's state: the current text, clipped to maxLength, and the EditText reference. It
 * also works out from the text whether the limit has been reached.
 */
@Composable
private fun PetRenameDialogContent(
    title: String,
    hint: String,
    limitMessage: String,
    cancelLabel: String,
    confirmLabel: String,
    initialText: String,
    maxLength: Int,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit
) {
    val config = LocalConfiguration.current
    // Orientation is taken from the configuration's dp sizes and drives the paddings, the field
    // height and the footer layout.
    val isLandscape = config.screenWidthDp > config.screenHeightDp
    // Keyed on initialText, so the state is rebuilt only when a different initial name is passed.
    // A saved name longer than maxLength starts clipped: a 20-character name shows as its first 15
    // characters.
    val text = remember(initialText) { mutableStateOf(initialText.take(maxLength)) }
    // Recomputed on every composition; with maxLength 15 it becomes true at exactly 15 characters.
    val isAtLimit = text.value.length >= maxLength
    // Stays null until the AndroidView factory calls onEditReady.
    val editText = remember { mutableStateOf<EditText?>(null) }
    val editFieldHeight = if (isLandscape) 48f else 64f

    // Keyed on the EditText itself. The first run sees null and does nothing; once onEditReady
    // stores the view, the key changes and the effect runs again.
    LaunchedEffect(getEditText(editText)) {
        // post moves the focus change and the keyboard request to a later message on the view's UI
        // thread instead of running them inside the effect.
        getFocusTarget(editText)?.post { focusAndShowKeyboard(editText) }
    }

    // The IME insets padding keeps the dialog content above the keyboard.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.ime),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        PetRenameDialogContentBody(
            isLandscape = isLandscape,
            title = title,
            editFieldHeight = editFieldHeight,
            cancelLabel = cancelLabel,
            confirmLabel = confirmLabel,
            onCancel = onCancel,
            onConfirm = onConfirm,
            text = text,
            hint = hint,
            maxLength = maxLength,
            editText = editText,
            isAtLimit = isAtLimit,
            limitMessage = limitMessage
        )
    }
}

/**
 * Draws the title, the bordered input field and a footer whose layout depends on orientation. It
 * reads and writes the state objects passed in from PetRenameDialogContent.
 */
@Composable
private fun PetRenameDialogContentBody(
    isLandscape: Boolean,
    title: String,
    editFieldHeight: Float,
    cancelLabel: String,
    confirmLabel: String,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit,
    text: MutableState<String>,
    hint: String,
    maxLength: Int,
    editText: MutableState<EditText?>,
    isAtLimit: Boolean,
    limitMessage: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 20.dp,
                vertical = if (isLandscape) 12.dp else 18.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A long title is cut to one line with an ellipsis.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (isLandscape) 12.dp else 18.dp)
                .height(editFieldHeight.dp)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.28f),
                    shape = RoundedCornerShape(10.dp)
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            PetNameEditText(
                text = getInputValue(text),
                hint = hint,
                maxLength = maxLength,
                heightDp = editFieldHeight.toInt(),
                onTextChange = { updateLimitedText(maxLength, text, it) },
                onEditReady = { storeEditText(editText, it) }
            )
        }
        if (isLandscape) {
            // Landscape: counter and buttons share one row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In landscape the slot shows either the counter or, at the limit, the limit
                // message in the error color. Counter example: 7 characters with maxLength 15
                // renders "07/15".
                val counterText = if (isAtLimit) {
                    limitMessage
                } else {
                    "%02d/%02d".format(getInputValue(text).length, maxLength)
                }
                val counterColor = if (isAtLimit) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
                Text(
                    text = counterText,
                    modifier = Modifier.weight(1f),
                    color = counterColor,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                DialogActionButtons(
                    cancelLabel = cancelLabel,
                    confirmLabel = confirmLabel,
                    onCancel = onCancel,
                    onConfirm = { submitTrimmedName(onConfirm, text) }
                )
            }
        } else {
            // Portrait footer: the limit message sits on the left and stays blank below the limit,
            // while the counter stays on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (isAtLimit) limitMessage else "",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The counter stays visible at the limit, for example "15/15", next to the limit
                // message.
                Text(
                    text = "%02d/%02d".format(text.value.length, maxLength),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    textAlign = TextAlign.End
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // In portrait the buttons get their own row below the footer.
            DialogActionButtons(
                cancelLabel = cancelLabel,
                confirmLabel = confirmLabel,
                onCancel = onCancel,
                onConfirm = { submitTrimmedNameOnDone(onConfirm, text) }
            )
        }
    }
}

/**
 * The pet-rename dialog: the current name to edit (at most 15 characters, one line). Save stores a
 * non-blank name through PetManager and closes; a blank one is refused with a toast.
 */
object PetRenameComposeDialog {
    /**
     * Used for the EditText filter, the state cap and the counter.
     */
    const val MAX_LENGTH = 15

    /**
     * Returns null without creating anything when the activity is finishing or destroyed.
     * Otherwise it builds, shows and returns the dialog.
     */
    @JvmStatic
    fun show(activity: ComponentActivity, title: String, onRenamed: Runnable?): ComponentDialog? {
        if (activity.isFinishing || activity.isDestroyed) return null
        return ComponentDialog(activity).apply dialog@{
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps don't dismiss the dialog, which leaves Cancel and a
            // successful Save as the dismissing paths in this code.
            setCancelable(false)
            setContentView(
                ComposeView(activity).apply {
                    setContent {
                        ExportScaffold {
                            renderRenameDialogContent(
                                title = title,
                                hint = activity.getString(R.string.pet_name_hint),
                                limitMessage = activity.getString(R.string.settings_pet_name_limit),
                                cancelLabel = activity.getString(R.string.common_cancel),
                                confirmLabel = activity.getString(R.string.common_save),
                                initialText = PetManager.getInstance().petName ?: "",
                                maxLength = MAX_LENGTH,
                                onCancel = { this@dialog.dismiss() },
                                onConfirm = { name ->
                                    if (rename(activity, name)) {
                                        this@dialog.dismiss()
                                        onRenamed?.run()
                                    }
                                }
                            )
                        }
                    }
                }
            )
            // Window sizing and the soft-input mode are applied once the dialog is showing. If the
            // window is null, the listener returns without changing anything.
            setOnShowListener { configureDialogWindow(window ?: return@setOnShowListener, activity) }
            show()
        }
    }

    /** Saves a non-blank name (already trimmed by the dialog); a blank one is refused with a toast. */
    @JvmStatic
    fun rename(activity: ComponentActivity, name: String): Boolean {
        // Whitespace-only input also counts as blank, so a caller that doesn't trim is still
        // refused for it.
        if (name.isBlank()) {
            ToastUtils.show(activity, R.string.pet_name_empty)
            return false
        }
        // The name is stored as passed; this method does no trimming of its own.
        PetManager.getInstance().savePetName(name)
        return true
    }
}
