package app.dialog;

/**
<<<<<<< HEAD
 * A list item that carries its own checked state, for lists with a selection mode.
 */
public interface CheckableItem {

=======
 * A list item that carries a checked state of its own.
 */
public interface CheckableItem {
>>>>>>> misc
    boolean isItemChecked();

    void setItemChecked(boolean checked);
}
