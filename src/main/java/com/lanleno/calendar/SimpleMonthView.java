/*
 * Draws each day cell of a month grid: the day number, the scheme markers and a touch ripple that
 * grows from the press point. onPreviewHook sizes the marker ring and the ripple limits from the
 * cell size before any cell is drawn. onTouchEvent starts the ripple on press and clears it on
 * release. onDraw advances the ripple progress on every frame and re-posts an invalidate on a
 * main-thread handler until the limit is reached. Marker layout depends on the colour count: one
 * ring for a single colour, up to two rows of dots for several, or a small dot when there are
 * none.
 */
package com.lanleno.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.haibin.calendarview.MonthView;

import java.util.ArrayList;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import com.haibin.calendarview.CalendarDate;

import app.intent.ScreenUtils;

import androidx.core.content.ContextCompat;

public class SimpleMonthView extends MonthView {

    /**
     * Radius of the single-scheme ring and the full radius the ripple grows to; set in
     * onPreviewHook.
     */
    public int rippleRadius;

    public SimpleMonthView(Context context) {
        super(context);
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStyle(Paint.Style.FILL);
        // The ripple colour comes from the theme's colorRipple attribute, with a translucent black
        // used when the lookup fails.
        int color = resolveColorAttr(context, R.attr.colorRipple, Color.parseColor("#1A000000"));
        ripplePaint.setColor(color);
    }

    /**
     * Any exception from the lookup yields def, including ContextCompat.getColor failing on
     * resource id 0 when the attribute is missing.
     */
    public static Integer resolveColorAttr(Context ctx, int attrRes, Integer def) {
        try {
            return ContextCompat.getColor(ctx, resolveAttrResId(ctx.getTheme(), attrRes));
        } catch (Exception ignore) {
            // ignore
        }
        return def;
    }

    /**
     * With resolveRefs true the attribute is followed to its final resource; resourceId stays 0
     * when the attribute is absent or holds a literal value rather than a reference.
     */
    public static int resolveAttrResId(Resources.Theme theme, int attrRes) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attrRes, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Nothing is prepared per loop; all sizing is done in onPreviewHook.
     */
    @Override
    public void onLoopStart(int w, int h) {

    }

