/*
 * Runs a one-shot chain of UI animations over the main screen, each step started from the previous
 * one's end callback: a Lottie gift animation, a 300 ms slide-up of the pet image, a frame
 * animation held for 3 s, then the egg image flying and scaling onto activity.eggTargetRect. All
 * views come from the activity's view holder, and delays run on its handler. Interaction is turned
 * off when showSecretGift begins and turned back on only in finishEggAnimation, which both the
 * full chain and the branch with no Lottie composition reach.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.activity.MainActivity;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.analytics.AnalyticsTracker;
import app.intent.ScreenUtils;

/**
 * 彩蛋动画及相关逻辑统一管理
 */
public class EggAnimationController {
    /**
     * Supplies the view holder, handler, target rectangle and the interaction and finish hooks
     * that every step of the chain uses.
     */
    public MainActivity activity;

    public EggAnimationController(MainActivity activity) {
        this.activity = activity;
    }

    public void showSecretGift() {
        final AdapterViewHolder viewHolder = activity.viewHolder;
        activity.setInteractionEnabled(false);
        viewHolder.setVisible(R.id.main_pet_anim_root, true);
        // 空点击事件 防止穿透
        viewHolder.setOnClickListener(R.id.main_pet_anim_root, v -> {
        });
        viewHolder.setText(R.id.main_pet_text, R.string.main_pet_animation_secret_gift_title);

        AnalyticsTracker.getInstance().logEvent("fo_egganimation_show");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) viewHolder.findView(R.id.main_pet_lottie);
        // The listener removes itself on end or cancel before continuing, so listeners don't pile
        // up on the shared Lottie view across runs and each run advances the chain once.
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.removeAnimatorListener(this);
                onGiftAnimationEnd(EggAnimationController.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                lottieAnimationView.removeAnimatorListener(this);
                onGiftAnimationEnd(EggAnimationController.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        if (lottieAnimationView.getComposition() != null) {
            lottieAnimationView.playAnimation();
        } else {
            // Nothing to play (no animation is set, so none would end): the chain ends at once,
            // as after the egg's zoom.
            viewHolder.setVisible(R.id.main_pet_anim_root, false);
            // This path still logs the done event, re-enables interaction and calls
            // onEggAnimationFinished, skipping the slide-in, the frame animation and the zoom.
            finishEggAnimation((ImageView) viewHolder.findView(R.id.main_pet_pic_scale));
        }
    }

    public static void onGiftAnimationEnd(EggAnimationController o) {
        o.slideInPet();
    }

    public final void slideInPet() {
        final AdapterViewHolder viewHolder = activity.viewHolder;
        // Starting offset of 50 dp in pixels; the pet begins that far below its laid-out position
        // and rises to translation 0.
        int dpToPxInt = ScreenUtils.dpToPxInt(50);
        ImageView view = (ImageView) viewHolder.findView(R.id.main_pet_pic);
        viewHolder.setVisible(view, true);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", dpToPxInt, 0);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel advance to the frame-animation step, so a cancelled slide
                // still continues the chain.
                onSlideInEnd(EggAnimationController.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animation.removeListener(this);
                onSlideInEnd(EggAnimationController.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        objectAnimator.start();
    }

    public static void onSlideInEnd(EggAnimationController o) {
        o.startPenguinAnimation();
    }

    /**
     * Swaps the title and replaces the static pet with the frame-animation view, starting it only
     * when its drawable is an AnimationDrawable; any other drawable is simply shown still.
     */
    public final void startPenguinAnimation() {
        final AdapterViewHolder viewHolder = activity.viewHolder;
        viewHolder.setText(R.id.main_pet_text, R.string.main_pet_animation_penguin_friend_title);
        viewHolder.setVisible(R.id.main_pet_pic, false);
        ImageView view = (ImageView) viewHolder.findView(R.id.main_pet_animlist);
        viewHolder.setVisible(view, true);
        Drawable background = view.getDrawable();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
        // The zoom step runs on a fixed 3000 ms timer, independent of how long the frame animation
        // lasts.
        activity.handler.postDelayed(this::showEggZoom, 3000);
    }

    public final void showEggZoom() {
        final AdapterViewHolder viewHolder = activity.viewHolder;
        // Read when the zoom begins; animateEggToTarget compares it with getLocationOnScreen, so
        // it is treated as screen coordinates.
        RectF target = activity.eggTargetRect;

        viewHolder.setVisible(R.id.main_pet_anim_root, false);
        viewHolder.setVisible(R.id.main_pet_pic_scale, true);

        ImageView picScale = (ImageView) viewHolder.findView(R.id.main_pet_pic_scale);
        viewHolder.setVisible(picScale, true);

        // 需要等待布局设置完成后执行动画 获取控件实际宽高
        AdapterViewHolder.executeAfterViewLayout(picScale, (width, height) -> {
            // animation Element from mainPetImage to target
            // 移动到动画目标位置
            animateEggToTarget(picScale, target, width, height);
        });
    }

    /**
     * Moves the egg's centre onto the target's centre and scales it so its width matches the
     * target's longer side. Example: egg top-left on screen at (100, 200), width and height 80,
     * gives centre (140, 240); target (300, 500, 420, 560) has centre (360, 530), so the
     * translation is (220, 290) and the scale is max(120, 60) / 80 = 1.5.
     */
    public final void animateEggToTarget(ImageView eggImageView, RectF target, final int width, final int height) {
        int[] eggTopLeft = new int[2];
        eggImageView.getLocationOnScreen(eggTopLeft);
        // getLocationOnScreen gives the top-left corner; adding half the laid-out size turns it
        // into the centre.
        eggTopLeft[0] += width / 2;
        eggTopLeft[1] += height / 2;
        int[] targetCenter = new int[]{(int) target.centerX(), (int) target.centerY()};
        int translateX = targetCenter[0] - eggTopLeft[0];
        int translateY = targetCenter[1] - eggTopLeft[1];

        // 使用较长边计算缩放
        float scale = Math.max(target.width(), target.height()) / (float) width;
        // Each animator starts from translation 0 and scale 1, whatever values the view currently
        // holds.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(eggImageView, "translationX", 0, translateX);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(eggImageView, "translationY", 0, translateY);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(eggImageView, "scaleX", 1, scale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(eggImageView, "scaleY", 1, scale);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new EggAnimationListener(this, eggImageView));
        animatorSet.start();
    }

    public static void onEggAnimationEnd(EggAnimationController o, ImageView eggImageView) {
        o.finishEggAnimation(eggImageView);
    }

    /**
     * Final step of both paths: logs completion, restores interaction and notifies the activity,
     * then returns the egg view to its hidden, untransformed state.
     */
    public final void finishEggAnimation(ImageView eggImageView) {
        AnalyticsTracker.getInstance().logEvent("fo_egganimation_done");
        final SkinViewHolder viewHolder = activity.viewHolder;
        activity.setInteractionEnabled(true);
        activity.onEggAnimationFinished();
        // The reset is posted 20 ms later, so the egg keeps its final scaled pose until then; it
        // leaves scale 1 and translation 0 in place for the next run.
        activity.handler.postDelayed(() -> {
            viewHolder.setVisible(eggImageView, false);
            viewHolder.setScaleX(eggImageView, 1.0f);
            viewHolder.setScaleY(eggImageView, 1.0f);
            viewHolder.setTranslationX(eggImageView, 0);
            viewHolder.setTranslationY(eggImageView, 0);
        }, 20);
    }
}
