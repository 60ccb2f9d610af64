/*
 * Stand-in for the Leonids particle library (com.plattysoft.leonids:LeonidsLib, a modified build),
 * which no registry serves. Written from its caller, com.lanleno.view.SparkView, with only the
 * members it uses.
 *
 * ParticleSystem: a one-shot burst of bitmap particles drawn on a view laid over the activity's
 * content. Each particle leaves the burst point in a random direction with a speed from the speed
 * range, is pulled by the acceleration, fades out over its last milliseconds and is gone after the
 * time to live; the overlay removes itself when the last particle is gone.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {

    private final ViewGroup parent;
    private final int maxParticles;
    private final Bitmap[] bitmaps;
    private final long timeToLive;
    private final Random random = new Random();

    /** Pixels per millisecond. */
    private float speedMin;
    private float speedMax;
    /** Pixels per millisecond squared, and its direction in degrees (0 = right, 90 = down). */
    private float acceleration;
    private int accelerationAngle;
    private long fadeOutMillis;
    private Runnable onBurst;

    public ParticleSystem(Activity activity, int maxParticles, Bitmap[] bitmaps, long timeToLive) {
        this.parent = activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.bitmaps = bitmaps;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    /** Particles fade from full to no opacity over the last millis of their life. */
    public ParticleSystem setFadeOut(long millis) {
        this.fadeOutMillis = millis;
        return this;
    }

    /** Runs each time a burst is emitted. */
    public ParticleSystem setOnBurstListener(Runnable onBurst) {
        this.onBurst = onBurst;
        return this;
    }

    /** Emits count particles (at most the system's maximum) at (x, y) of the activity's content. */
    public void oneShot(float x, float y, int count) {
        if (parent == null || bitmaps == null || bitmaps.length == 0) {
            return;
        }
        double ax = acceleration * Math.cos(Math.toRadians(accelerationAngle));
        double ay = acceleration * Math.sin(Math.toRadians(accelerationAngle));
        List<Particle> particles = new ArrayList<>();
        for (int i = 0; i < Math.min(count, maxParticles); i++) {
            double speed = speedMin + random.nextDouble() * (speedMax - speedMin);
            double angle = random.nextDouble() * Math.PI * 2;
            particles.add(new Particle(bitmaps[random.nextInt(bitmaps.length)], x, y,
                    speed * Math.cos(angle), speed * Math.sin(angle), ax, ay));
        }
        ParticleField field = new ParticleField(parent.getContext(), particles, timeToLive, fadeOutMillis);
        parent.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onBurst != null) {
            onBurst.run();
        }
    }

    /** One particle: where and how it started; its place at a time follows from these. */
    static final class Particle {
        final Bitmap bitmap;
        final float startX;
        final float startY;
        final double speedX;
        final double speedY;
        final double accelerationX;
        final double accelerationY;
        int alpha = 255;

        Particle(Bitmap bitmap, float startX, float startY, double speedX, double speedY,
                 double accelerationX, double accelerationY) {
            this.bitmap = bitmap;
            this.startX = startX;
            this.startY = startY;
            this.speedX = speedX;
            this.speedY = speedY;
            this.accelerationX = accelerationX;
            this.accelerationY = accelerationY;
        }
    }

    /** Draws one burst frame by frame until its particles have lived their time. */
    static final class ParticleField extends View {
        private final List<Particle> particles;
        private final long timeToLive;
        private final long fadeOutMillis;
        private final long startTime = SystemClock.uptimeMillis();
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        ParticleField(Context context, List<Particle> particles, long timeToLive, long fadeOutMillis) {
            super(context);
            this.particles = particles;
            this.timeToLive = timeToLive;
            this.fadeOutMillis = Math.min(fadeOutMillis, timeToLive);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            long t = SystemClock.uptimeMillis() - startTime;
            if (t >= timeToLive) {
                post(() -> {
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(this);
                    }
                });
                return;
            }
            long left = timeToLive - t;
            for (Particle particle : particles) {
                if (particle.bitmap == null) {
                    continue;
                }
                particle.alpha = fadeOutMillis > 0 && left < fadeOutMillis ? (int) (255 * left / fadeOutMillis) : 255;
                float x = (float) (particle.startX + particle.speedX * t + particle.accelerationX * t * t / 2);
                float y = (float) (particle.startY + particle.speedY * t + particle.accelerationY * t * t / 2);
                paint.setAlpha(particle.alpha);
                canvas.drawBitmap(particle.bitmap, x - particle.bitmap.getWidth() / 2f, y - particle.bitmap.getHeight() / 2f, paint);
            }
            postInvalidateOnAnimation();
        }
    }
}
