package app.widget;

/**
 * Receives each opacity the user picks on a widget settings screen.
 */
public interface OpacityChangeListener {
    void onChanged(float opacity);
}
