/*
 * Adapts the platform TextWatcher to a single callback: each text change hands the new content to
 * onTextChange as a String, with a null sequence passed as an empty string.
 */
package app.settings

import android.text.Editable
import android.text.TextWatcher

class PetNameTextWatcher(
    private val onTextChange: (String) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        onTextChange(s?.toString() ?: "")
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
