/*
 * Shows one habit for clock-in, with its icon, title, description and progress, and sends the user
 * on to follow-up screens. The complete button opens a type-specific action screen for a result
 * for the breath, meditation, balloon and quote types. For any other type it resets a finished
 * round, navigates to the clock-in result screen and closes this one. The diary buttons open
 * history or edit screens whose result can resolve a habit record by key before the views refresh.
 * onCreate seeds the inherited roundCount, elapsedSeconds and targetSeconds from the record or
 * from defaults, and onPause saves either timer progress or the round count.
 */
package com.lanleno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorberio.libbase.ui.view.MyScrollView;
import com.lanleno.MainApplication;

import analytics.EventTracker;

import db.Habit;
import db.HabitEntry;
import db.HabitRecord;

import manager.HabitManager;

import moodtracker.selfcare.habittracker.mentalhealth.R;

@Route(path = "/app/HabitClockInActivity")
public class HabitClockInActivity extends BaseHabitEntryActivity {

    /**
     * Filled from the "task_mood_value" extra by the ARouter injector, and passed on unchanged to
     * the result screen in fillResultPostcard.
     */
    @Autowired(name = "task_mood_value")
    public int taskMoodValue;

    private void onCompleteClick(View view) {
        openHabitAction();
    }

    /**
     * Each guard returns early; only when HabitManager allows adding, the habit is addable and
     * access to "main_task" is granted are the two add events logged with source "fromrec".
     */
    private void onAddHabitClick(View view) {
        if (HabitManager.getInstance().canAddHabit(this)) {
            if (!isHabitAddable()) {
                return;
            }

            if (!checkAccess("main_task")) {
                return;
            }

            EventTracker.getInstance().logEvent("habit_add_total");
            EventTracker.getInstance().logHabitAdd(habit, "fromrec");
        }
    }

    private void onDiaryHistoryClick(View view) {
        launchDiaryActivity("/app/HabitDiaryHistoryActivity", habitRecord, habit);
    }

    private void onDiaryEditClick(View view) {
        launchDiaryActivity("/app/HabitDiaryEditActivity", habitRecord, habit);
    }

    /**
     * The tip opens the same edit screen as the edit button, with the same extras and result
     * handler.
     */
    private void onDiaryTipClick(View view) {
        launchDiaryActivity("/app/HabitDiaryEditActivity", habitRecord, habit);
    }

    /**
     * habit_key is added only when the habit's key is non-null, so a habit without a key reaches
     * the result screen identified only by habit_localid.
     */
    private void fillResultPostcard(Postcard postcard) {
        postcard.withString("from_page_super", fromPageSuper).withString("from_page", "habit_clock")
                .withString("habit_localid", habit.getLocalId());
        Long key = habit.getKey();
        if (key != null) {
            postcard.withLong("habit_key", key);
        }
        postcard.withInt("task_mood_value", taskMoodValue);
    }

    /**
     * With an entry, the record id (when a record exists) and the entry habit's key identify the
     * target; without one, only the local id of exists is sent, so exists must be non-null in that
     * case.
     */
    private void fillActionExtras(HabitEntry entryRecord, Habit exists, BaseActivity.ExtrasBuilder extras) {
        extras.putString("from_page_super", fromPageSuper);
        extras.putString("from_page", "habit_clock");
        if (entryRecord != null) {
            HabitRecord record = entryRecord.getRecord();
            if (record != null) {
                extras.putString("habit_record_id", record.getId());
            }
            extras.putLong("habit_key", entryRecord.getHabit().getKey());
        } else {
            extras.putString("habit_localid", exists.getLocalId());
        }
    }

    /**
     * Builds the same extras as fillActionExtras; the two differ only in which launcher and result
     * handler use them.
     */
    private void fillDiaryExtras(HabitEntry entryRecord, Habit exists, BaseActivity.ExtrasBuilder extras) {
        extras.putString("from_page_super", fromPageSuper);
        extras.putString("from_page", "habit_clock");
        if (entryRecord != null) {
            HabitRecord record = entryRecord.getRecord();
            if (record != null) {
                extras.putString("habit_record_id", record.getId());
            }
            extras.putLong("habit_key", entryRecord.getHabit().getKey());
        } else {
            extras.putString("habit_localid", exists.getLocalId());
        }
    }

    @Override
    public void refreshHabitViews() {
        Habit entry = habit;
        // Returns without touching any view while no habit is loaded.
        if (entry == null) {
            return;
        }
        // Timer habits hide the icon; other habits get their icon drawn on an oval background in
        // the habit's color.
        ui.setVisible(R.id.habit_icon, !isTimerHabit());
        if (!isTimerHabit()) {
            ui.setImage(R.id.habit_icon, entry.getIcon());
            ui.setBackground(R.id.habit_icon, "shape_oval_solid:" + entry.getColor());
        }
        ui.setTextOrRes(R.id.habit_title, entry.getTitle(), entry.getTitleRes());
        ui.setTextOrRes(R.id.habit_desc, entry.getDescription(), entry.getDescriptionRes());
        updateProgress(elapsedSeconds, targetSeconds);
    }

