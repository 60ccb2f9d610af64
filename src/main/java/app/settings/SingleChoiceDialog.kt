/*
 * Shows a single-choice dialog through the activity's openLanguageChoiceDialog, passing the
 * PositionListener's onPositionChanged as the selection callback and returning the dialog that
 * call produces, which may be null.
 */
package app.settings

import androidx.activity.ComponentDialog

object SingleChoiceDialog {

    @JvmStatic
    fun showChoiceDialog(
        activity: androidx.activity.ComponentActivity,
        title: String,
        cancelText: String,
        saveText: String,
        items: List<String>,
        checkedItem: Int,
        listener: PositionListener
    ): ComponentDialog? =
        activity.openLanguageChoiceDialog(
            title,
            cancelText,
            saveText,
            items,
            checkedItem,
            listener::onPositionChanged
        )
}
