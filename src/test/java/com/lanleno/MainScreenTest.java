package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.SettingMainActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;

import java.util.ArrayList;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private HabitBean habit;

    @Before
    public void seed() throws Exception {
        FreshStart.reset();
        RecordBean bean = new RecordBean();
        bean.setMoodName("mood_basic_005");
        bean.setRecordTime(System.currentTimeMillis());
        RecordManager.getInstance().saveEntry(null, new RecordEntry(bean, new ArrayList<>()));
        habit = HabitCatalog.getInstance().getHabit(HabitCatalog.getInstance().getSortedIds().get(0));
        HabitDataManager.getInstance().saveHabit(null, habit, 0, new HabitRecord());
    }

    private static View openTab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.main_fragment_container);
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void homeAndEachTabShowTheSeededData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.main_rv);
        assertTrue("pet, mood picker and tasks", home.getAdapter().getItemCount() >= 3);
        assertTrue(shows(home, main.getString(R.string.mood_name_excellent)));

        View calendar = openTab(main, R.id.main_tab_calendar);
        RecyclerView dayRecords = calendar.findViewById(R.id.calendar_record_rv);
        assertEquals(1, dayRecords.getAdapter().getItemCount());

        View habits = openTab(main, R.id.main_tab_habits);
        assertTrue(shows(habits, habit.getTitleString(main)));

        View stats = openTab(main, R.id.main_tab_stats);
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_summary_mood_count)).getText().toString());
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_summary_habit_count)).getText().toString());
        assertEquals("0", ((TextView) stats.findViewById(R.id.tv_summary_companions_count)).getText().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDrawerItemOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_drawer_open).performClick();
        RecyclerView drawer = main.findViewById(R.id.main_drawer_rv);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        // The last row is the adapter's footer; the one before it is Settings.
        View settings = drawer.getLayoutManager().findViewByPosition(drawer.getAdapter().getItemCount() - 2);
        settings.performClick();
        assertEquals(SettingMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
