/*
 * One-method callback that receives a new float value, usable as a lambda.
 */
package app.settings;

public interface SliderListener {
    void onSliderValueChanged(float newValue);
}
