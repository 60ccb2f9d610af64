/*
 * Moves a particle's alpha from startValue to endValue across a time window, shaping the progress
 * with the given interpolator. Before the window it holds the start value, and after the window it
 * holds the end value.
 */
package app.particle;

import android.view.animation.Interpolator;

import com.plattysoft.leonids.Particle;

public class InterpolatedModifier implements ParticleModifier {

    public float delta;
    public int   startValue;
    public int   endValue;
    public long  startTime;
    public long  endTime;
    public float duration;

    public Interpolator interpolator;

    public InterpolatedModifier(int start, int end, long startMiliseconds, long endMiliseconds, Interpolator interpolator) {
        startValue = start;
        endValue = end;
        startTime = startMiliseconds;
        endTime = endMiliseconds;
        duration = endMiliseconds - startMiliseconds;
        delta = end - start;
        this.interpolator = interpolator;
    }

    @Override
    public void modify(Particle particle, long miliseconds) {
        if (miliseconds < startTime) {
            particle.mAlpha = startValue;
        } else if (miliseconds > endTime) {
            particle.mAlpha = endValue;
        } else {
            // Example: start 0, end 255, window 1000–2000 ms and a linear interpolator give
            // progress 0.5 at 1500 ms, so alpha becomes 127 after truncation.
            float progress = interpolator.getInterpolation((miliseconds - startTime) * 1.0f / duration);
            particle.mAlpha = (int)(startValue + (delta * progress));
        }
    }
}
