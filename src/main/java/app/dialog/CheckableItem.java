package app.dialog;

/**
 * A list item that carries its own checked state, for lists with a selection mode.
 */
public interface CheckableItem {

    boolean isItemChecked();

    void setItemChecked(boolean checked);
}
