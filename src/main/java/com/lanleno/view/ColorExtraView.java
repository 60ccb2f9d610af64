package com.lanleno.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The extra colour panel (brush colours beyond the picker's, or canvas colours): the same
 * swatch row with a wider palette and no "more" swatch.
 */
public class ColorExtraView extends ColorPickerView {

    public static final int[] EXTRA_COLORS = {
            0xFFFFFFFF, 0xFF9E9E9E, 0xFF795548, 0xFFF48FB1, 0xFFFFCC80, 0xFFFFF59D, 0xFFA5D6A7, 0xFF80DEEA,
            0xFF90CAF9, 0xFFCE93D8
    };

    public ColorExtraView(Context context) {
        this(context, null);
    }

    public ColorExtraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorExtraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int[] getColors() {
        return EXTRA_COLORS;
    }
}
