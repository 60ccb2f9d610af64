package app.widget;

/**
 * Receives the position of the widget the user tapped in the widget list.
 */
public interface Consumer {
    void accept(int position);
}
