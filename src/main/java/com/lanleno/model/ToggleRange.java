/*
 * Pairs a start value and an end value with an enabled flag. Only the flag has a setter, so the
 * bounds stay as the constructor set them unless the public fields are written, and nothing
 * enforces any order between the two bounds.
 */
package com.lanleno.model;

public class ToggleRange {
    public int startValue;
    public boolean enabled;
    public int endValue;

    public ToggleRange(int startValue, int endValue, boolean enabled) {
        this.startValue = startValue;
        this.enabled = enabled;
        this.endValue = endValue;
    }

    public int getStartValue() {
        return startValue;
    }

    public int getEndValue() {
        return endValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
