package com.lanleno.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose letters get a border glow in borderColor (the quote share card: the outline is the
 * opposite of the text colour so the quote reads on any background).
 */
public class BorderTextView extends AppCompatTextView {

    public int borderColor;
    public float borderWidth;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    /** Binding adapter of the share layout: the outline colour. */
    public static void setBorderColor(BorderTextView view, int color) {
        view.borderColor = color;
        view.setShadowLayer(view.borderWidth, 0, 0, color);
    }
}
