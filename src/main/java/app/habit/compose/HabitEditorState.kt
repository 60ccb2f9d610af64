/*
 * Holds the breathing editor's screen state as Compose snapshot state, so composables reading a
 * field recompose when it changes. Fields start at fixed defaults, and selectPattern is the one
 * method that changes several of them together.
 */
package app.habit.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class HabitEditorState(
    title: String,
    patternTitle: String,
) {

    /**
     * title is read-only and keeps its constructor value for the object's lifetime.
     */
    val title by mutableStateOf(title)
    var patternTitle by mutableStateOf(patternTitle)
    var running by mutableStateOf(false)
    var duration by mutableIntStateOf(5)
    var cycleCount by mutableIntStateOf(0)
    var animTime by mutableLongStateOf(0L)
    var patternIndex by mutableIntStateOf(0)
    var confirmed by mutableStateOf(false)
    /**
     * color is stored as an ARGB Int rather than a Compose Color, matching the Int that
     * selectPattern receives.
     */
    var color by mutableIntStateOf(Color(0xFFA3F3EC).toArgb())

    fun startRunning() {
        running = true
    }

    fun selectPattern(patternIndex: Int, color: Int) {
        this.patternIndex = patternIndex
        this.color = color
        // confirmed stays true until clearConfirmed is called, and choosing another pattern does
        // not reset it first.
        confirmed = true
    }

    fun updateDuration(newDuration: Int) {
        duration = newDuration
    }

    fun updatePatternTitle(newPatternTitle: String) {
        patternTitle = newPatternTitle
    }

    fun updateCycleCount(newCycleCount: Int) {
        cycleCount = newCycleCount
    }

    fun updateAnimTime(newAnimTime: Long) {
        animTime = newAnimTime
    }

    fun clearConfirmed() {
        confirmed = false
    }
}
