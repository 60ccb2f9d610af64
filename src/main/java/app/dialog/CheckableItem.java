package app.dialog;

/**
 * A list item that carries a checked state of its own.
 */
public interface CheckableItem {
    boolean isItemChecked();

    void setItemChecked(boolean checked);
}
