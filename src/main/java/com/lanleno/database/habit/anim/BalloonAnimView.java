/*
 * Grows and recolors a three-part balloon while the user keeps pressing it, and reports progress
 * to a listener. A press starts a frame loop posted on the view every 16 ms, and a release pauses
 * it. Each frame turns the frame count into eased progress, tints the three image parts from green
 * through orange to red, and scales the whole view toward maxScale. Measuring sets maxScale,
 * onFinishInflate finds the child views, and reset returns everything to the starting green,
 * unscaled state.
 */
package com.lanleno.database.habit.anim;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import timeutil.TimeConversions;

import app.intent.ScreenUtils;
import app.intent.ViewUtils;

public class BalloonAnimView extends FrameLayout {

    // 绿色: 深 -> 中 -> 亮
    public static final int DARK_GREEN = Color.parseColor("#345A3D");
    public static final int LIGHT_GREEN = Color.parseColor("#8BD59D");
    public static final int BRIGHT_GREEN = Color.parseColor("#82EB9B");

    // 橙色
    public static final int ORANGE = Color.parseColor("#FF9549");
    public static final int BROWN_ORANGE = Color.parseColor("#D07E43");
    public static final int YELLOW = Color.parseColor("#FFC249");

    // 红色: 深 -> 中 -> 亮
    public static final int DARK_RED = Color.parseColor("#602128");
    public static final int CRIMSON = Color.parseColor("#B23040");
    public static final int RED = Color.parseColor("#EF4A5E");


    // 进度达到100%时的缩放比例，在 onMeasure 中计算
    public float maxScale = 1.5f;
    /**
     * Percent from 0 to 100, written only by the frame loop and reset.
     */
    public float progress;
    /**
     * Frames run since the last reset; it survives releases, so a new press resumes the run rather
     * than restarting it.
     */
    public int frameCount = 0;

    public boolean finished;
    public boolean released;
    public boolean touchEnabled = true;
    public BalloonListener listener;
    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public DecelerateInterpolator interpolator = new DecelerateInterpolator();

    /**
     * Length of the full 0 to 100 run, compared against frameCount times 16, so the same
     * millisecond units apply.
     */
    public float totalDuration = TimeConversions.secondsToMillis(5);
    public ImageView balloonPart1;
    public ImageView balloonPart2;
    public ImageView balloonPart3;
    public ImageView editIcon;
    public TextView pressText;

    public BalloonAnimView(Context context) {
        this(context, null);
    }

