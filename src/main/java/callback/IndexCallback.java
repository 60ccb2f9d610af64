/*
 * Reports a changed index through a single callback.
 */
package callback;

public interface IndexCallback {
    void onChange(int index);
}
