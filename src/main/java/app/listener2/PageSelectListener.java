/*
 * Callback that receives the index of the page that became selected.
 */
package app.listener2;

public interface PageSelectListener {
    void onPageSelected(int position);
}
