/*
 * Decides whether an item at a given position is accepted.
 */
package callback;

public interface ItemFilter {
    boolean accept(Object item, int position);
}
