/*
 * Draws two ranked text columns directly in onDraw, from copies of the lists given to setActLists.
 * Both columns share one row height based on the longer list, so row i lines up across the two
 * columns. Each row shows its 1-based position and the activity name left-aligned in grey. The
 * item's getRank value is right-aligned at the column's right edge in the accent colour.
 */
package com.lanleno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanleno.model.ActRankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity/mood ranking card body: the activities most often recorded with good moods in the
 * left column and those most often recorded with bad moods in the right column, each row
 * "position. name  count" in list order.
 */
public class MineActMoodLayout extends LinearLayout {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ActRankItem> goodList = new ArrayList<>();
    private List<ActRankItem> badList = new ArrayList<>();

    public MineActMoodLayout(Context context) {
        this(context, null);
    }

    public MineActMoodLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineActMoodLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A LinearLayout does not call onDraw unless this flag is cleared.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(12.0F * density);
        countPaint.setColor(MoodTrendView.resolveAccent(context));
        countPaint.setTextSize(12.0F * density);
        countPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setActLists(List<ActRankItem> goodList, List<ActRankItem> badList) {
        // Both lists are copied, and null becomes empty, so onDraw never sees null.
        this.goodList = goodList == null ? new ArrayList<ActRankItem>() : new ArrayList<>(goodList);
        this.badList = badList == null ? new ArrayList<ActRankItem>() : new ArrayList<>(badList);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0F;
        // The row count comes from the longer list, and the shorter column leaves its lower rows
        // blank: 5 good and 3 bad items give 5 rows, with the last two blank on the right.
        int rows = Math.max(goodList.size(), badList.size());
        if (rows == 0) {
            return;
        }
        float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) rows;
        drawColumn(canvas, goodList, left, columnWidth - 8.0F * density, rowHeight);
        // Each column is half the content width less 8dp. The right column starts 8dp past the
        // middle, so the two columns are separated by a 16dp gutter.
        drawColumn(canvas, badList, left + columnWidth + 8.0F * density, columnWidth - 8.0F * density, rowHeight);
    }

    private void drawColumn(Canvas canvas, List<ActRankItem> items, float left, float width, float rowHeight) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < items.size(); i++) {
            ActRankItem item = items.get(i);
            // The baseline is centred in row i the same way in both columns. The name paint's
            // metrics are used for the count as well, since both paints are 12dp.
            float textY = getPaddingTop() + rowHeight * i + rowHeight / 2.0F - (metrics.ascent + metrics.descent) / 2.0F;
            String count = String.valueOf(item.getRank());
            // The name gets the width the count leaves, minus a gap of 4 px (not scaled by
            // density).
            float nameWidth = width - countPaint.measureText(count) - 4.0F;
            String name = (i + 1) + ". " + (item.getAct() == null ? "" : item.getAct().getActNameString(getContext()));
            // Clamping at 0 keeps breakText from getting a negative width; a name that is too
            // wide, including its position prefix, is cut.
            int chars = textPaint.breakText(name, true, Math.max(0.0F, nameWidth), null);
            canvas.drawText(name, 0, chars, left, textY, textPaint);
            // With the count paint aligned RIGHT, x = left + width is the right edge of the count.
            canvas.drawText(count, left + width, textY, countPaint);
        }
    }
}
