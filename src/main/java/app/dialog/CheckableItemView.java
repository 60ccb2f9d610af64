package app.dialog;

/**
 * A view with a checked state that the select dialogs read and set.
 */
public interface CheckableItemView {
    boolean isItemChecked();

    void setItemChecked(boolean checked);
}
