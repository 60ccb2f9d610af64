/*
 * Java-callable entry points that replace a ComponentActivity's content with one of four Compose
 * settings screens: drink2, habit, quote and drink. Each public show method calls setContent, then
 * a *Content composable that wraps the screen in ExportScaffold, then a *Body composable. The
 * *Body composable turns the Java-style OpacityChangeListener, BackgroundSelectListener and
 * Runnable objects into Kotlin lambdas for panelWithFlag, habitPreviewAt, previewHabitCard or
 * textPanel. The object keeps no state of its own. Values go down as they were passed, except that
 * both drink counts are clamped to 0..100.
 */
package app.widget

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import ui.ExportScaffold

object WidgetSettingComposeBridge {

    /**
     * Builds the second drink screen. This method itself calls none of the callbacks; it only
     * passes them down, wrapped, to panelWithFlag.
     */
    @JvmStatic
    fun showDrink2(
        activity: ComponentActivity,
        opacity: Float,
        selectedCount: Int,
        showBorder: Boolean,
        onOpacityChanged: OpacityChangeListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        // setContent replaces whatever composition the activity already shows, so a later call to
        // any show method swaps this screen out entirely.
        activity.setContent {
            drink2Content(
                opacity = opacity,
                selectedCount = selectedCount,
                showBorder = showBorder,
                onOpacityChanged = onOpacityChanged,
                onSave = onSave,
                onClose = onClose
            )
        }
    }

    /**
     * Wraps the body in ExportScaffold so that all four screens share the same outer composable.
     */
    @Composable
    private fun drink2Content(
        opacity: Float,
        selectedCount: Int,
        showBorder: Boolean,
        onOpacityChanged: OpacityChangeListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        ExportScaffold {
            drink2Body(opacity, selectedCount, showBorder, onOpacityChanged, onSave, onClose)
        }
    }

    @Composable
    private fun drink2Body(
        opacity: Float,
        selectedCount: Int,
        showBorder: Boolean,
        onOpacityChanged: OpacityChangeListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        // Counts outside 0..100 are pinned to the nearest end before reaching the panel: 150
        // becomes 100, -5 becomes 0, and 42 stays 42.
        val clampedProgress = selectedCount.coerceIn(0, 100)
        // Each lambda converts a panel event into a call on the Java-side interface, so the panel
        // never holds the listener objects themselves.
        panelWithFlag(
            opacity = opacity,
            progress = clampedProgress,
            showBorder = showBorder,
            onOpacityChanged = { setDrink2Opacity(onOpacityChanged, it) },
            onSave = { runDrink2Save(onSave) },
            onClose = { runDrink2Close(onClose) }
        )
    }

    /**
     * Forwards the panel's float unchanged; unlike selectedCount, opacity gets no clamping here.
     */
    private fun setDrink2Opacity(listener: OpacityChangeListener, value: Float) {
        listener.onChanged(value)
    }

    /**
     * Runs the save action synchronously, inside the panel's event callback.
     */
    private fun runDrink2Save(action: Runnable) {
        action.run()
    }

    private fun runDrink2Close(action: Runnable) {
        action.run()
    }

    /**
     * Builds the habit screen with separate background and card opacities. Each has its own
     * listener, so a change reported for one value reaches only the matching
     * OpacityChangeListener.
     */
    @JvmStatic
    fun showHabit(
        activity: ComponentActivity,
        bgOpacity: Float,
        cardOpacity: Float,
        habits: List<Any>,
        onBgOpacityChanged: OpacityChangeListener,
        onCardOpacityChanged: OpacityChangeListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        activity.setContent {
            habitContent(
                bgOpacity = bgOpacity,
                cardOpacity = cardOpacity,
                items = habits,
                onBgOpacityChanged = onBgOpacityChanged,
                onCardOpacityChanged = onCardOpacityChanged,
                onSave = onSave,
                onClose = onClose
            )
        }
    }

    @Composable
    private fun habitContent(
        bgOpacity: Float,
        cardOpacity: Float,
        items: List<Any>,
        onBgOpacityChanged: OpacityChangeListener,
        onCardOpacityChanged: OpacityChangeListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        ExportScaffold {
            habitBody(
                bgOpacity = bgOpacity,
                cardOpacity = cardOpacity,
                items = items,
                onBgOpacityChanged = onBgOpacityChanged,
                onCardOpacityChanged = onCardOpacityChanged,
                onSave = onSave,
                onClose = onClose
            )
        }
    }

    /**
     * The habits list arrives as List<Any> and goes to habitPreviewAt as items with no filtering
     * or casting.
     */
    @Composable
    private fun habitBody(
        bgOpacity: Float,
        cardOpacity: Float,
        items: List<Any>,
        onBgOpacityChanged: OpacityChangeListener,
        onCardOpacityChanged: OpacityChangeListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        habitPreviewAt(
            bgOpacity = bgOpacity,
            cardOpacity = cardOpacity,
            items = items,
            onBgOpacityChanged = { setBgOpacity(onBgOpacityChanged, it) },
            onCardOpacityChanged = { setCardOpacity(onCardOpacityChanged, it) },
            onSave = { runHabitSave(onSave) },
            onClose = { runHabitClose(onClose) }
        )
    }

    /**
     * Background and card setters are separate functions, so swapping their arguments at the call
     * site would route each opacity to the other listener.
     */
    private fun setBgOpacity(listener: OpacityChangeListener, value: Float) {
        listener.onChanged(value)
    }

    private fun setCardOpacity(listener: OpacityChangeListener, value: Float) {
        listener.onChanged(value)
    }

