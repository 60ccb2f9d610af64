/*
 * Hides a pet-land gift coin and clears its scale and translation when its flight ends or is
 * cancelled, then passes the gift index and name to the hosting PetLandActivity. The reported flag
 * is reset on each start, so a replayed animation reports once per run.
 */
package app.moodtracker.ui;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.activity.PetLandActivity;

/**
 * Resets the flown coin and reports the gift once, on end or cancel, so a cancelled flight still
 * counts. The report is only made when the view's context is a PetLandActivity. Any other context
 * skips it silently.
 */
public class PetLandGiftListener implements Animator.AnimatorListener {
    private final SkinViewHolder holder;
    private final View view;
    private final int index;
    private final String giftName;
    /**
     * Guards the report. Animator follows onAnimationCancel with onAnimationEnd, and without this
     * flag both would call the activity.
     */
    private boolean reported;

    public PetLandGiftListener(SkinViewHolder holder, View view, int index, String giftName) {
        this.holder = holder;
        this.view = view;
        this.index = index;
        this.giftName = giftName;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        reported = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        holder.setVisibleInPlace(view, false);
        holder.setScaleX(view, 1f);
        holder.setScaleY(view, 1f);
        holder.setTranslationX(view, 0);
        holder.setTranslationY(view, 0);
        Context context = view.getContext();
        // For any other context the flag stays false and only the reset above takes effect.
        if (!reported && context instanceof PetLandActivity activity) {
            reported = true;
            activity.onPetLandGiftCollected(index, giftName);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        holder.setVisibleInPlace(view, false);
        holder.setScaleX(view, 1f);
        holder.setScaleY(view, 1f);
        holder.setTranslationX(view, 0);
        holder.setTranslationY(view, 0);
        Context context = view.getContext();
        if (!reported && context instanceof PetLandActivity activity) {
            reported = true;
            activity.onPetLandGiftCollected(index, giftName);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
