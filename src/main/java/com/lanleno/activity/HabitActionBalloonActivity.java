package com.lanleno.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.lanleno.database.habit.anim.BalloonAnimView;
import com.lanleno.utils.DialogUtils;
import com.lorberio.libbase.adapter.AdapterViewHolder;

import app.dialog.DialogHelper;
import app.habit.compose.HabitBalloonComposeBridge;
import app.habit.compose.HabitBalloonController;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Habit action: the balloon screen (HabitBalloonComposeBridge). Holding the balloon blows it up;
 * when full it bursts (balloon_boom), the count goes up and a new balloon comes. The edit button
 * writes a worry on the balloon. Done saves the check-in and shows its result.
 */
public class HabitActionBalloonActivity extends HabitActionBaseActivity {

    public HabitBalloonController controller;
    public BalloonAnimView balloonAnimView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new HabitBalloonController(0, getString(R.string.habit_balloon_press));
        HabitBalloonComposeBridge.INSTANCE.show(this, controller, this::finish,
                () -> HabitClockInResultActivity.finishAction(this), this::onBalloonBound);
    }

    public void onBalloonBound(View container, BalloonAnimView animView, LottieAnimationView boomView, TextView pressText, View editView) {
        balloonAnimView = animView;
        animView.setListener(new BalloonAnimView.BalloonListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFinish() {
                // Burst: the count goes up and a new, empty balloon with the press text comes.
                boomView.setVisibility(View.VISIBLE);
                boomView.playAnimation();
                boomView.postDelayed(() -> boomView.setVisibility(View.GONE), 600);
                controller.updateCounter(controller.getCounter() + 1);
                controller.updateText(getString(R.string.habit_balloon_press));
                pressText.setText(R.string.habit_balloon_press);
                animView.reset();
            }
        });
        editView.setOnClickListener(v -> DialogUtils.createEditDialog(this).setHintRes(R.string.habit_balloon_input_tip)
                .setCallback(new DialogHelper.Callback() {
                    @Override
                    public void onButtonClicked(AlertDialog dialog, AdapterViewHolder holder, int which) {
                        // Button 0 saves: the text goes on the balloon.
                        String text = holder.getText(R.id.dialog_edit);
                        if (which == 0 && !TextUtils.isEmpty(text)) {
                            controller.updateText(text);
                            pressText.setText(text);
                            pressText.setVisibility(View.VISIBLE);
                        }
                    }
                }).create());
    }
}
