package com.lanleno.activity;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.binding.ActivityHabitDetailBinding;
import app.habit.HabitDataManager;
import app.habit.compose.HabitBindingComposeBridge;

/**
 * A habit's detail page (HabitBindingComposeBridge.showHabitDetail, ActivityHabitDetailBinding):
 * its title, description and repeat days. Complete opens the habit's guided action, or checks the
 * habit in at once when it has none.
 */
public class HabitDetailActivity extends HabitActionBaseActivity {

    /** The guided actions, by HabitBean action (HabitCatalog.actionNames). */
    private static final Map<String, String> ACTION_ROUTES = new HashMap<>();

    static {
        ACTION_ROUTES.put("breath", "/app/HabitActionBreathActivity");
        ACTION_ROUTES.put("meditation", "/app/HabitActionMeditationActivity");
        ACTION_ROUTES.put("balloon", "/app/HabitActionBalloonActivity");
        ACTION_ROUTES.put("fireWork", "/app/HabitActionFireworkActivity");
        ACTION_ROUTES.put("quote", "/app/HabitActionQuoteActivity");
        ACTION_ROUTES.put("particleflow", "/app/HabitActionParticleFlowActivity");
        ACTION_ROUTES.put("coloring", "/app/HabitActionColoringActivity");
    }

    public int taskMoodValue;
    public ActivityHabitDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskMoodValue = getIntent().getIntExtra("task_mood_value", 0);
        HabitBindingComposeBridge.INSTANCE.showHabitDetail(this, binding -> {
            this.binding = binding;
            if (habit != null) {
                binding.habitTitle.setText(habit.getTitleString(this));
                binding.habitDesc.setText(habit.getDescString(this));
                binding.habitRepeat.setText(HabitDataManager.getRepeatText(this, habit.getRepeatWeekly()));
                binding.habitComplete.setOnClickListener(v -> openHabitAction());
            }
        });
    }

    public void openHabitAction() {
        String route = ACTION_ROUTES.get(habit.getAction());
        if (route == null) {
            HabitClockInResultActivity.finishAction(this);
            return;
        }
        navigateTo(route, postcard -> {
            postcard.withString(EXTRA_FROM_PAGE, "habit_detail");
            postcard.withString("habit_localid", habit.getLocalId());
            if (habit.getHabitKey() != null) {
                postcard.withLong("habit_key", habit.getHabitKey());
            }
        });
    }
}
