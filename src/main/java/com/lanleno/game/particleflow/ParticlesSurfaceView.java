package com.lanleno.game.particleflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * The particle flow of the particle-flow habit action: points of light drift along a slowly
 * turning flow field on the black screen, and a finger on the screen draws them towards it; the
 * colour button changes their colour.
 */
public class ParticlesSurfaceView extends View {

    private static final int COUNT = 600;
    /** The colours the colour button goes through, in turn. */
    public static final int[] COLORS = {Color.rgb(130, 200, 255), Color.rgb(255, 160, 120), Color.rgb(160, 240, 140), Color.rgb(240, 140, 230)};

    private final float[] xs = new float[COUNT];
    private final float[] ys = new float[COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float time;
    private boolean touching;
    private float touchX;
    private float touchY;
    private boolean seeded;
    public int colorIndex;

    public ParticlesSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(COLORS[0]);
    }

    /** The particles take the next colour. */
    public void nextColor() {
        colorIndex = (colorIndex + 1) % COLORS.length;
        paint.setColor(COLORS[colorIndex]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        if (!seeded) {
            for (int i = 0; i < COUNT; i++) {
                xs[i] = random.nextFloat() * width;
                ys[i] = random.nextFloat() * height;
            }
            seeded = true;
        }
        time += 0.01f;
        for (int i = 0; i < COUNT; i++) {
            double angle = Math.sin(xs[i] * 0.005 + time) + Math.cos(ys[i] * 0.005 - time);
            float dx = (float) Math.cos(angle * Math.PI) * 1.5f;
            float dy = (float) Math.sin(angle * Math.PI) * 1.5f;
            if (touching) {
                dx += (touchX - xs[i]) * 0.02f;
                dy += (touchY - ys[i]) * 0.02f;
            }
            xs[i] += dx;
            ys[i] += dy;
            // Points that leave the screen come back at a random place.
            if (xs[i] < 0 || xs[i] > width || ys[i] < 0 || ys[i] > height) {
                xs[i] = random.nextFloat() * width;
                ys[i] = random.nextFloat() * height;
            }
            canvas.drawCircle(xs[i], ys[i], 2f, paint);
        }
        postInvalidateOnAnimation();
    }
}
