/*
 * Drives the gift and reward animations of the main and pet-land screens: hearts and coins flown
 * from a view to a target area or to the toolbar coin, and the clock-in gift boxes. The boxes go
 * through steps. bindClockInGifts resets three closed boxes, and tapping one calls
 * showClockInGift, which draws the amounts and calls bindGiftButtons. Once the revealed coin
 * settles, a tap on the layout starts animateGiftCoinToToolbar. Each flight waits for layout
 * before it reads screen positions, then leaves reset and reporting to a listener.
 */
package app.moodtracker.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.adapter.ItemListAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.activity.MainActivity;
import com.lanleno.model.ClockInDay;

import java.util.Random;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.ScreenUtils;
import app.intent.StringUtils;
import app.intent.ViewUtils;

/**
 * 礼物飞行动画、宠物地互动动画、打卡礼物动画等
 */
public abstract class GiftAnimations {

    /**
     * Makes the record heart visible first so that flyToView's visibility check can pass. It then
     * flies the shared heart view to loveTargetRect, shifted up by the list's current scroll
     * offset. If flyToView returns early, no callback runs and onLoveRecordAnimEnd is not called.
     */
    public static void playLoveRecordAnim(MainActivity activity) {
        View animView = activity.findViewById(R.id.main_love_anim);
        View targetView = activity.findViewById(R.id.main_love_record);
        targetView.setVisibility(View.VISIBLE);
        flyToView(animView, targetView, ((RecyclerView) activity.findViewById(R.id.main_rv)).computeVerticalScrollOffset(), activity.loveTargetRect, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ViewUtils.setVisibleOrGone(animView, false);
                ViewUtils.setTranslationX(animView, 0);
                ViewUtils.setTranslationY(animView, 0);
                activity.onLoveRecordAnimEnd();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                ViewUtils.setVisibleOrGone(animView, false);
                ViewUtils.setTranslationX(animView, 0);
                ViewUtils.setTranslationY(animView, 0);
                activity.onLoveRecordAnimEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Finds the loved entry in the adapter's data list, or else the loved task unless its pref key
     * is "pet_name", and flies the heart from that row's love icon. The row is fetched at adapter
     * position data index plus one, so index 2 maps to position 3. Returns true whenever an
     * AdapterViewHolder is found, even if flyToView then skips the flight, and false otherwise.
     */
    public static boolean playTaskLoveAnim(MainActivity activity) {
        ItemListAdapter adapter = activity.mainAdapter;
        RectF w = activity.loveTargetRect;

        View animView = activity.findViewById(R.id.main_love_anim);
        int pos = -1;
        if (activity.loveEntry != null) {
            pos = adapter.getDataList().indexOf(activity.loveEntry);
        } else if (activity.loveTask != null && !StringUtils.equalsSafe("pet_name", activity.loveTask.getPrefKey())) {
            pos = adapter.getDataList().indexOf(activity.loveTask);
        }
        if (pos != -1) {
            RecyclerView recyclerView = activity.findViewById(R.id.main_rv);
            int offsetY = recyclerView.computeVerticalScrollOffset();
            final RecyclerView.ViewHolder viewHolder = ViewUtils.findOrCreateViewHolder(recyclerView, pos + 1);
            if (viewHolder instanceof final AdapterViewHolder holder) {
                View targetView = holder.findView(R.id.task_mood_love);
                flyToView(animView, targetView, offsetY, w, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        holder.setVisible(animView, false);
                        holder.setTranslationX(animView, 0);
                        holder.setTranslationY(animView, 0);
                        activity.onTaskLoveAnimEnd();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        holder.setVisible(animView, false);
                        holder.setTranslationX(animView, 0);
                        holder.setTranslationY(animView, 0);
                        activity.onTaskLoveAnimEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * 从 targetView 的位置飞到指定区域
     *
     * @param flyView        需要飞的View
     * @param targetView     起点View（动画开始时隐藏）
     * @param targetViewOffY 列表的纵向滚动偏移量，从终点的Y坐标中减去
     * @param w              终点区域
     * @param listener       动画监听器
     */
    public static void flyToView(View flyView, View targetView, int targetViewOffY, RectF w, Animator.AnimatorListener listener) {
        // A start view that is not shown means no animation and no listener callback at all.
        if (!AdapterViewHolder.isViewShow(targetView)) return;
        // Positions are read only after layout, when getLocationOnScreen gives valid values.
        AdapterViewHolder.executeAfterViewLayout(targetView, (width, height) -> {
            int[] startPos = new int[2];
            targetView.getLocationOnScreen(startPos);
            // The fly view's translation is set to the start view's screen coordinates, so its
            // untranslated position is treated as the screen origin.
            flyView.setTranslationX(startPos[0]);
            flyView.setTranslationY(startPos[1]);

            flyView.setVisibility(View.VISIBLE);
            // Nothing here makes the start view visible again after the flight.
            targetView.setVisibility(View.GONE);
            // First phase: it grows to 2.5 times its size in place over 200 ms.
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(flyView, "scaleX", 1f, 2.5f);
            ObjectAnimator elevatorUp = ObjectAnimator.ofFloat(flyView, "scaleY", 1f, 2.5f);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.playTogether(fadeIn, elevatorUp);
            animatorSet1.setDuration(200);

            // Second phase, 500 ms: it moves to the centre of w while shrinking back to size 1.
            // The Y end subtracts the scroll offset, so centerY 900 with offset 300 ends at 600.
            ObjectAnimator move = ObjectAnimator.ofFloat(flyView, "translationX",
                    startPos[0], w.centerX());
            ObjectAnimator move2 = ObjectAnimator.ofFloat(flyView, "translationY",
                    startPos[1], w.centerY() - targetViewOffY);
            ObjectAnimator elevatorDown = ObjectAnimator.ofFloat(flyView, "scaleX", 2.5f, 1f);
            ObjectAnimator elevatorDownY = ObjectAnimator.ofFloat(flyView, "scaleY", 2.5f, 1f);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(move, move2, elevatorDown, elevatorDownY);
            animatorSet2.setDuration(500);

            AnimatorSet animatorSet = new AnimatorSet();
            // The grow phase runs before the move, so a flight lasts 700 ms and the listener's end
            // fires after both phases.
            animatorSet.play(animatorSet1).before(animatorSet2);
            animatorSet.addListener(listener);
            animatorSet.start();
        });
    }

    /**
     * Opens box index: draws amounts in which that box gets the largest, writes all three as "+n"
     * labels, then rebinds the boxes for the opened state.
     */
    public static void showClockInGift(SkinViewHolder holder, ClockInDay clockInDay, long todayTime, int index) {
        final int[] giftAmount = randomGiftAmounts(clockInDay, index);
        holder.setText(R.id.main_clockin_title, R.string.clockin_gift_open_title);
        holder.setText(R.id.main_clockin_count1, StringUtils.format("+%d", giftAmount[0]));
        holder.setText(R.id.main_clockin_count2, StringUtils.format("+%d", giftAmount[1]));
        holder.setText(R.id.main_clockin_count3, StringUtils.format("+%d", giftAmount[2]));
        bindGiftButtons(holder, todayTime, index, giftAmount);
    }

    /**
     * 金币飞向工具栏金币的动画
     *
     * @param holder holder
     * @param viewId 金币View的id
     * @param amount amount[0]、amount[1] 为起始的 start、top 边距
     */
    public static void animateCoinToToolbar(SkinViewHolder holder, int viewId, int[] amount) {
        final View view = holder.findView(viewId);
        holder.setMarginTop(viewId, amount[1]);
        holder.setMarginStart(viewId, amount[0]);
        holder.setVisibleInPlace(view, true);
        AdapterViewHolder.executeAfterViewLayout(view, (width, height) -> {
            final View destView = holder.findView(R.id.toolbar_coin);
            int[] startPos = new int[2];
            destView.getLocationOnScreen(startPos);
            // The margins serve as the start's screen position. The move is the toolbar coin's
            // screen position minus those margins: margins (300, 500) and a toolbar coin at (900,
            // 100) give a move of (600, -400).
            float w = startPos[0] - amount[0];
            float h = startPos[1] - amount[1];

            ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationX", 0, w);
            ObjectAnimator move2 = ObjectAnimator.ofFloat(view, "translationY", 0, h);
            // Shrinks to 7/24 of its size, about 0.29, in the same 500 ms as the move.
            // CoinFlyListener undoes scale and translation afterwards.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 7f / 24);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 7f / 24);

            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(move, move2, scaleX, scaleY);
            animatorSet2.setDuration(500);
            animatorSet2.addListener(new CoinFlyListener(holder, view));
            animatorSet2.start();
        });
    }

    /**
     * 打卡礼物动画
     *
     * @param holder    holder
     * @param timestamp 时间戳
     * @param index     礼物原始索引（1，2，3）
     * @param amount    礼物对应数量
     */
    public static void animateGiftCoinToToolbar(SkinViewHolder holder, long timestamp, int index, int[] amount) {
        // Hides the boxes and shows only the animation coin for index. An index outside 1 to 3
        // hides all three, yet the third coin is still the one animated.
        holder.setVisible(R.id.main_clockin_gift_layout, false);
        holder.setVisible(R.id.main_gift_anim_coin1, index == 1);
        holder.setVisible(R.id.main_gift_anim_coin2, index == 2);
        holder.setVisible(R.id.main_gift_anim_coin3, index == 3);

        final View view = index == 1 ? holder.findView(R.id.main_gift_anim_coin1) :
                (index == 2 ? holder.findView(R.id.main_gift_anim_coin2) :
                        holder.findView(R.id.main_gift_anim_coin3));
        AdapterViewHolder.executeAfterViewLayout(view, (width, height) -> {
            int[] coinPos = new int[2];
            view.getLocationOnScreen(coinPos);
            final View destView = holder.findView(R.id.toolbar_coin);
            int[] startPos = new int[2];
            destView.getLocationOnScreen(startPos);
            // The offset is the toolbar coin's screen position minus the coin's own, so
            // translating by it brings the coin's top-left onto the toolbar coin's top-left.
            float w = startPos[0] - coinPos[0];
            float h = startPos[1] - coinPos[1];

            ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationX", 0, w);
            ObjectAnimator move2 = ObjectAnimator.ofFloat(view, "translationY", 0, h);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 7f / 24);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 7f / 24);

            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(move, move2, scaleX, scaleY);
            animatorSet2.setDuration(500);
            // ClockInGiftListener resets the coin and reports the collection with the same
            // timestamp, index and amounts.
            animatorSet2.addListener(new ClockInGiftListener(holder, view, timestamp, index, amount));
            animatorSet2.start();
        });
    }

    /**
     * 宠物地互动动画
     *
     * @param holder holder
     */
    public static void animatePetLandCoin(SkinViewHolder holder, int giftIndex, String giftName) {
        // Hides the gift layout and flies the pet-land coin to the toolbar coin, using the same
        // offset and scale steps as the clock-in coin. It reports through PetLandGiftListener with
        // the gift index and name.
        holder.setVisible(R.id.pet_land_gift_layout, false);
        holder.setVisible(R.id.pet_land_gift_coin_anim, true);

        final View view = holder.findView(R.id.pet_land_gift_coin_anim);
        AdapterViewHolder.executeAfterViewLayout(view, (width, height) -> {
            int[] coinPos = new int[2];
            view.getLocationOnScreen(coinPos);
            final View destView = holder.findView(R.id.toolbar_coin);
            int[] startPos = new int[2];
            destView.getLocationOnScreen(startPos);
            float w = startPos[0] - coinPos[0];
            float h = startPos[1] - coinPos[1];

            ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationX", 0, w);
            ObjectAnimator move2 = ObjectAnimator.ofFloat(view, "translationY", 0, h);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 7f / 24);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 7f / 24);

            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(move, move2, scaleX, scaleY);
            animatorSet2.setDuration(500);
            animatorSet2.addListener(new PetLandGiftListener(holder, view, giftIndex, giftName));
            animatorSet2.start();
        });
    }

    /**
     * The chosen box, giftIndex 1 to 3, gets 13, and the other two get 8 and 10 in an order set by
     * one random flip. With giftIndex 2, r = 0 sets i = 1, so slot 0 gets 10, slot 1 gets 13 and
     * slot 2 gets 8, giving [10, 13, 8]. With r = 1 the result is [8, 13, 10].
     */
    public static int[] randomGiftAmounts(ClockInDay clockInDay, int giftIndex) {
        clockInDay.getIndex();
        int[] amounts = new int[]{8, 10, 13};
        Random random = new Random();
        int[] amount = new int[3];
        int r = random.nextInt(2);
        // i chooses between 8 and 10 and flips after each slot that is not chosen, so those two
        // slots differ. If giftIndex is outside 1 to 3, no slot gets 13 and the values alternate,
        // for example [10, 8, 10].
        int i = r == 0 ? 1 : 0;
        for (int j = 0; j < 3; j++) {
            if (j == giftIndex - 1) {
                amount[giftIndex - 1] = amounts[2];
            } else {
                amount[j] = amounts[i];
                i = 1 - i;
            }
        }
        return amount;
    }

    /**
     * Only the opened box's button starts the flight. Taps on the other two do nothing.
     */
    public static void bindGiftButtons(SkinViewHolder holder, long todayTime, int index, int[] amount) {
        holder.setOnClickListener(R.id.main_clockin_gift1, v -> {
            if (index == 1) {
                animateGiftCoinToToolbar(holder, todayTime, index, amount);
            }
        });
        holder.setOnClickListener(R.id.main_clockin_gift2, v -> {
            if (index == 2) {
                animateGiftCoinToToolbar(holder, todayTime, index, amount);
            }
        });
        holder.setOnClickListener(R.id.main_clockin_gift3, v -> {
            if (index == 3) {
                animateGiftCoinToToolbar(holder, todayTime, index, amount);
            }
        });
        // The opened box shows the open image, and only its coin is made visible.
        holder.setImageResource(R.id.main_clockin_gift1, index == 1 ? R.drawable.clockin_pic_gift_open : R.drawable.clockin_pic_gift);
        holder.setImageResource(R.id.main_clockin_gift2, index == 2 ? R.drawable.clockin_pic_gift_open : R.drawable.clockin_pic_gift);
        holder.setImageResource(R.id.main_clockin_gift3, index == 3 ? R.drawable.clockin_pic_gift_open : R.drawable.clockin_pic_gift);
        View coin = index == 1 ? holder.findView(R.id.main_clockin_coin1) : (index == 2 ? holder.findView(R.id.main_clockin_coin2) : holder.findView(R.id.main_clockin_coin3));
        holder.setVisible(R.id.main_clockin_coin1, index == 1);
        holder.setVisible(R.id.main_clockin_coin2, index == 2);
        holder.setVisible(R.id.main_clockin_coin3, index == 3);
        // The coin rises from 60 dp below its place to rest in 300 ms.
        ObjectAnimator translationYCoin = ObjectAnimator.ofFloat(coin, "translationY", ScreenUtils.dpToPxInt(60), 0);
        translationYCoin.setDuration(300);
        // The whole gift layout starts the flight only after the coin has settled or its rise was
        // cancelled. Until then the layout keeps the empty listener set by bindClockInGifts.
        translationYCoin.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animator) {
                holder.setOnClickListener(R.id.main_clockin_gift_layout, v -> animateGiftCoinToToolbar(holder, todayTime, index, amount));
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                holder.setOnClickListener(R.id.main_clockin_gift_layout, v -> animateGiftCoinToToolbar(holder, todayTime, index, amount));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        translationYCoin.start();
    }

    /**
     * Taps on either the gift picture or its layout start the same pet-land coin flight.
     */
    public static void bindPetLandGift(SkinViewHolder holder, int giftIndex, String giftName) {
        holder.setOnClickListener(R.id.pet_land_gift_pic, v -> animatePetLandCoin(holder, giftIndex, giftName));
        holder.setOnClickListener(R.id.pet_land_gift_layout, v -> animatePetLandCoin(holder, giftIndex, giftName));
    }

    /**
     * Grows the view from 0 to full scale in 200 ms. Meanwhile it slides back from an offset of
     * half its width, to the right for type 0 and to the left for any other type, and from half
     * its height downward. At fraction 0.5, width 200 and type 0, translationX is 0.5 × 200 × 0.5
     * = 50.
     */
    public static void scaleInView(final View view, int type) {
        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.0f);
        scaleXAnimator.addUpdateListener(animation -> {
            if (type == 0) {
                float fraction = animation.getAnimatedFraction();
                view.setTranslationX(0.5f * view.getWidth() * (1 - fraction));
            } else {
                float fraction = animation.getAnimatedFraction();
                view.setTranslationX(-0.5f * view.getWidth() * (1 - fraction));
            }
        });
        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.0f);
        scaleYAnimator.addUpdateListener(animationY -> {
            float fraction = animationY.getAnimatedFraction();
            view.setTranslationY((0.5f * view.getHeight()) * (1 - fraction));
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    public static void shakeView(final View view) {
        // The view starts raised by its own top, so it begins at its parent's top edge. It then
        // drops to rest and bounces to heights that halve each time: 20, 10, 5, 2.5 and 1.25 dp.
        int top = view.getTop();
        float distance = ScreenUtils.dpToPxInt(20);
        ObjectAnimator translation = ObjectAnimator.ofFloat(view,
                "translationY", -top, 0f, -distance, 0f, -(distance / 2), 0f, -(distance / 4), 0f, -(distance / 8), 0f, -(distance / 16), 0f);
        // The 12 keyframes share the 1500 ms evenly, about 125 ms each, while alpha rises from 0.5
        // to 1.
        ObjectAnimator date = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translation, date);
        animatorSet.setDuration(1500);
        animatorSet.start();
    }

    /**
     * 绑定打卡礼物数据
     *
     * @param holder     holder
     * @param todayTime  时间戳
     * @param clockInDay 打卡天
     */
    public static void bindClockInGifts(SkinViewHolder holder, long todayTime, ClockInDay clockInDay) {
        // Does nothing for a null holder. Otherwise it returns the card to three closed boxes. The
        // empty layout listener below replaces any fly-to-toolbar listener left from an earlier
        // opening.
        if (holder == null) return;

        // 重置状态
        holder.setOnClickListener(R.id.main_clockin_gift_layout, v -> {
        });
        holder.setVisible(R.id.main_clockin_gift_layout, true);
        holder.setImageResource(R.id.main_clockin_gift1, R.drawable.clockin_pic_gift);
        holder.setImageResource(R.id.main_clockin_gift2, R.drawable.clockin_pic_gift);
        holder.setImageResource(R.id.main_clockin_gift3, R.drawable.clockin_pic_gift);
        holder.setVisible(R.id.main_clockin_coin1, false);
        holder.setVisible(R.id.main_clockin_coin2, false);
        holder.setVisible(R.id.main_clockin_coin3, false);

        // 显示礼盒
        holder.setText(R.id.main_clockin_title, R.string.clockin_gift_title);
        // Count labels stay empty until a box is opened.
        holder.setText(R.id.main_clockin_count1, null);
        holder.setText(R.id.main_clockin_count2, null);
        holder.setText(R.id.main_clockin_count3, null);
        // Any box can be opened. Each passes its own number 1 to 3, and that box gets the largest
        // amount.
        holder.setOnClickListener(R.id.main_clockin_gift1, v -> showClockInGift(holder, clockInDay, todayTime, 1));
        holder.setOnClickListener(R.id.main_clockin_gift2, v -> showClockInGift(holder, clockInDay, todayTime, 2));
        holder.setOnClickListener(R.id.main_clockin_gift3, v -> showClockInGift(holder, clockInDay, todayTime, 3));
    }
}
