/*
 * Plain View that keeps its own checked flag, flips it from its own click listener, and redraws
 * from that flag and two colours. setChecked is the only place the flag changes, so the redraw and
 * the listener call happen together, and only on a real change.
 */
package com.lorberio.libbase.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: an outlined circle, filled with the selected colour and a white tick when
 * checked. A tap toggles it.
 */
public class RoundCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RoundCheckBox checkBox, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    /**
     * Fill used when checked; setColorSelected replaces it. colorNormal has no setter and always
     * colours the unchecked ring.
     */
    private int colorSelected = Color.parseColor("#FF7C6CF2");
    private int colorNormal = Color.parseColor("#FFBDBDBD");
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public RoundCheckBox(Context context) {
        this(context, null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Installed by the constructor; a later setOnClickListener from outside replaces it, and
        // taps then no longer toggle.
        setOnClickListener(v -> toggle());
    }

    public void setColorSelected(int color) {
        colorSelected = color;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so a listener that calls setChecked with
        // the value it received does not loop.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
            if (onCheckedChangeListener != null) {
                // The flag is stored before the listener runs, so isChecked() inside the callback
                // already returns the new state.
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the smaller side of the padded area and is centred in that area.
        float size = Math.min(w, h);
        if (size <= 0) return;
        // A twelfth of the size, but at least 2 px. Example: size 48 gives stroke 4 and r = 24 - 2
        // = 22, so the ring's outer edge lies at 24, half the size.
        float stroke = Math.max(2f, size / 12f);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // r is the centre line of the stroke, half a stroke in from the edge, so the stroked ring
        // stays inside size.
        float r = size / 2f - stroke / 2f;
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colorSelected);
            // r + stroke / 2 is the full half size, so the filled disc reaches exactly the outer
            // edge the unchecked ring has.
            canvas.drawCircle(cx, cy, r + stroke / 2f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.WHITE);
            tick.reset();
            // The tick's points are fractions of r, so it scales with the box: from left of centre
            // down to a low point, then up to the right.
            tick.moveTo(cx - r * 0.45f, cy);
            tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(colorNormal);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
