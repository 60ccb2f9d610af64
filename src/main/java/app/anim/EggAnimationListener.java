/*
 * Forwards the end or cancel of the egg zoom AnimatorSet to
 * EggAnimationController.onEggAnimationEnd with the egg view it was built with, so the
 * controller's cleanup runs either way.
 */
package app.anim;

import android.animation.Animator;
import android.widget.ImageView;

public class EggAnimationListener implements Animator.AnimatorListener {
    public final EggAnimationController controller;
    public final ImageView eggImageView;

    public EggAnimationListener(EggAnimationController controller, ImageView eggImageView) {
        this.controller = controller;
        this.eggImageView = eggImageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EggAnimationController.onEggAnimationEnd(controller, eggImageView);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled zoom is forwarded like a finished one, after this listener detaches.
        animation.removeListener(this);
        EggAnimationController.onEggAnimationEnd(controller, eggImageView);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
