/*
 * Draws LENGTH circles for the digits held in a StringBuilder, filling one circle per typed digit.
 * The edit methods change the buffer, clear or set the error flag, and request a redraw. onMeasure
 * and onDraw use the same radius and gap, so the dots fit the measured size.
 */
package com.lanleno.lock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.intent.ScreenUtils;

/** Four dots for a four-digit PIN: a filled dot per digit typed, red after a wrong PIN. */
public class PasswordInputView extends View {

    public static final int LENGTH = 4;

    public final StringBuilder password = new StringBuilder();
    public boolean error;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius = ScreenUtils.dpToPxInt(8);
    public final float gap = ScreenUtils.dpToPxInt(24);

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(ScreenUtils.dpToPxInt(1));
    }

    /** Adds one typed digit. */
    public void setPassword(String digit) {
        // Digits past LENGTH are ignored, but the error colour is still cleared.
        if (password.length() < LENGTH) {
            password.append(digit);
        }
        error = false;
        invalidate();
    }

    public void deleteLast() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
        }
        error = false;
        invalidate();
    }

    public void clear() {
        password.setLength(0);
        error = false;
        invalidate();
    }

    public void showError() {
        error = true;
        // Clears the digits along with setting the flag, so the dots are drawn red and empty until
        // the next digit clears the flag.
        password.setLength(0);
        invalidate();
    }

    public String getPassword() {
        return password.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With radius r and gap g the dots need 8r + 3g across, plus padding; resolveSize lets the
        // parent's spec limit or override this.
        int width = (int) (LENGTH * radius * 2 + (LENGTH - 1) * gap + getPaddingLeft() + getPaddingRight());
        // The height is one dot diameter plus padding and 2 extra pixels.
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom()) + 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = LENGTH * radius * 2 + (LENGTH - 1) * gap;
        // Centres the dot row in the actual width; x is the first centre, and each step moves one
        // diameter plus a gap.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        paint.setColor(error ? Color.RED : Color.DKGRAY);
        for (int i = 0; i < LENGTH; i++) {
            paint.setStyle(i < password.length() ? Paint.Style.FILL : Paint.Style.STROKE);
            // Each circle is drawn one pixel smaller than radius, which leaves room for the
            // outline of the empty dots.
            canvas.drawCircle(x, y, radius - 1, paint);
            x += radius * 2 + gap;
        }
    }
}
