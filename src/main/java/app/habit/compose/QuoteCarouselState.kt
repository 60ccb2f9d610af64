/*
 * Keeps a quote carousel's state in Compose snapshot state, so composables that read any getter
 * recompose when that value changes. The constructor clamps the start index into the list and
 * derives collected and hasNext from it. moveToIndex re-clamps and derives both again, while
 * syncQuotes refreshes only collected. Title and dark are fixed at construction because they have
 * no setters.
 */
package app.habit.compose

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.lanleno.database.habit.data.quote.QuoteBean

class QuoteCarouselState(
    title: String,
    quotes: List<QuoteBean>,
    index: Int,
    background: HabitQuoteBackgroundUiState,
    dark: Boolean,
    showShare: Boolean,
) {
    private val title = mutableStateOf(title)
    /**
     * toList stores a separate list, so later changes to the caller's list object do not appear
     * here.
     */
    private val quotes = mutableStateOf(quotes.toList())
    /**
     * The upper bound is floored at 0 so coerceIn never gets a maximum below its minimum: with 5
     * quotes an index of 7 becomes 4 and -2 becomes 0, and with no quotes any index becomes 0.
     */
    private val index = mutableIntStateOf(index.coerceIn(0, (quotes.size - 1).coerceAtLeast(0)))
    /**
     * Reads the already clamped index, and getOrNull gives null on an empty list, so collected
     * then starts false.
     */
    private val collected = mutableStateOf(quotes.getOrNull(this.index.intValue)?.isCollect() == true)
    /**
     * With 5 quotes, index 3 gives true (3 < 4) and index 4 gives false.
     */
    private val hasNext = mutableStateOf(quotes.isNotEmpty() && this.index.intValue < quotes.lastIndex)
    private val background = mutableStateOf(background)
    private val dark = mutableStateOf(dark)
    private val showShare = mutableStateOf(showShare)

    /**
     * Re-reads isCollect for the quote at the current index. It does not re-clamp the index or
     * recompute hasNext.
     */
    fun syncQuotes() {
        setQuotes(getQuotes().toList())
        val currentBean = getQuotes().getOrNull(getIndex())
        setCollected(currentBean?.isCollect() == true)
    }

    fun moveToIndex(index: Int) {
        setIndex(index.coerceIn(0, (getQuotes().size - 1).coerceAtLeast(0)))
        val currentBean = getQuotes().getOrNull(getIndex())
        setCollected(currentBean?.isCollect() == true)
        // True while a quote follows the current one
        setHasNext(getQuotes().isNotEmpty() && getIndex() < getQuotes().lastIndex)
    }

    fun updateBackground(value: HabitQuoteBackgroundUiState) {
        setBackground(value)
    }

    fun updateShowShare(value: Boolean) {
        setShowShare(value)
    }

    fun getTitle(): String = title.value

    fun getQuotes(): List<QuoteBean> = quotes.value

    fun getIndex(): Int = index.intValue

    fun getCollected(): Boolean = collected.value

    fun getHasNext(): Boolean = hasNext.value

    fun getBackground(): HabitQuoteBackgroundUiState = background.value

    fun getDark(): Boolean = dark.value

    fun getShowShare(): Boolean = showShare.value

    fun setQuotes(value: List<QuoteBean>) {
        quotes.value = value
    }

    /**
     * Stores the value as is, leaving collected and hasNext unchanged; use moveToIndex to keep
     * them in step.
     */
    fun setIndex(value: Int) {
        index.intValue = value
    }

    fun setCollected(value: Boolean) {
        collected.value = value
    }

    fun setHasNext(value: Boolean) {
        hasNext.value = value
    }

    fun setBackground(value: HabitQuoteBackgroundUiState) {
        background.value = value
    }

    fun setShowShare(value: Boolean) {
        showShare.value = value
    }
}
