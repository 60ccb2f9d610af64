/*
 * Builds its swatches once in the constructor from getColors, which a subclass can override to
 * supply another palette; each swatch is a round 28dp view tagged with its colour. A click goes
 * through onSwatchClick. If there is no listener, or the listener returns true, setDefaultColor
 * records the colour and enlarges the matching swatch by 25%. A false return leaves the selection
 * as it was.
 */
package com.lanleno.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches for the brush. The last swatch (TRANSPARENT) stands for "more
 * colours". A tap asks the listener; when it accepts, the swatch shows as selected.
 */
public class ColorPickerView extends LinearLayout {

    public interface OnColorSelectListener {
        boolean onPickerColorSelected(Integer color);
    }

    public static final int[] PICKER_COLORS = {
            Color.BLACK, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, Color.TRANSPARENT
    };

    public OnColorSelectListener listener;
    public Integer selectedColor;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // getColors runs while the superclass is still being constructed, so an override must not
        // rely on subclass instance fields; static arrays, as here, are already set.
        for (int color : getColors()) {
            addView(createSwatch(color));
        }
    }

    public int[] getColors() {
        return PICKER_COLORS;
    }

    public View createSwatch(final int color) {
        View swatch = new View(getContext());
        // Sizes are dp converted to pixels and truncated: at density 2.75, 28dp gives 77 px and
        // the 4dp margin gives 11 px.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        // The ring width is margin / 2 + 1: with an 11 px margin, integer division gives 5, so the
        // ring is 6 px.
        if (color == Color.TRANSPARENT) {
            // "More colours": a ring instead of a fill.
            bg.setStroke(margin / 2 + 1, Color.GRAY);
        } else {
            bg.setColor(color);
        }
        swatch.setBackground(bg);
        // The tag holds the boxed colour, and setDefaultColor matches against it with
        // Integer.equals.
        swatch.setTag(color);
        swatch.setOnClickListener(v -> onSwatchClick(color));
        return swatch;
    }

    public void onSwatchClick(int color) {
        // Without a listener every tap selects. With a listener, only a true return updates the
        // selection; a false return keeps the previous swatch enlarged.
        if (listener == null || listener.onPickerColorSelected(color)) {
            setDefaultColor(color);
        }
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    /** Marks the swatch of this colour as selected; null selects none. */
    public void setDefaultColor(Integer color) {
        selectedColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // equals compares boxed values, so a null colour, or a child without a colour tag, is
            // never selected. Every other swatch is reset to scale 1.
            boolean selected = color != null && color.equals(child.getTag());
            child.setScaleX(selected ? 1.25f : 1f);
            child.setScaleY(selected ? 1.25f : 1f);
        }
    }

    public Integer getSelectedColor() {
        return selectedColor;
    }
}