    public BalloonAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalloonAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

    }

    /**
     * Removing any pending post first keeps a repeated press from running two frame chains at
     * once.
     */
    public final void startFrames() {
        removeCallbacks(frameRunnable);
        postDelayed(frameRunnable, 16);
    }

    /**
     * Clears progress and stops frames but leaves the listener and touchEnabled as they are.
     */
    public void reset() {
        this.finished = false;
        this.progress = 0f;
        this.frameCount = 0;

        stop();

        setScaleX(1f);
        setScaleY(1f);
        this.released = false;

        setTintColors(DARK_GREEN, LIGHT_GREEN, BRIGHT_GREEN);

        updateEditVisibility(true);
    }

    /**
     * Acts only on a change: it shows the views when the icon is hidden and hides them when it is
     * shown. pressText is dereferenced whenever editIcon is non-null, so both must come from the
     * same layout.
     */
    public final void updateEditVisibility(boolean visible) {
        if (visible && editIcon != null && !ViewUtils.isVisible(editIcon)) {
            editIcon.setVisibility(VISIBLE);
            pressText.setVisibility(VISIBLE);
        } else if (!visible && editIcon != null && ViewUtils.isVisible(editIcon)) {
            editIcon.setVisibility(GONE);
            // The press hint is hidden only while it still shows the default press string; any
            // other text set on it stays visible.
            if (TextUtils.equals(pressText.getText().toString(), getResources().getString(R.string.habit_balloon_press))) {
                pressText.setVisibility(GONE);
            }
        }
    }

    public float getProgress() {
        return progress;
    }

    public final void stop() {
        removeCallbacks(frameRunnable);
    }

    /**
     * Only balloonPart1 is null-checked; the other two parts are read whenever it exists.
     */
    public final void setTintColors(int deep, int middle, int bright) {
        if (balloonPart1 != null) {
            balloonPart1.setImageTintList(ColorStateList.valueOf(deep));
            balloonPart2.setImageTintList(ColorStateList.valueOf(middle));
            balloonPart3.setImageTintList(ColorStateList.valueOf(bright));
        }
        invalidate();
    }

    public final void updateTint(float progress) {
        int deep, middle, bright;
        // Each half has its own fraction: progress 25 gives 0.5, halfway from DARK_GREEN to
        // ORANGE, and progress 75 gives 0.5, halfway from ORANGE to DARK_RED.
        if (progress <= 50) {
            float fraction = progress / 50f;
            deep = (int) colorEvaluator.evaluate(fraction, DARK_GREEN, ORANGE);
            middle = (int) colorEvaluator.evaluate(fraction, LIGHT_GREEN, BROWN_ORANGE);
            bright = (int) colorEvaluator.evaluate(fraction, BRIGHT_GREEN, YELLOW);

        } else {
            float fraction = (progress - 50) / 50f;
            deep = (int) colorEvaluator.evaluate(fraction, ORANGE, DARK_RED);
            middle = (int) colorEvaluator.evaluate(fraction, BROWN_ORANGE, CRIMSON);
            bright = (int) colorEvaluator.evaluate(fraction, YELLOW, RED);
        }

        setTintColors(deep, middle, bright);
    }

    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            BalloonAnimView.this.frameCount++;

            // 根据差值器获取当前进度

            float elapsedTime = BalloonAnimView.this.frameCount * 16f;

            if (elapsedTime > BalloonAnimView.this.totalDuration) {
                BalloonAnimView.this.progress = 100f; // 如果超过总时间，直接设置进度为100%
            } else {
                // 根据差值器计算当前进度
                float interpolatedProgress = interpolator.getInterpolation(elapsedTime / BalloonAnimView.this.totalDuration);
                BalloonAnimView.this.progress = interpolatedProgress * 100f; // 将插值转换为百分比
            }

            if (BalloonAnimView.this.progress >= 100) {

                if (!BalloonAnimView.this.finished) {
                    BalloonAnimView.this.finished = true;
                    // With a listener, the loop ends on this frame after onFinish, without
                    // applying that frame's tint and scale. Without one, frames keep running at
                    // 100.
                    if (BalloonAnimView.this.listener != null) {
                        BalloonAnimView.this.listener.onFinish();
                        BalloonAnimView.this.stop();
                        return;
                    }

                }

                BalloonAnimView.this.progress = 100; // 确保进度不会超过100%
            }

            if (BalloonAnimView.this.listener != null) {
                BalloonAnimView.this.listener.onProgress(BalloonAnimView.this.progress);
            }
            updateTint(BalloonAnimView.this.progress);

            // Linear in progress: with maxScale 1.5, progress 50 gives 1.25.
            float scale = 1f + (maxScale - 1f) * (BalloonAnimView.this.progress / 100f);
            setScaleX(scale);
            setScaleY(scale);
            postDelayed(this, 16);
        }
    };

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        balloonPart1 = findViewById(R.id.balloon_part_1);
        balloonPart2 = findViewById(R.id.balloon_part_2);
        balloonPart3 = findViewById(R.id.balloon_part_3);
        editIcon = findViewById(R.id.balloon_edit);
        pressText = findViewById(R.id.balloon_press);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float maxW = ScreenUtils.dpToPxInt(312);

        // The largest scale that keeps the view within 312 dp of width and within the screen
        // height.
        maxScale = Math.min(maxW / (float) (getMeasuredWidth()),
                ScreenUtils.getScreenHeight() / (float) (getMeasuredHeight()));
        // 缩放比例不足 1.2 时缩小自身尺寸后重新计算
        if (maxScale < 1.2f) {
            // Example: a measured width of 300 px against a 312 px limit gives 1.04. Dividing by
            // 1.2 makes the width 250 px and the recomputed scale 1.248. The second result is kept
            // even if it is still under 1.2.
            setMeasuredDimension((int) (getMeasuredWidth() / 1.2f), (int) (getMeasuredHeight() / 1.2f));
            maxScale = Math.min(maxW / (float) (getMeasuredWidth()),
                    ScreenUtils.getScreenHeight() / (float) (getMeasuredHeight()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            int action = event.getAction();
            // Down starts or resumes frames and hides the edit icon, move changes nothing, and
            // every other action, including up and cancel, pauses.
            if (action == MotionEvent.ACTION_DOWN) {
                startFrames();
                updateEditVisibility(false);
            } else if (action == MotionEvent.ACTION_MOVE) {
                // 移动时动画继续
            } else {
                stop();
            }
            invalidate();
            // Consuming every event while enabled lets the later move and up events reach this
            // view.
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setListener(BalloonListener listener) {
        this.listener = listener;
    }

    /**
     * Also pauses any running frames, whichever way the flag is set.
     */
    public void setTouchEnable(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;

        stop();
    }

    /**
     * onProgress gets the current percent each frame. onFinish runs at most once per reset, when
     * progress first reaches 100 with a listener set.
     */
    public interface BalloonListener {

        void onProgress(float progress);

        void onFinish();
    }
}
