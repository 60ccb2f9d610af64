/*
 * Holds a counter and a text as Compose snapshot state, so composables that read them recompose
 * when updateCounter or updateText assigns new values.
 */
package app.habit.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class HabitBalloonController(
    initialCount: Int,
    pressText: String
) {
    var counter by mutableIntStateOf(initialCount)
    var text by mutableStateOf(pressText)

    fun updateCounter(count: Int) {
        counter = count
    }

    fun updateText(text: String) {
        this.text = text
    }
}