    /**
     * Each of the four listed types launches its own action screen, logs "start" and returns;
     * every other type falls through to the round check and the result screen.
     */
    public final void openHabitAction() {
        String id = habit.getType();
        if ("breath".equals(id)) {
            launchHabitActivity("/app/HabitActionBreathActivity", habitRecord, habit);
            EventTracker.getInstance().logHabitClock(habit, "start");
            return;
        }
        if ("meditation".equals(id)) {
            launchHabitActivity("/app/HabitActionMeditationActivity", habitRecord, habit);
            EventTracker.getInstance().logHabitClock(habit, "start");
            return;
        }
        if ("balloon".equals(id)) {
            launchHabitActivity("/app/HabitActionBalloonActivity", habitRecord, habit);
            EventTracker.getInstance().logHabitClock(habit, "start");
            return;
        }
        if ("quote".equals(id)) {
            launchHabitActivity("/app/HabitActionQuoteActivity", habitRecord, habit);
            EventTracker.getInstance().logHabitClock(habit, "start");
            return;
        }

        // For example, a finished round leaves the state at elapsed 0, target 2400 and round 1,
        // which is the same start state onCreate uses when there is no record.
        if (isRoundFinished(elapsedSeconds, targetSeconds, roundCount)) {
            // 重置累计时间和循环数量
            elapsedSeconds = 0;
            targetSeconds = 2400;
            roundCount = 1;
        }

        // finish() follows navigate() so this screen is not left under the result screen, and
        // "complete" is logged only when that navigation happened.
        if (habitRecord != null || habit != null) {
            navigate("/app/HabitClockInResultActivity", postcard -> fillResultPostcard(postcard));
            finish();
            EventTracker.getInstance().logHabitClock(habit, "complete");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preloads the "result_inter" ad so it can be ready before the result screen is reached.
        MainApplication.getInstance().preloadAd(this, "result_inter", false);

        setContentView(R.layout.activity_habit_clock);

        MyScrollView scrollView = findViewById(R.id.myScrollView);
        scrollHelper.bindScrollView(scrollView, false);

        // 设置初始的轮数和计时
        roundCount = habitRecord != null ? habitRecord.getHabit().getRoundCount() : 0;
        // Clamps to at least one round: no record, or a stored count of 0 or less, both give 1.
        if (roundCount <= 0) {
            roundCount = 1;
        }
        // With no record, the timer starts at 0 of 2400 seconds.
        elapsedSeconds = habitRecord != null ? habitRecord.getHabit().getElapsedSeconds() : 0;
        targetSeconds = habitRecord != null ? habitRecord.getHabit().getTargetSeconds() : 2400;

        // The add button shows when there is no record or the record's habit is not yet added.
        ui.setVisible(R.id.habit_add, habitRecord == null || !habitRecord.getHabit().isAdded());
        // habit is dereferenced directly here and below, so it must already be set when onCreate
        // runs.
        ui.setText(R.id.habit_clock_complete, getCompleteText(habit.getType()));
        ui.setOnClickListener(R.id.habit_clock_complete, this::onCompleteClick);
        ui.setOnClickListener(R.id.habit_add, this::onAddHabitClick);
        ui.setOnClickListener(R.id.habit_diary_history, this::onDiaryHistoryClick);
        ui.setOnClickListener(R.id.habit_diary_edit, this::onDiaryEditClick);
        ui.setOnClickListener(R.id.habit_diary_tip, this::onDiaryTipClick);
        ui.setText(R.id.habit_diary_tip, getDiaryTip(habit.getLocalId()));

        EventTracker.getInstance().logHabitClock(habit, "show");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Runs on every pause, so progress survives leaving the screen mid-session; timer habits
        // save elapsed and target seconds, while other habits save only the round count.
        if (isTimerHabit()) {
            HabitManager.getInstance().saveTimerProgress(this, habitRecord, elapsedSeconds, targetSeconds);
        } else {
            HabitManager.getInstance().saveRoundCount(this, habitRecord, roundCount);
        }
    }

    public final void launchHabitActivity(String uri, HabitEntry entryRecord, Habit exists) {
        launchForResult(uri, this::onActionResult, extras -> fillActionExtras(entryRecord, exists, extras));
    }

    public final void launchDiaryActivity(String uri, HabitEntry habitRecord, Habit gh) {
        launchForResult(uri, this::onHabitPicked, extras -> fillDiaryExtras(habitRecord, gh, extras));
    }

    /**
     * On RESULT_OK the views refresh and this screen closes; any other result code leaves it open
     * and unchanged.
     */
    private void onActionResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            refreshHabitViews();
            finish();
        }
    }

    private void onHabitPicked(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // Falls back to the inherited habitKey when the extra is missing. The record is
                // looked up only for a positive id while no record is held and a habit is set, and
                // then habit is replaced by the record's habit. A returned key of 0, for example,
                // skips the lookup.
                long habitId = data.getLongExtra("habit_key", habitKey);
                if (habitId > 0 && habitRecord == null && habit != null) {
                    habitRecord = HabitManager.getInstance().getHabitEntry(habitId, habit.getLocalId());
                    habit = habitRecord.habit;
                }
            }
            // Refreshes on every RESULT_OK, even when no data or key came back.
            refreshHabitViews();
        }
    }
}
