/*
 * Builder for one TextView that records a text or a string resource, a colour and a visibility.
 * Each setter returns the same composer so calls chain, and apply() passes the whole composer to
 * holder.setText.
 */
package com.lorberio.libbase.adapter;

import android.widget.TextView;

/**
 * Collects text settings for one TextView and passes them to the holder in apply(). Whichever of
 * setText and setTextRes was called last decides the source, through usingText.
 */
public class BaseTextComposer {
    public AdapterViewHolder holder;
    public TextView textView;
    public int textRes;
    public CharSequence text;
    /**
     * Stays 0, the int default, until setTextColor is called.
     */
    public int textColor;
    public boolean usingText;
    /**
     * -1 marks visibility as not set, since View's visibility constants are 0, 4 and 8.
     */
    public int visibility = -1;

    public BaseTextComposer(AdapterViewHolder holder, TextView textView) {
        this.holder = holder;
        this.textView = textView;
    }

    public void apply() {
        this.holder.setText(this);
    }

    /**
     * The text field is not cleared, so both values stay stored and usingText alone picks the
     * source; setText likewise leaves textRes in place.
     */
    public BaseTextComposer setTextRes(int resId) {
        textRes = resId;
        usingText = false;
        return this;
    }

    public BaseTextComposer setText(CharSequence text) {
        this.text = text;
        usingText = true;
        return this;
    }

    public BaseTextComposer textResId(int resId) {
        return setTextRes(resId);
    }

    public BaseTextComposer text(CharSequence text) {
        return setText(text);
    }

    public BaseTextComposer visibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    public BaseTextComposer setVisibility(int visibility) {
        return visibility(visibility);
    }

    public BaseTextComposer setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
