/*
 * One-method callback with no arguments, so a lambda can implement it.
 */
package app.settings;

public interface ActionListener {
    void onConfirm();
}
