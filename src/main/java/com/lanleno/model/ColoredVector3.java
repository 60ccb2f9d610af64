/*
 * Mutable point with float x, y and z coordinates plus an alpha that starts at 0xFF.
 */
package com.lanleno.model;

public class ColoredVector3 {
    public float z;
    public int alpha = 0xFF;
    public float x;
    public float y;

    public ColoredVector3() {
    }

    public void set(float newX, float newY, float newZ) {
        x = newX;
        y = newY;
        z = newZ;
    }

    /**
     * Only the coordinates are copied, and alpha keeps its own value.
     */
    public void copyFrom(ColoredVector3 src) {
        set(src.x, src.y, src.z);
    }

    public ColoredVector3(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
