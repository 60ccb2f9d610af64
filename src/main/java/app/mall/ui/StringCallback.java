/*
 * Single-method callback that hands one action string to its implementer.
 */
package app.mall.ui;

public interface StringCallback {
    void accept(String action);
}
