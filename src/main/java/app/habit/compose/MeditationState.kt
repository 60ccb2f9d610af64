/*
 * Keeps the meditation screen's selected index, duration, music switch and sound name in Compose
 * snapshot state, so composables that read them recompose when they change. Only selectedIndex has
 * a public setter; the other three change only through their update methods.
 */
package app.habit.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 冥想页面的配置状态。
 */
class MeditationState internal constructor(
    selectedIndex: Int,
    durationMillis: Long,
    musicOn: Boolean,
    soundName: String
) {
    /**
     * mutableIntStateOf holds the index as a primitive int, so reads and writes avoid boxing.
     */
    private val selectedIndexState = mutableIntStateOf(selectedIndex)
    var selectedIndex: Int
        get() = selectedIndexState.intValue
        set(value) {
            selectedIndexState.intValue = value
        }

    var durationMillis by mutableStateOf(durationMillis)
        private set

    var musicOn by mutableStateOf(musicOn)
        private set

    var soundName by mutableStateOf(soundName)
        private set

    fun updateSelectedIndex(value: Int) {
        selectedIndex = value
    }

    fun updateDurationMillis(value: Long) {
        durationMillis = value
    }

    fun updateMusicOn(value: Boolean) {
        musicOn = value
    }

    fun updateSoundName(name: String) {
        soundName = name
    }
}
