/*
 * Reports a selected integer value through a single callback.
 */
package callback;

public interface IntCallback {
    void onSelected(int selected);
}
