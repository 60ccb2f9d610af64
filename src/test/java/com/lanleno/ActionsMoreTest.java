package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanleno.activity.HabitClockInResultActivity;
import com.lanleno.activity.HabitDiaryEditActivity;
import com.lanleno.activity.HabitExerciseDiaryActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The habit actions that write an entry: each saves it through HabitDataManager and ends on the result page. */
@RunWith(RobolectricTestRunner.class)
public class ActionsMoreTest {

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static HabitBean addHabit(String localId) {
        HabitBean bean = HabitCatalog.getInstance().getHabit(localId).cloneNoKey();
        HabitDataManager.getInstance().saveHabit(null, bean, 0, null);
        return bean;
    }

    private static Intent actionIntent(Class<?> cls, HabitBean habit) {
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("habit_localid", habit.getLocalId())
                .putExtra("habit_key", habit.getHabitKey());
    }

    private static HabitRecord todaysRecord(HabitBean habit, Activity action) {
        HabitEntry entry = HabitDataManager.getInstance().getHabitEntry(habit.getHabitKey());
        assertTrue(entry.isTodayHasRecordDone());
        assertTrue(action.isFinishing());
        Intent next = Shadows.shadowOf(action).getNextStartedActivity();
        assertEquals(HabitClockInResultActivity.class.getName(), next.getComponent().getClassName());
        return entry.getHabitRecords().get(entry.getHabitRecords().size() - 1);
    }

    @Test
    public void exerciseDiarySavesItsEntry() {
        HabitBean habit = addHabit("aerobic");
        HabitExerciseDiaryActivity diary = Robolectric.buildActivity(HabitExerciseDiaryActivity.class, actionIntent(HabitExerciseDiaryActivity.class, habit)).setup().get();
        idle();
        diary.binding.nameEdit.setText("Run");
        diary.binding.timeEdit.setText("30");
        diary.binding.feelingEdit.setText("Light");
        diary.binding.toolbar.getToolbar().getMenu().performIdentifierAction(diary.binding.toolbar.getToolbar().getMenu().getItem(0).getItemId(), 0);
        HabitRecord record = todaysRecord(habit, diary);
        assertEquals("Run", record.findExerciseEntry().getExerciseName());
        assertEquals("30", record.findExerciseEntry().getExerciseTime());
        assertEquals("Light", record.getFeelingText().toString());
    }

    @Test
    public void diaryEditSavesItsText() {
        HabitBean habit = addHabit("gratitude");
        HabitDiaryEditActivity diary = Robolectric.buildActivity(HabitDiaryEditActivity.class, actionIntent(HabitDiaryEditActivity.class, habit)).setup().get();
        idle();
        diary.diaryEdit.setText("A calm day");
        diary.rootView.findViewById(moodtracker.selfcare.habittracker.mentalhealth.R.id.task_end_layout).performClick();
        HabitRecord record = todaysRecord(habit, diary);
        assertEquals("A calm day", record.getDiaryText().toString());
    }
}