    private fun runHabitSave(action: Runnable) {
        action.run()
    }

    private fun runHabitClose(action: Runnable) {
        action.run()
    }

    /**
     * Builds the quote screen. quoteText and selectedBgName are renamed to text and
     * selectedBackgroundName on the way down but are otherwise unchanged. backgrounds, like
     * habits, is an untyped list forwarded as given.
     */
    @JvmStatic
    fun showQuote(
        activity: ComponentActivity,
        opacity: Float,
        quoteText: String,
        author: String,
        showAuthor: Boolean,
        selectedBgName: String,
        backgrounds: List<Any>,
        onOpacityChanged: OpacityChangeListener,
        onBackgroundSelected: BackgroundSelectListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        activity.setContent {
            quoteContent(
                opacity = opacity,
                text = quoteText,
                author = author,
                showAuthor = showAuthor,
                selectedBackgroundName = selectedBgName,
                backgrounds = backgrounds,
                onOpacityChanged = onOpacityChanged,
                onBackgroundSelected = onBackgroundSelected,
                onSave = onSave,
                onClose = onClose
            )
        }
    }

    @Composable
    private fun quoteContent(
        opacity: Float,
        text: String,
        author: String,
        showAuthor: Boolean,
        selectedBackgroundName: String,
        backgrounds: List<Any>,
        onOpacityChanged: OpacityChangeListener,
        onBackgroundSelected: BackgroundSelectListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        ExportScaffold {
            quoteBody(
                opacity = opacity,
                text = text,
                author = author,
                showAuthor = showAuthor,
                selectedBackgroundName = selectedBackgroundName,
                backgrounds = backgrounds,
                onOpacityChanged = onOpacityChanged,
                onBackgroundSelected = onBackgroundSelected,
                onSave = onSave,
                onClose = onClose
            )
        }
    }

    @Composable
    private fun quoteBody(
        opacity: Float,
        text: String,
        author: String,
        showAuthor: Boolean,
        selectedBackgroundName: String,
        backgrounds: List<Any>,
        onOpacityChanged: OpacityChangeListener,
        onBackgroundSelected: BackgroundSelectListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        // previewHabitCard renders the quote screen here. Its background callback must deliver a
        // QuoteInfo, because selectQuoteBackground accepts only that type.
        previewHabitCard(
            opacity = opacity,
            text = text,
            author = author,
            showAuthor = showAuthor,
            selectedBackgroundName = selectedBackgroundName,
            backgrounds = backgrounds,
            onOpacityChanged = { setQuoteOpacity(onOpacityChanged, it) },
            onBackgroundSelected = { selectQuoteBackground(onBackgroundSelected, it) },
            onSave = { runQuoteSave(onSave) },
            onClose = { runQuoteClose(onClose) }
        )
    }

    private fun setQuoteOpacity(listener: OpacityChangeListener, value: Float) {
        listener.onChanged(value)
    }

    /**
     * Passes the chosen QuoteInfo object itself, so the listener receives bgName, opacity and the
     * other fields exactly as the panel built them.
     */
    private fun selectQuoteBackground(listener: BackgroundSelectListener, value: QuoteInfo) {
        listener.onSelected(value)
    }

    private fun runQuoteSave(action: Runnable) {
        action.run()
    }

    private fun runQuoteClose(action: Runnable) {
        action.run()
    }

    /**
     * Builds the first drink screen. Unlike showDrink2, it takes a caller-formatted progressText
     * instead of a showBorder flag and renders it through textPanel.
     */
    @JvmStatic
    fun showDrink(
        activity: ComponentActivity,
        opacity: Float,
        selectedCount: Int,
        progressText: String,
        onOpacityChanged: OpacityChangeListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        activity.setContent {
            drinkContent(
                opacity = opacity,
                selectedCount = selectedCount,
                progressText = progressText,
                onOpacityChanged = onOpacityChanged,
                onSave = onSave,
                onClose = onClose
            )
        }
    }

    @Composable
    private fun drinkContent(
        opacity: Float,
        selectedCount: Int,
        progressText: String,
        onOpacityChanged: OpacityChangeListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        ExportScaffold {
            drinkBody(
                opacity = opacity,
                selectedCount = selectedCount,
                progressText = progressText,
                onOpacityChanged = onOpacityChanged,
                onSave = onSave,
                onClose = onClose
            )
        }
    }

    @Composable
    private fun drinkBody(
        opacity: Float,
        selectedCount: Int,
        progressText: String,
        onOpacityChanged: OpacityChangeListener,
        onSave: Runnable,
        onClose: Runnable
    ) {
        // Same clamp as in drink2Body, but progressText is not derived from the clamped value.
        // With selectedCount 120 the panel gets progress 100, while the text stays exactly as the
        // caller wrote it.
        val clampedProgress = selectedCount.coerceIn(0, 100)
        textPanel(
            opacity = opacity,
            progress = clampedProgress,
            text = progressText,
            onOpacityChanged = { setDrinkOpacity(onOpacityChanged, it) },
            onSave = { runAction(onSave) },
            onClose = { runDismissAction(onClose) }
        )
    }

    private fun setDrinkOpacity(listener: OpacityChangeListener, value: Float) {
        listener.onChanged(value)
    }

    /**
     * Despite its generic name, this helper serves only the drink screen's save callback.
     */
    private fun runAction(action: Runnable) {
        action.run()
    }

    /**
     * Only calls run; this object never finishes the activity itself, so any closing work belongs
     * inside the Runnable.
     */
    private fun runDismissAction(action: Runnable) {
        action.run()
    }
}
