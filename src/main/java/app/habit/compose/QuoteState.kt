/*
 * Holds one quote and its author, and keeps background, visibility and enabled flags in Compose
 * state so readers recompose when they change; the flags start true and change only through the
 * methods below.
 */
package app.habit.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * UI 状态类：管理单条名言的显示与背景状态。
 */
public class QuoteState(
    public val quote: String,
    public val author: String,
    background: HabitQuoteBackgroundUiState
) {
    public var background: HabitQuoteBackgroundUiState by mutableStateOf(background)
        private set

    public var isVisible: Boolean by mutableStateOf(true)
        private set

    public var isEnabled: Boolean by mutableStateOf(true)
        private set

    public fun updateBackground(background: HabitQuoteBackgroundUiState) {
        this.background = background
    }

    /**
     * Nothing in this class sets isVisible back to true after hide.
     */
    public fun hide() {
        this.isVisible = false
    }

    public fun updateEnabled(value: Boolean) {
        this.isEnabled = value
    }
}
