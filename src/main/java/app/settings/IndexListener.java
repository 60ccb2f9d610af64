/*
 * One-method callback that receives a selected index as an int.
 */
package app.settings;

public interface IndexListener {
    void onIndexChanged(int selectedIndex);
}
