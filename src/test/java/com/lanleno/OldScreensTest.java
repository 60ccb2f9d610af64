package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.lanleno.activity.HabitActionDiaryActivity;
import com.lanleno.activity.HabitClockInResultActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The older screens built beside their route-table successors. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
    }

    /** The older diary action: done saves today's check-in of the habit and opens the result page. */
    @Test
    public void oldDiaryActionChecksIn() {
        HabitBean habit = HabitCatalog.getInstance().getHabit("gratitude").cloneNoKey();
        HabitDataManager.getInstance().saveHabit(null, habit, 0, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitActionDiaryActivity.class)
                .putExtra("habit_localid", habit.getLocalId())
                .putExtra("habit_key", habit.getHabitKey());
        HabitActionDiaryActivity diary = Robolectric.buildActivity(HabitActionDiaryActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        diary.findViewById(R.id.task_end_layout).performClick();
        HabitEntry entry = HabitDataManager.getInstance().getHabitEntry(habit.getHabitKey());
        assertTrue(entry.isTodayHasRecordDone());
        assertTrue(diary.isFinishing());
        assertEquals(HabitClockInResultActivity.class.getName(),
                Shadows.shadowOf(diary).getNextStartedActivity().getComponent().getClassName());
    }
}
