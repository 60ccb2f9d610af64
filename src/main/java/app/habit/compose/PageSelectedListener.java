/*
 * Single-method listener that receives one int position.
 */
package app.habit.compose;

public interface PageSelectedListener {
    void onPageSelected(int position);
}
