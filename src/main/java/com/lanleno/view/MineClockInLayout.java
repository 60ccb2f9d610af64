package com.lanleno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanleno.database.clover.CloverManager;
import com.lanleno.model.ClockInDay;
import com.lanleno.utils.SharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.datetime.DateUtils;

/**
 * Clock-in row of the current week: seven dots from the first day of the week (the weekday
 * labels mine_week_0..6 sit under them), filled for the days already clocked in and outlined
 * for the others. refreshData reads the clock-in days again.
 */
public class MineClockInLayout extends LinearLayout {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean[] clockedIn = new boolean[7];

    public MineClockInLayout(Context context) {
        this(context, null);
    }

    public MineClockInLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineClockInLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        int color = MoodTrendView.resolveAccent(context);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.5F * getResources().getDisplayMetrics().density);
        strokePaint.setColor(color);
    }

    public void refreshData() {
        ClockInDay clockInDay = CloverManager.getInstance().getClockInDay();
        Set<String> days = new HashSet<>();
        if (clockInDay != null && clockInDay.days != null) {
            days.addAll(clockInDay.days);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        long weekStart = DateUtils.getStartOfWeek(System.currentTimeMillis(), SharedPrefUtils.getWeekStartDefault());
        for (int i = 0; i < 7; i++) {
            // Noon of each day, so a daylight-saving shift cannot move it into a neighbour day
            long dayNoon = weekStart + i * 86400000L + 43200000L;
            clockedIn[i] = days.contains(format.format(new Date(dayNoon)));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7.0F;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(slot, height) / 2.0F * 0.6F;
        float centerY = getPaddingTop() + height / 2.0F;
        for (int i = 0; i < 7; i++) {
            float centerX = getPaddingLeft() + slot * i + slot / 2.0F;
            canvas.drawCircle(centerX, centerY, radius, clockedIn[i] ? fillPaint : strokePaint);
        }
    }
}
