package scroll;

/**
 * Receives the vertical scroll offset of a scroll view, in pixels.
 */
public interface ScrollCallback {
    void onScroll(int scrollY);
}
