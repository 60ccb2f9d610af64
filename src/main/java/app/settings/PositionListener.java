/*
 * One-method callback receiving a new integer value, usable as a lambda.
 */
package app.settings;

public interface PositionListener {
    void onPositionChanged(int newValue);
}
