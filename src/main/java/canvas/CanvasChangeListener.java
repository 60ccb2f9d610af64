package canvas;

/**
 * Told by a BrushView when a stroke starts and whenever its drawing changed (stroke, undo, redo).
 */
public interface CanvasChangeListener {

    void onDrawChanged();

    void onDrawStart();
}
