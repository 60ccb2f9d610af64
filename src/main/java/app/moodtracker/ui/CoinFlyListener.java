/*
 * Returns a coin to its resting state when its flight to the toolbar ends or is cancelled: hidden
 * through setVisibleInPlace, scale back to 1 and translation back to 0, so the next flight starts
 * from its margins. Nothing is reported. Animator calls end after cancel, so a cancelled flight
 * runs the reset twice.
 */
package app.moodtracker.ui;

import android.animation.Animator;
import android.view.View;

import com.lorberio.resimpl.skin.view.SkinViewHolder;

public class CoinFlyListener implements Animator.AnimatorListener {
    private final SkinViewHolder holder;
    private final View view;

    public CoinFlyListener(SkinViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        holder.setVisibleInPlace(view, false);
        holder.setScaleX(view, 1f);
        holder.setScaleY(view, 1f);
        holder.setTranslationX(view, 0);
        holder.setTranslationY(view, 0);
        view.getContext();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        holder.setVisibleInPlace(view, false);
        holder.setScaleX(view, 1f);
        holder.setScaleY(view, 1f);
        holder.setTranslationX(view, 0);
        holder.setTranslationY(view, 0);
        view.getContext();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
