package listener;

/**
 * Told when a list item is clicked, with the item and its position.
 */
public interface OnItemClickListener {
    void onItemClick(Object item, int position);
}
