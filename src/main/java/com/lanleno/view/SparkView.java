/*
 * Shows a firework burst of coloured dot particles where a finger lifts, drawn on a translucent
 * surface placed above the window. The constructor decodes five sets of four dot bitmaps, reads
 * the screen size, registers for surface callbacks and loads one sound. Touches pick a random set
 * and record the finger position, and a lifting finger starts a one-shot ParticleSystem burst
 * whose burst listener calls playSound. surfaceCreated sets running and hands run() to a shared
 * executor, which clears and redraws the surface until surfaceDestroyed clears running.
 */
package com.lanleno.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanleno.utils.ThreadPools;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import render.ParticleRenderer;

public class SparkView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public final SurfaceHolder holder;
    public final ParticleRenderer particleRenderer;
    /**
     * Used twice per burst: as the particle capacity of each ParticleSystem and as the number its
     * oneShot call emits.
     */
    public int particleCount = 500;
    public int particleLifetime = 900;
    public int fadeDuration = 400;
    /**
     * Latest single-finger position, written on the UI thread by onTouchEvent and read each frame
     * by the render thread in run().
     */
    public double touchX;
    public double touchY;
    /**
     * Volatile so the render thread sees surfaceDestroyed's write and leaves its loop; it also
     * gates the bursts in onTouchEvent.
     */
    public volatile boolean running;
    public Canvas canvas;
    public Context context;
    public Bitmap[] orangeDots;
    public Bitmap[] purpleDots;
    public Bitmap[] greenDots;
    public Bitmap[] yellowDots;
    public Bitmap[] blueDots;
    /**
     * Colours and bitmap sets both hold five entries and share colorIndex, so the random bound in
     * onTouchEvent must equal their size.
     */
    public int[] colors;
    /**
     * Raw list of Bitmap arrays, so each get needs a cast back to Bitmap[]; the constructor adds
     * them in the order orange, purple, green, yellow, blue.
     */
    public List bitmapSets;
    public int colorIndex;
    public SoundPool soundPool;
    public int soundId;
    /**
     * Static, so each constructed instance overwrites the values seen by all others.
     */
    public static int screenWidth, screenHeight;

    public SparkView(Context context) {
        this(context, null);
    }

    public SparkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void playSound() {
        soundPool.play(soundId, 1, 1, 0, 0, 1);
    }

    public SparkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        orangeDots = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_deep_orange_a100),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_deep_orange_a200),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_deep_orange_a400),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_deep_orange_a700)
        };
        purpleDots = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_deep_purple_a100),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_deep_purple_a200),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_deep_purple_a400),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_deep_purple_a700)
        };
        greenDots = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_green_a100),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_green_a200),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_green_a400),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_green_a700)
        };
        yellowDots = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_yellow_a100),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_yellow_a200),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_yellow_a400),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_yellow_a700)
        };
        blueDots = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_light_blue_a100),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_light_blue_a200),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_light_blue_a400),
                BitmapFactory.decodeResource(getResources(), R.drawable.dot_light_blue_a700)
        };

        // Mảng màu
        colors = new int[]{
                Color.parseColor("#F44336"),  // Đỏ (Red)
                Color.parseColor("#311B92"),  // Tím (Deep Purple)
                Color.parseColor("#43A047"),  // Xanh lá (Green)
                Color.parseColor("#FFEB3B"),  // Vàng (Yellow)
                Color.parseColor("#81D4FA")   // Xanh nhạt (Light Blue)
        };

        // Mảng bitmapSets
        bitmapSets = new ArrayList<>();
        colorIndex = 0; // Khởi tạo giá trị ban đầu cho colorIndex

        this.context = context;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Drawing above the window together with the translucent format lets cleared pixels show
        // what lies beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        this.particleRenderer = new ParticleRenderer();
        this.holder = this.getHolder();
        this.holder.addCallback(this);
        // Thêm tất cả bitmapSets vào danh sách
        bitmapSets.add(orangeDots);
        bitmapSets.add(purpleDots);
        bitmapSets.add(greenDots);
        bitmapSets.add(yellowDots);
        bitmapSets.add(blueDots);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttributes).build();
        // SoundPool loads asynchronously, so a burst before loading finishes may play nothing.
        soundId = soundPool.load(context, R.raw.firework, 1);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // For ACTION_POINTER_UP this is the index of the finger that left; for ACTION_DOWN and
            // ACTION_UP it is 0.
            int pointerIndex = event.getActionIndex();
            int maskedAction = event.getActionMasked();
            switch (maskedAction) {
                case MotionEvent.ACTION_DOWN:
                    // nextInt(5) yields 0 to 4; the chosen set and colour stay for the rest of the
                    // gesture and for the render loop.
                    colorIndex = new Random().nextInt(5);
                    Log.e("TAG", "ACTION_DOWN: ");
                    // falls through to record the touch position
                case MotionEvent.ACTION_MOVE:
                    // Only a one-finger gesture moves the tracked point; while a second finger is
                    // down the position stays where it was.
                    if (event.getPointerCount() == 1) {
                        particleRenderer.isTouching = true;
                        this.touchX = event.getX(0);
                        this.touchY = event.getY(0);
                    }
                    Log.e("TAG", "ACTION_MOVE: ");
                    break;
                // Last finger up: the touch flag is cleared, then a burst from the chosen set
                // starts at that finger's position.
                case MotionEvent.ACTION_UP:
                    if (event.getPointerCount() == 1) {
                        particleRenderer.isTouching = false;
                    }
                    if (running) {
                        ParticleSystem particles = new ParticleSystem((AppCompatActivity) context, particleCount, (Bitmap[]) bitmapSets.get(colorIndex), particleLifetime);
                        particles.setSpeedRange(0.05f, 0.2f);
                        particles.setAcceleration(0.0001f, 90);
                        particles.setFadeOut(fadeDuration);
                        particles.setOnBurstListener(this::playSound);
                        particles.oneShot(event.getX(pointerIndex), event.getY(pointerIndex), particleCount);
                    }
                    break;
                // A finger other than the last leaves: it gets its own burst from the same set,
                // and the touch flag is left unchanged.
                case MotionEvent.ACTION_POINTER_UP:
                    if (running) {
                        ParticleSystem particles = new ParticleSystem((AppCompatActivity) context, particleCount, (Bitmap[]) bitmapSets.get(colorIndex), particleLifetime);
                        particles.setSpeedRange(0.05f, 0.2f);
                        particles.setFadeOut(fadeDuration);
                        particles.setAcceleration(0.0001f, 90);
                        particles.setOnBurstListener(this::playSound);
                        particles.oneShot(event.getX(pointerIndex), event.getY(pointerIndex), particleCount);
                    }
                    break;
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        try {
            // One reused array of 2000 rows of ten ints; every row goes to drawParticle each frame
            // with the touch point and current colour.
            int[][] particleArray = new int[2000][10];
            while (running) {
                try {
                    // lockCanvas returns null while the surface is unavailable; that frame is
                    // skipped and nothing is posted.
                    canvas = holder.lockCanvas(null);
                    if (canvas != null) {
                        synchronized (holder) {
                            // Clearing to transparent removes the previous frame so only the new
                            // drawing sits over the content beneath.
                            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            for (int[] particle : particleArray) {
                                particleRenderer.drawParticle(canvas, (int) touchX, (int) touchY, particle, colors[colorIndex]);
                            }
                            // Sleeping 16 ms caps the loop at about 62 frames per second; the
                            // canvas stays locked during the sleep.
                            Thread.sleep(16);
                        }
                    }
                } catch (Exception e) {
                    // A failing frame is only printed; the finally block still posts the canvas so
                    // the surface is not left locked, and the loop goes on.
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        } catch (Exception e) {
            // Anything escaping the loop is reported to Crashlytics and ends the render task.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            // Draws the background bitmap once, top-left at its decoded size, before the render
            // loop starts.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.habit_bg_firework), 0, 0, null);
            holder.unlockCanvasAndPost(canvas);
        }
        // running must be true before the task is queued, or run() would exit at its first check.
        this.running = true;
        ThreadPools.cachedExecutor.execute(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The render loop stops at its next check.
        this.running = false;
        Log.e("TAG", "surfaceDestroyed: ");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The sound pool is not usable after release.
        soundPool.release();
    }
}
