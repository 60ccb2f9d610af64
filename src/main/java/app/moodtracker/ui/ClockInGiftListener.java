/*
 * Hides a clock-in gift coin and clears its scale and translation once its flight ends, then
 * passes the stored timestamp, gift index and amounts to the hosting MainActivity. One instance
 * serves one animation. The collected flag links its callbacks: it is cleared on start and set by
 * whichever of cancel or end reports first.
 */
package app.moodtracker.ui;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.activity.MainActivity;

/**
 * Resets the flown coin so it can be shown again. It reports the collection once, on end or
 * cancel, so a cancelled flight still counts. The report is only made when the view's context is a
 * MainActivity.
 */
public class ClockInGiftListener implements Animator.AnimatorListener {
    private final SkinViewHolder holder;
    private final View view;
    private final long timestamp;
    private final int index;
    private final int[] amounts;
    /**
     * Set by the first report. Animator calls onAnimationEnd right after onAnimationCancel, so
     * this flag keeps a cancelled flight from reporting twice.
     */
    private boolean collected;

    public ClockInGiftListener(SkinViewHolder holder, View view, long timestamp, int index, int[] amounts) {
        this.holder = holder;
        this.view = view;
        this.timestamp = timestamp;
        this.index = index;
        this.amounts = amounts;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        collected = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        holder.setVisible(view, false);
        holder.setScaleX(view, 1f);
        holder.setScaleY(view, 1f);
        holder.setTranslationX(view, 0);
        holder.setTranslationY(view, 0);
        Context context = view.getContext();
        // If the context is not a MainActivity the flag stays false, so a later callback checks
        // again and may still report.
        if (!collected && context instanceof MainActivity activity) {
            collected = true;
            activity.onClockInGiftCollected(timestamp, index, amounts);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        holder.setVisible(view, false);
        holder.setScaleX(view, 1f);
        holder.setScaleY(view, 1f);
        holder.setTranslationX(view, 0);
        holder.setTranslationY(view, 0);
        Context context = view.getContext();
        if (!collected && context instanceof MainActivity activity) {
            collected = true;
            activity.onClockInGiftCollected(timestamp, index, amounts);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