    /**
     * rippleRadius is two fifths of the shorter cell side, using integer division: a 100x120 cell
     * gives 100/5*2 = 40.
     */
    @Override
    public void onPreviewHook() {
        // 设置选中的item中圆形的半径
        rippleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

        // The limits scale inversely with cell height and replace the field defaults: if 46dp is
        // 138px and the cell is 138px tall, max is 250 and the fade range is 10. A cell height of
        // 0 throws ArithmeticException here.
        rippleMaxSize = ScreenUtils.dpToPxInt(46) * 250 / mItemHeight;
        rippleFadeRange = ScreenUtils.dpToPxInt(46) * 10 / mItemHeight;

        // Stroke style turns the single-scheme circle below into an outline; the no-colour dot
        // uses the same paint.
        mSelectedPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, CalendarDate calendarDate, int x, int y) {
        calendarDate.prepareSchemes();
        // Only one scheme with exactly one colour draws the ring and returns; one scheme with any
        // other colour count draws nothing.
        if (calendarDate.getSchemeCount() == 1) {
            ArrayList<Integer> schemeColors = calendarDate.getSchemeColors();
            if (schemeColors.size() == 1) {
                float cx = x + mItemWidth / 2f;
                float cy = y + mItemHeight / 2f;
                mSelectedPaint.setColor(schemeColors.get(0));
                canvas.drawCircle(cx, cy, rippleRadius, mSelectedPaint);
                return;
            }
        } else {
            ArrayList<Integer> schemeColors = calendarDate.getSchemeColors();
            calendarDate.markSchemesDrawn();
            if (schemeColors.size() > 0) {
                // At most four dots go on the upper row and the rest on the lower: 6 colours give
                // rows of 4 and 2, and 3 colours give 3 and 0.
                final int maxSize = 4;

                int count = schemeColors.size();
                int count1 = Math.min(count, maxSize);
                int count2 = Math.max(count - maxSize, 0);

                // Sizes are in units of 1/47 of the cell width: a 94px cell gives a unit of 2, a
                // dot diameter of 10 and a gap of 6.
                float unit = mItemWidth / 47f;

                float pointW = 5 * unit;
                float pointS = 3 * unit;

                // The lower row's centre sits half a dot above the cell bottom; the upper row sits
                // one more dot plus two units higher.
                float y0 = y + mItemHeight - pointW / 2 - pointW - unit * 2;
                float y1 = y + mItemHeight - pointW / 2;

                // 计算每行起始 x 坐标（居中）
                float startX0 = x + (mItemWidth - (count1 * pointW + (count1 - 1) * pointS)) / 2f;
                // Each row is centred by subtracting its width, count dots plus count-1 gaps, from
                // the cell width: 4 dots of 10 with 6px gaps span 58, so a 94px cell starts at
                // x+18. An empty lower row gives a negative width, but its loop draws nothing.
                float startX1 = x + (mItemWidth - (count2 * pointW + (count2 - 1) * pointS)) / 2f;

                // 前 4 个在上排
                for (int i = 0; i < count1; i++) {
                    mSchemePaint.setColor(schemeColors.get(i));
                    float cx = startX0 + i * pointW + i * pointS + pointW / 2;
                    canvas.drawCircle(cx, y0, pointW / 2f, mSchemePaint);
                }

                // 其余在下排
                for (int i = 0; i < count2; i++) {
                    mSchemePaint.setColor(schemeColors.get(i + count1));
                    float cx = startX1 + i * pointW + i * pointS + pointW / 2;
                    canvas.drawCircle(cx, y1, pointW / 2f, mSchemePaint);
                }
            } else {
                // With no colours, the dot's radius is half the 6dp dimension and its centre is
                // one full dimension above the cell bottom.
                float radius = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                float cx = x + mItemWidth / 2f;
                float cy = y + mItemHeight - radius;

                canvas.drawCircle(cx, cy, radius / 2f, mSelectedPaint);
            }
        }
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme) {

        // Draws nothing for the selected state.
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float cy = y + mTextBaseLine;
        // A selected cell always uses mSelectTextPaint. Otherwise the calendar's own selected
        // flag, then today, chooses the paint, and cells with schemes use the scheme variants.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    mSelectTextPaint);
        } else if (hasScheme) {
            calendar.getSchemeCount();

            Paint p = calendar.isSelected() ? mSelectedDayTextPaint : calendar.isToday() ? mSchemeTodayTextPaint : mSchemeTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    p);
        } else {
            Paint p = calendar.isSelected() ? mSelectedDayTextPaint : calendar.isToday() ? mCurDayTextPaint : mCurMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    p);
        }
    }

    public int paddingSmall = ScreenUtils.dpToPxInt(2);
    public int paddingMedium = ScreenUtils.dpToPxInt(4);
    public int paddingLarge = ScreenUtils.dpToPxInt(10);


    /**
     * 波纹动画每帧的间隔（毫秒）
     */
    public int rippleSpeed = 16;

    /**
     * 波纹最大扩散距离
     */
    public int rippleMaxSize = 400;

    /**
     * 波纹末段减速的范围
     */
    public int rippleFadeRange = 10;

    /**
     * 当前波纹扩散进度
     */
    public float rippleProgress = 0;

    /**
     * ItemView 是否处于波纹动画中
     */
    public boolean rippling;

    /**
     * 波纹画笔
     */
    public Paint ripplePaint = new Paint();

    /**
     * 最近一个 ACTION_DOWN 的点击位置
     */
    public PointF touchPoint = new PointF();

    /**
     * Progress is reset to 0 and any pending frame is removed before the redraw, so a new press
     * restarts the ripple instead of running two frame chains.
     */
    public void startRipple(MotionEvent e) {

        rippling = true;
        rippleProgress = 0;

        rippleHandler.removeCallbacks(rippleTask);

        // touchPoint takes the point derived from the event's x and y and becomes the ripple
        // centre in onDraw.
        resolveTouchPoint(touchPoint, e.getX(), e.getY());

        invalidate();
    }

    /**
     * 用于每次 post 推进动画状态的 Handler
     */
    public final Handler rippleHandler = new Handler(Looper.getMainLooper());

    /**
     * 波纹动画定时刷新任务
     */
    public final Runnable rippleTask = new Runnable() {
        // Only invalidates; onDraw advances the progress and posts this task again while the
        // ripple runs.
        @Override
        public void run() {
            invalidate();
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs while progress * rippleSpeed < rippleMaxSize. Example: max 250 and speed 16 give
        // steps of 3 while progress is below 10.4, then steps of 0.2 until progress passes 15.625.
        if (rippling && rippleMaxSize > rippleSpeed * rippleProgress) {

            // Three phases: steps of 3 until progress*speed reaches two thirds of the limit, steps
            // of 0.2 once it comes within rippleFadeRange frames of the limit, and steps of 1 in
            // between.
            if (rippleProgress < 2 * rippleMaxSize / (rippleSpeed * 3f)) {
                rippleProgress += 3;
            } else if (rippleProgress * rippleSpeed > rippleMaxSize - rippleFadeRange * rippleSpeed) {
                rippleProgress += 0.2f;
            } else {
                rippleProgress += 1;
            }

            // Each drawn frame schedules the next one after rippleSpeed ms. Once progress*speed
            // reaches the limit, nothing is posted and no circle is drawn, although rippling stays
            // true until release.
            rippleHandler.postDelayed(rippleTask, rippleSpeed);

            canvas.save();

            // 当前扩散半径（逐渐扩大）
            float radius = rippleRadius * (rippleProgress * rippleSpeed / rippleMaxSize);

            // The radius grows linearly toward rippleRadius: progress 10.4 with speed 16 and max
            // 250 gives about 0.67 of it.
            canvas.drawCircle(touchPoint.x, touchPoint.y, radius, ripplePaint);

            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only press and release are handled, so a cancel or move leaves the ripple running until
        // it reaches its limit.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRipple(event);
                break;
            case MotionEvent.ACTION_UP:
                rippling = false;
                rippleProgress = 0;
                rippleHandler.removeCallbacks(rippleTask);
                invalidate();
                break;
        }
        // Every event is still passed to the parent, and the parent's result is returned.
        return super.onTouchEvent(event);
    }

}
