/*
 * Draws a vertical mood gauge: a round head as wide as the view, a rounded body below it marked by
 * five thin shade strips, and an accent fill rising from the bottom in proportion to progress.
 * onMeasure sets the height to the width plus five strip-and-bar steps, which is the space the
 * strips and the fill use. When progress reaches 1 the fill covers both body and head. The icon in
 * the head then switches to a full version, chosen by a saved boolean preference.
 */
package com.lanleno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lanleno.utils.SharedPrefUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.RectFUtils;
import app.intent.ScreenUtils;

import androidx.core.content.ContextCompat;

/**
 *
 * 宠物界面 - 亲昵度
 */
public class PetMoodBar extends View {

    /**
     * Fill fraction of the body. It is stored unclamped, and any value of 1 or more draws the full
     * state.
     */
    public float progress = 0.1f;
    public Paint whitePaint = new Paint();
    public Paint lightPaint = new Paint();
    public Paint shadePaint = new Paint();
    public Paint accentPaint = new Paint();
    public Drawable drawableLoveFull;
    public Drawable drawableLoveFullGift;
    public Drawable drawableLove;

    public int iconPadding = ScreenUtils.dpToPxInt(7);
    public float barSpacing = ScreenUtils.dpToPx(2.5f);
    public int barHeight = ScreenUtils.dpToPxInt(12);

    public PetMoodBar(Context context) {
        this(context, null);
    }

    public PetMoodBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetMoodBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs);
    }

    /**
     * Drawables are loaded here through the lazy getters, so later getter calls return the cached
     * instances.
     */
    public final void initPaints(Context context, AttributeSet attrs) {

        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);

        lightPaint.setAntiAlias(true);
        lightPaint.setColor(Color.parseColor("#EFE4CA"));

        shadePaint.setAntiAlias(true);
        shadePaint.setColor(Color.parseColor("#E6DBBD"));

        accentPaint.setAntiAlias(true);
        accentPaint.setColor(Color.parseColor("#FF7C8C"));

        drawableLove = getDrawableLove();
        drawableLoveFull = getDrawableLoveFull();
        drawableLoveFullGift = getDrawableLoveFullGift();
    }

    public void refresh() {
        this.postInvalidate();
    }

    public Drawable getDrawableLove() {
        if (null == drawableLove) {
            drawableLove = ContextCompat.getDrawable(getContext(), R.drawable.pet_ic_gift);
        }
        return drawableLove;
    }

    public Drawable getDrawableLoveFull() {
        // 满格时候的icon
        if (null == drawableLoveFull) {
            drawableLoveFull = ContextCompat.getDrawable(getContext(), R.drawable.pet_ic_love);
            // mutate gives this drawable its own state, so the white tint does not reach other
            // users of the same resource.
            drawableLoveFull.mutate();
            drawableLoveFull.setTint(ContextCompat.getColor(getContext(), R.color.white));
        }
        return drawableLoveFull;
    }

    public Drawable getDrawableLoveFullGift() {
        // 满格时候的icon
        if (null == drawableLoveFullGift) {
            drawableLoveFullGift = ContextCompat.getDrawable(getContext(), R.drawable.pet_ic_gift_full);
        }
        return drawableLoveFullGift;
    }

    public RectF rect = new RectF();
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        float centerX = width * 1f / 2;  //中心X坐标
        float centerY = width * 1f / 2;  //中心Y坐标

        // Height left below the square head area. With width 100, barSpacing 5 and barHeight 24,
        // the measured height is 245, so bodyHeight is 145.
        float bodyHeight = (height - width);

        float whiteRadius = (width - iconPadding) * 1f / 2; //中间的浅黄色圆形半径

        float rX = iconPadding * 1f / 2; // 向内收缩的距离

        // The body spans from a quarter to three quarters of the width, and from iconPadding down
        // to the bottom. It is drawn white, then drawn again in the light color after
        // RectFUtils.expand(rect, -rX), over a circle smaller by iconPadding, which leaves a white
        // rim.
        rect.set(width * 1f / 4, iconPadding, width * 3 / 4f, height);
        canvas.drawCircle(centerX, centerY, width * 1f / 2, whitePaint);
        canvas.drawRoundRect(rect, rect.width(), rect.width(), whitePaint);

        RectFUtils.expand(rect, -rX);
        canvas.drawCircle(centerX, centerY, (width - iconPadding) * 1f / 2, lightPaint);
        canvas.drawRoundRect(rect, rect.width(), rect.width(), lightPaint);


        // Strips start at width - rX and step by barSpacing + barHeight. With width 100,
        // iconPadding 14, barSpacing 5 and barHeight 24, they sit at y 93, 122, 151, 180 and 209.
        float startY = width - rX;
        float startX = width * 1f / 4 + rX + barSpacing;
        float endX = width * 3 / 4f - rX - barSpacing;

        float rounded = barSpacing * 1f / 2;
        for (int i = 0; i < 5; i++) {
            rect.set(startX, startY, endX, startY + barSpacing);
            canvas.drawRoundRect(rect, rounded, rounded, shadePaint);
            startY += barSpacing + barHeight;
        }

        float endRectX = width * 3 / 4f - rX;
        float endRectY = height - rX;
        // The fill grows upward from height - rX. In the example above, progress 0.5 gives a top
        // of 238 - 72.5 = 165.5.
        float rectStartY = endRectY - bodyHeight * progress;
        rect.set(width * 1f / 4 + rX, rectStartY, endRectX, endRectY);
        if (progress >= 1f) {
            // At full progress the fill reaches the top of the body, and the head circle is filled
            // too. The circle is centered at centerX on both axes, which equals centerY.
            rect.top = iconPadding;
        }
        canvas.drawRoundRect(rect, rect.width(), rect.width(), accentPaint);
        if (progress >= 1f) {
            canvas.drawCircle(centerX, centerX, whiteRadius, accentPaint);
        }


        Drawable icon;
        if (progress >= 1f) {
            // The full state shows the gift variant only when the stored "pet_mood_gift" flag is
            // true; otherwise it shows the white-tinted icon.
            if (!SharedPrefUtils.getBooleanOr("pet_mood_gift", false)) {
                icon = getDrawableLoveFull();
            } else {
                icon = getDrawableLoveFullGift();
            }
        } else {
            icon = getDrawableLove();
        }
        if (null != icon) {
            // The icon is a square inset by iconPadding on every side of the width-by-width head
            // area.
            int right = width - iconPadding;
            icon.setBounds(iconPadding, iconPadding, right, right);
            icon.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Height is derived from width: width plus five strips and five bars, rounded up. For
        // example, 100 + 25 + 120 = 245.
        int measuredHeight = (int) Math.ceil(measuredWidth + 5 * barSpacing + 5 * barHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }
}
