package com.lorberio.libbase.adapter;

import android.widget.TextView;

/**
 * Collects text settings for one TextView and passes them to the holder in apply(). Whichever of
 * setText and setTextRes was called last decides the source, through usingText.
 */
public class TextBinder {
    public AdapterViewHolder holder;
    public TextView textView;
    public int textRes;
    public CharSequence text;
    public int textColor;
    public boolean usingText;

    public TextBinder(AdapterViewHolder holder, TextView textView) {
        this.holder = holder;
        this.textView = textView;
    }

    public void apply() {
        this.holder.setText(this);
    }

    public TextBinder setTextRes(int resId) {
        textRes = resId;
        usingText = false;
        return this;
    }

    public TextBinder setText(CharSequence text) {
        this.text = text;
        usingText = true;
        return this;
    }

    public TextBinder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
