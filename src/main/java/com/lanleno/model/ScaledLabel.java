/*
 * A label given as a resource id together with either a count or a text. The constructor not
 * chosen leaves text null or count 0, and scale stays 1.0 with no setter.
 */
package com.lanleno.model;

public class ScaledLabel {
    public float scale = 1.0f;
    public int resId;
    public int count;
    public String text;

    public ScaledLabel(int resId, int count) {
        this.resId = resId;
        this.count = count;
    }

    public float getScale() {
        return scale;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public int getResId() {
        return resId;
    }

    public ScaledLabel(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }
}
