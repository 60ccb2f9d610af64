package com.lanleno.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanleno.database.habit.anim.BreathAnimView;
import com.lanleno.database.habit.data.BreathingPatternEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.utils.SharedPrefUtils;

import java.util.Objects;

import app.habit.compose.HabitBreathComposeBridge;
import app.habit.compose.HabitEditorState;

/**
 * Habit action: breathing (HabitBreathComposeBridge). Start runs the breathing animation with the
 * chosen pattern (BreathingPatternActivity, SharedPrefUtils.getBreathingPattern): the phase label
 * follows the animation's state (0 inhale, 1 hold, 2 exhale) and the clock counts the seconds.
 * Done saves the check-in with the seconds breathed as its times (TodayBreathTimeAdapter reads them
 * so) and shows its result; the pattern chip opens the pattern list.
 */
public class HabitActionBreathActivity extends HabitActionBaseActivity {

    public HabitEditorState state;
    public BreathingPatternEntry pattern;
    public BreathAnimView animView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable clock = new Runnable() {
        @Override
        public void run() {
            state.updateAnimTime(state.getAnimTime() + 1);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pattern = BreathingPatternActivity.findPattern(SharedPrefUtils.getBreathingPattern());
        state = new HabitEditorState(Objects.toString(habit != null ? habit.getTitleString(this) : null, ""),
                getString(pattern.getTitleShow()));
        HabitBreathComposeBridge.INSTANCE.show(this, state, this::finish, this::done,
                state::startRunning, this::openPatterns, this::onAnimReady);
    }

    /** The animation view shows once breathing runs: it starts at once with the pattern. */
    public void onAnimReady(BreathAnimView view) {
        animView = view;
        view.setAnimStateListener(state::updateCycleCount);
        view.startAnimation(pattern.getSpreadTime() * 1000L, pattern.getShrinkTime() * 1000L, pattern.getPauseTime() * 1000L);
        handler.removeCallbacks(clock);
        handler.postDelayed(clock, 1000);
    }

    /** Back from the pattern list: a new pattern goes on from where the breath is. */
    @Override
    public void onResume() {
        super.onResume();
        BreathingPatternEntry chosen = BreathingPatternActivity.findPattern(SharedPrefUtils.getBreathingPattern());
        if (chosen.getKey() != pattern.getKey()) {
            pattern = chosen;
            state.updatePatternTitle(getString(pattern.getTitleShow()));
            if (animView != null) {
                animView.restartAnimation(pattern.getSpreadTime() * 1000L, pattern.getShrinkTime() * 1000L, pattern.getPauseTime() * 1000L);
            }
        }
    }

    public void done() {
        handler.removeCallbacks(clock);
        if (animView != null) {
            animView.stopAnimation();
        }
        HabitRecord record = new HabitRecord();
        record.setCreateTime(System.currentTimeMillis());
        record.setTimes((int) state.getAnimTime());
        record.setDone(true);
        HabitClockInResultActivity.finishAction(this, record);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(clock);
        if (animView != null) {
            animView.stopAnimation();
        }
        super.onDestroy();
    }

    private void openPatterns() {
        navigateTo("/app/BreathingPatternActivity", postcard -> {
            postcard.withString("habit_localid", habitLocalId);
            if (habitKey != null) {
                postcard.withLong("habit_key", habitKey);
            }
        });
    }
}
