package app.widget;

/**
 * Receives the background the user picks on the quote widget settings screen.
 */
public interface BackgroundSelectListener {
    void onSelected(QuoteInfo background);
}
