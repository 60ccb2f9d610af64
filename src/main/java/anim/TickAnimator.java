/*
 * Runs a looping rise, hold and fall value animation on a View by reposting a Runnable to it about
 * every 16 ms. start() resets the counters and schedules the ticker. Each tick maps
 * frame*16/duration through the interpolator, scales the result by maxValue, invalidates the view
 * and reschedules itself until stop(). Reaching the maximum holds for holdDelay ms and then falls,
 * and reaching the minimum rises again, with the listener told of each state change.
 */
package anim;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class TickAnimator {
    public View view;
    public float maxValue = 100f;
    public float minValue = 0f;
    public float value;
    public float step = 1f;
    /**
     * Ticks into the current phase, so the phase fraction is frame*16/duration; for example, frame
     * 10 with a 320 ms duration is 0.5.
     */
    public int frame = 0;
    // 0 = rising, 1 = holding at the maximum, 2 = falling
    public int state = 0;
    public long upDuration = 1;
    public long downDuration = 1;
    public long holdDelay = 0;
    public AnimStateListener listener;
    public TimeInterpolator interpolator = new LinearInterpolator();

    public float getMaxValue() {
        return maxValue;
    }

    public float getValue() {
        return value;
    }

    public TickAnimator(View view, float maxValue, float minValue) {
        this.view = view;
        this.maxValue = maxValue;
        this.minValue = minValue;
        // A negative minimum is clamped to 0.
        if (minValue <= 0) {
            this.minValue = 0;
        }
    }

    public void start(long upDuration, long downDuration, long holdDuration) {
        this.frame = 0;
        this.upDuration = upDuration;
        this.downDuration = downDuration;
        this.holdDelay = holdDuration;
        step = maxValue * 16f / upDuration;
        // Drops any tick that is already scheduled so two tickers never run at once; it resets
        // state and value but not frame.
        stop();
        view.postDelayed(ticker, 16);
    }

    public void setListener(AnimStateListener listener) {
        this.listener = listener;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void stop() {
        view.removeCallbacks(ticker);
        state = 0;
        value = 0;
    }

    public void updateDurations(long upDuration, long downDuration, long holdDuration) {
        if (state == 0) {
            // Keeps the same fraction of the phase under the new duration: frame 10 of 320 ms
            // (0.5) becomes frame 20 of 640 ms.
            frame = (int) ((frame * 16f / this.upDuration) * upDuration / 16);
        } else if (state == 2) {
            frame = (int) ((frame * 16f / this.downDuration) * downDuration / 16);
        }
        this.upDuration = upDuration;
        this.downDuration = downDuration;
        this.holdDelay = holdDuration;
    }

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            int s = state;
            if (s == 0) {
                frame += 1;
                value = interpolator.getInterpolation(frame * 16f / upDuration) * maxValue;
            } else if (s == 2) {
                frame -= 1;
                value = interpolator.getInterpolation(frame * 16f / downDuration) * maxValue;
            } else if (s == 1) {
                // Set just below max so the clamp below doesn't put it straight back into holding;
                // the fall starts on the next tick.
                value = maxValue - 1;
                state = 2;
            }
            if (value >= maxValue) {
                value = maxValue;
                state = 1;
                // Starts the fall at fraction 1.0; for example, a downDuration of 480 gives frame
                // 30.
                frame = (int) (downDuration / 16f);
            } else if (value <= minValue) {
                value = minValue;
                state = 0;
                // Resumes rising at fraction min/max; for example, min 20, max 100 and up 320 give
                // frame 4.
                frame = (int) (upDuration * minValue / maxValue / 16f);
            }
            view.invalidate();
            // Holding waits holdDelay ms before the next tick, while the other states tick every
            // 16 ms.
            view.postDelayed(ticker, state == 1 ? holdDelay : 16);
            if (state != s) {
                if (listener != null) {
                    listener.onStateChanged(state);
                }
            }
        }
    };
}
