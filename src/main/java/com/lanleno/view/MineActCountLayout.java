/*
 * Draws its rows itself in onDraw rather than through child views, from a copy of the list passed
 * to setEntryList. Each row takes an equal share of the padded height. The name column is 35% of
 * the width, followed by the bar area, and room measured for a four-digit count is kept at the
 * right. Bar length scales each item's getOrder value against the largest value in the list.
 */
package com.lanleno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanleno.model.ActOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity count card body: one row per activity in list order, its name on the left, then a
 * bar whose length is its count relative to the largest count, then the count.
 */
public class MineActCountLayout extends LinearLayout {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private List<ActOrderItem> entries = new ArrayList<>();

    public MineActCountLayout(Context context) {
        this(context, null);
    }

    public MineActCountLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineActCountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A LinearLayout skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(MoodTrendView.resolveAccent(context));
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(12.0F * density);
    }

    public void setEntryList(List<ActOrderItem> entries) {
        // The list is copied, so later changes to the caller's list only show after another call.
        this.entries = entries == null ? new ArrayList<ActOrderItem>() : new ArrayList<>(entries);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = entries.size();
        if (size == 0) {
            return;
        }
        int max = 0;
        for (ActOrderItem item : entries) {
            max = Math.max(max, item.getOrder());
        }
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // A 200 px content height with 4 entries gives 50 px rows; more entries make the rows
        // thinner, and nothing scrolls.
        float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) size;
        float nameWidth = (right - left) * 0.35F;
        float countWidth = textPaint.measureText("0000");
        float barLeft = left + nameWidth;
        // This is the width left for the bar once the count label fits: content width 300 px gives
        // a 105 px name column, and with a 40 px count width barMax is 155 px.
        float barMax = right - countWidth - barLeft;
        float barHeight = Math.min(rowHeight * 0.5F, 12.0F * density);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < size; i++) {
            ActOrderItem item = entries.get(i);
            float centerY = getPaddingTop() + rowHeight * i + rowHeight / 2.0F;
            // Shifts the baseline so the middle of the text sits on centerY; ascent is negative,
            // so this moves the baseline down.
            float textY = centerY - (metrics.ascent + metrics.descent) / 2.0F;
            String name = item.getAct() == null ? "" : item.getAct().getActNameString(getContext());
            // breakText counts how many characters fit in the name column minus an 8dp gap; longer
            // names are cut off without an ellipsis.
            int chars = textPaint.breakText(name, true, nameWidth - 8.0F * density, null);
            canvas.drawText(name, 0, chars, left, textY, textPaint);
            // With barMax 155, counts 3 and 6 give bars of 77.5 px and 155 px; a list whose counts
            // are all 0 draws zero-length bars.
            float barLength = max == 0 ? 0.0F : barMax * item.getOrder() / max;
            bar.set(barLeft, centerY - barHeight / 2.0F, barLeft + barLength, centerY + barHeight / 2.0F);
            canvas.drawRoundRect(bar, barHeight / 2.0F, barHeight / 2.0F, barPaint);
            canvas.drawText(String.valueOf(item.getOrder()), barLeft + barLength + 4.0F * density, textY, textPaint);
        }
    }
}
