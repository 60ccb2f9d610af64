/*
 * One-method callback that receives a new float value when invoked.
 */
package app.settings;

public interface VolumeChangeListener {
    void onVolumeChanged(float newValue);
}
