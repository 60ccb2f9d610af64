/*
 * Shows a single-choice dialog by forwarding every argument to showChoiceDialog, with the
 * IndexListener adapted through its onIndexChanged method, and returns whatever that call returns,
 * which may be null.
 */
package app.settings

import androidx.activity.ComponentDialog

object LanguageDialog {

    @JvmStatic
    fun showLanguageDialog(
        activity: androidx.activity.ComponentActivity,
        title: String,
        cancelText: String,
        saveText: String,
        items: List<String>,
        checkedItem: Int,
        listener: IndexListener
    ): ComponentDialog? =
        showChoiceDialog(
            activity,
            title,
            cancelText,
            saveText,
            items,
            checkedItem,
            listener::onIndexChanged
        )
}
