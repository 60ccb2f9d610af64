/*
 * The two static finishAction methods are the shared end of the habit actions. They save the
 * check-in record for the action's habit and recordDay, open this page with the habit's ids, and
 * finish the action. This page then reads the habit through its base class. It fills the icon,
 * title, result text and reward in the layout the compose bridge inflates.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanleno.database.habit.data.HabitRecord;
import com.lorberio.resimpl.skin.SkinUtils;

import app.habit.HabitDataManager;
import app.habit.compose.HabitClockResultComposeBridge;
import app.intent.StringUtils;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The result of a habit check-in (HabitClockResultComposeBridge). */
public class HabitClockInResultActivity extends HabitActionBaseActivity {

    public boolean showMoodValue;
    public int taskMoodValue;
    public View rootView;

    /**
     * A habit action was done: its check-in is saved for the action's recordDay, then this result
     * page replaces the action.
     */
    public static void finishAction(HabitActionBaseActivity activity) {
        // The default check-in: one completed time, stamped now.
        HabitRecord record = new HabitRecord();
        record.setCreateTime(System.currentTimeMillis());
        record.setTimes(1);
        record.setDone(true);
        finishAction(activity, record);
    }

    /** As finishAction(activity), with the record the action made (a drawing...). */
    public static void finishAction(HabitActionBaseActivity activity, HabitRecord record) {
        // Without a habit, nothing is saved and no result page opens, but the action still closes.
        if (activity.habit != null) {
            HabitDataManager.getInstance().saveHabit(activity, activity.habit, activity.recordDay, record);
            activity.navigateTo("/app/HabitClockInResultActivity", postcard -> {
                // This page's source is habit_clock, while the action's own super source is passed
                // on.
                postcard.withString(EXTRA_FROM_PAGE_SUPER, activity.fromPageSuper);
                postcard.withString(EXTRA_FROM_PAGE, "habit_clock");
                postcard.withString("habit_localid", activity.habit.getLocalId());
                if (activity.habit.getHabitKey() != null) {
                    postcard.withLong("habit_key", activity.habit.getHabitKey());
                }
            });
        }
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to hidden and 0 when the caller does not set them, and finishAction
        // sets neither.
        showMoodValue = getIntent().getBooleanExtra("show_mood_value", false);
        taskMoodValue = getIntent().getIntExtra("task_mood_value", 0);
        HabitClockResultComposeBridge.show(this, view -> {
            rootView = view;
            showResult(view);
        });
    }

    /** The habit, its result text, the pet's reward and the way on. */
    public void showResult(View view) {
        if (habit != null) {
            SkinUtils.parseSkinImage(this, SkinUtils.getSkinEntryNotNull(this), view.findViewById(R.id.habit_icon), habit.getIconName(), null);
            ((TextView) view.findViewById(R.id.habit_title)).setText(habit.getTitleString(this));
            ((TextView) view.findViewById(R.id.habit_desc)).setText(StringUtils.getStringOrDefault(this, habit.getResultResId(), habit.getResult()));
        }
        TextView reward = view.findViewById(R.id.task_mood_value);
        // A value of 5, for example, shows as +5.
        reward.setText(StringUtils.format("+%d", taskMoodValue));
        // The reward shows when asked for or when it is above 0, so a reward of 0 appears only
        // with show_mood_value.
        reward.setVisibility(showMoodValue || taskMoodValue > 0 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.habit_done).setOnClickListener(v -> finish());
    }
}
