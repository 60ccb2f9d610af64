/*
 * Bursts a 15×15 grid of coloured dots out of a rectangle, each dot taking its colour from one
 * pixel sampled from a bitmap. The constructor samples the colours and gives each particle a
 * random size, rise height, sideways speed, start jitter and fade window, while the animator
 * drives one shared value from 0 to 1.4. Drawing happens when drawParticles is called with a
 * canvas: it moves every particle to the current value, paints the visible ones and invalidates
 * the view.
 */
package app.anim;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

import app.intent.ScreenUtils;

public class ParticleAnimator extends ValueAnimator {
    /**
     * Static and non-final, so changing it affects only animators built afterwards.
     */
    public static long defaultDuration = 1024L;
    public static final float spread = ScreenUtils.dpToPxInt(20);

    public static final float maxRadius = ScreenUtils.dpToPxInt(5);
    public static final float minRadius = ScreenUtils.dpToPxInt(2);
    public static final float tinyRadius = ScreenUtils.dpToPxInt(1);
    public static final Interpolator interpolator = new AccelerateInterpolator(0.6f);


    public Rect bounds;
    public Particle[] particles;
    public Paint paint;
    public View view;

    /**
     * Cell size is the bitmap size divided by 17, and samples start one cell in, so the outer
     * border is skipped. Example: a 170×170 bitmap gives 10 px cells and samples at x and y of 10,
     * 20, … 150. bounds is copied, so later changes to the caller's Rect don't move the burst.
     */
    public ParticleAnimator(View view, Bitmap paletteImage, Rect bounds) {
        paint = new Paint();
        this.bounds = new Rect(bounds);

        final int particleColumns = 15;
        final int particleRows = 15;

        particles = new Particle[particleColumns * particleRows];
        Random random = new Random(System.currentTimeMillis());
        int cellWidth = paletteImage.getWidth() / (particleColumns + 2);
        int cellHeight = paletteImage.getHeight() / (particleRows + 2);
        int left, top;
        for (int row = 0; row < particleRows; row++) {
            top = (row + 1) * cellHeight;
            for (int col = 0; col < particleColumns; col++) {
                left = (col + 1) * cellWidth;
                particles[row * particleColumns + col] = createParticle(paletteImage.getPixel(left, top), random);
            }
        }

        this.view = view;
        // The value runs past 1 to 1.4; Particle.update divides it back to 0..1 for fading but
        // multiplies its local progress by 1.4 for motion.
        setFloatValues(0, 1.4f);
        setInterpolator(interpolator);
        setDuration(defaultDuration);
    }

    public static float getMinRadius() {
        return minRadius;
    }

    /**
     * Update and draw the particles for the given animation progress.
     * Returns true if the animation is running or false if it should stop
     */
    public boolean drawParticles(Canvas canvas) {
        // Before start, or once the animator has ended, nothing is drawn and false tells the
        // caller to stop.
        if (!isStarted()) {
            return false;
        }

        for (final Particle particle : particles) {
            particle.update((float) getAnimatedValue());

            if (particle.alpha > 0) {
                paint.setColor(particle.color);
                paint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
            }
        }

        // Invalidating the whole view requests the next frame, so drawing continues for as long as
        // this returns true.
        view.invalidate();
        return true;
    }

    public final Particle createParticle(int color, Random random) {
        Particle particle = new Particle();
        particle.color = color;
        particle.radius = minRadius;
        // About one particle in five grows toward a radius between min and max; the rest shrink
        // toward one between tiny and min.
        if (random.nextFloat() < 0.2f) {
            particle.endRadius = minRadius + (maxRadius - minRadius) * random.nextFloat();
        } else {
            particle.endRadius = tinyRadius + (minRadius - tinyRadius) * random.nextFloat();
        }
        float dice = random.nextFloat();
        particle.riseHeight = bounds.height() * (0.2f + 0.18f * random.nextFloat());
        // dice drives both the height and speed rules: below 0.2 the rise and speed are kept as
        // drawn; from 0.2 to 0.8 the rise gains up to 20% and the speed is cut to 0.6; above 0.8
        // the speed is cut to 0.3.
        if (!(dice < 0.2f)) {
            particle.riseHeight += 0.2f * particle.riseHeight * random.nextFloat();
        }
        particle.velocityX = bounds.height() * (random.nextFloat() - 0.5f) * 1.8f;
        if (!(dice < 0.2f)) {
            particle.velocityX *= dice < 0.8f ? 0.6f : 0.3f;
        }
        // These coefficients make the vertical path y = startY + 4·riseHeight·(t² − t) for motion
        // progress t, peaking riseHeight above the start at t = 0.5 and returning to startY at t =
        // 1.
        particle.arcLinear = 4f * particle.riseHeight / particle.velocityX;
        particle.arcCurve = -particle.arcLinear / particle.velocityX;
        particle.startX = bounds.centerX() + spread * (random.nextFloat() - 0.5f);
        particle.startY = bounds.centerY() + spread * (random.nextFloat() - 0.5f);
        particle.x = particle.startX;
        particle.y = particle.startY;
        particle.fadeInEnd = 0.14f * random.nextFloat();
        particle.fadeOutStart = 0.4f * random.nextFloat();
        particle.alpha = 1f;
        return particle;
    }

    @Override
    public void start() {
        super.start();
        view.invalidate(bounds);
    }

    public class Particle {
        public float startX;
        public float startY;
        public float x;
        public float y;
        public float radius;
        public float endRadius;
        public float alpha;
        public float velocityX;
        public float riseHeight;
        public float arcLinear;
        public float arcCurve;
        public float fadeInEnd;
        public float fadeOutStart;
        public int color;

        public void update(float progress) {
            // Example: fadeInEnd 0.1, fadeOutStart 0.2 and value 0.7 give particleProgress 0.5,
            // local progress 0.4 / 0.7 ≈ 0.571, alpha 1 and motion progress 0.8; local progress 1
            // reaches t = 1.4, 2.24 riseHeight below the start.
            float particleProgress = progress / 1.4f;
            if (particleProgress < fadeInEnd || particleProgress > 1 - fadeOutStart) {
                // invisible
                alpha = 0;
            } else {
                progress = (particleProgress - fadeInEnd) / (1 - fadeInEnd - fadeOutStart);
                alpha = 1f - (progress >= 0.7f ? (progress - 0.7f) / 0.3f : 0f);
                progress *= 1.4f;

                x = startX + progress * velocityX;
                y = (float) (startY - arcCurve * Math.pow(progress * velocityX, 2)) - progress * velocityX * arcLinear; // p=x-(a*x^2+b*x)
                radius = getMinRadius() + (endRadius - getMinRadius()) * progress;
            }
        }
    }

}
