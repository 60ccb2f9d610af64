/*
 * Robolectric tests of the main screen: the home list, the bottom tabs, the drawer, the pet's mood
 * and the daily clock-in gift. Before each test the app is reset and seeded with one mood record
 * for now and one habit, the first in the catalogue's sorted order, so the tabs have something to
 * show. The qualifier gives a 360 by 1600 dp screen, so the home list is tall enough to lay out
 * rows that the text searches then look for. Local helpers find views by their text, tap them or
 * send a real touch, and idle the main looper after each action so posted work finishes before the
 * checks run. recordMoodFromHome plays the round trip from home to the mood editor and back,
 * passing the result by hand.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.pet2.PetMoodData;
import app.settings.PetRenameComposeDialog;
import com.lanleno.activity.BaseActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.MoodCreateActivity;
import com.lanleno.activity.PetLandActivity;
import com.lanleno.activity.RalvoRaLineActivity;
import com.lanleno.activity.SettingMainActivity;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.view.PetMoodBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainScreenTest {
    /**
     * The seeded habit, kept so the habits tab test can look for its title.
     */
    private HabitBean habit;

    @Before
    public void seed() throws Exception {
        FreshStart.reset();
        RecordBean bean = new RecordBean();
        // The record is given a catalogue mood name and the current time, so it counts as today's
        // record.
        bean.setMoodName("mood_basic_005");
        bean.setRecordTime(System.currentTimeMillis());
        RecordManager.getInstance().saveEntry(null, new RecordEntry(bean, new ArrayList<>()));
        habit = HabitCatalog.getInstance().getHabit(HabitCatalog.getInstance().getSortedIds().get(0));
        // Saved with an empty HabitRecord, so the habit exists but has no check-ins.
        HabitDataManager.getInstance().saveHabit(null, habit, 0, new HabitRecord());
    }

    private static View openTab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        // Idling lets the tab's fragment change run before the container is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.main_fragment_container);
    }

    /**
     * Searches only the given view and its children, matching the text as findViewsWithText does.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Taps the row or control showing the text, as a finger would reach it (its clickable parent). */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // If no view shows the text, get(0) throws and the test fails at this point.
        View v = found.get(0);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real touch (down, up) at the view's centre, through the activity's window. */
    private static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a 100 by 80 view at (0, 1500) is touched at (50, 1540); the UP comes 50 ms
        // after the DOWN at the same point, so it is read as a tap.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the pet's mood percent label from whichever screen is passed in.
     */
    private static String percent(Activity activity) {
        return ((TextView) activity.findViewById(R.id.pet_mood_percent)).getText().toString();
    }

    /** Drops the seeded record (home then shows the mood picker), opens home, picks a mood and saves it; home comes back with the page's result. */
    private static MainActivity recordMoodFromHome(Consumer<MainActivity> beforeSave) {
        // Deleting today's records makes home show the mood picker instead of the seeded record.
        RecordManager.getInstance().deleteEntries(RecordManager.getInstance().getTodayEntries());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Runs the caller's snapshot before any mood is saved.
        beforeSave.accept(main);
        tap(main.findViewById(R.id.main_rv), main.getString(R.string.mood_name_good));
        // The editor was started for a result; its intent is reused both to build the editor and
        // to deliver its result.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        MoodCreateActivity create = Robolectric.buildActivity(MoodCreateActivity.class, intent).setup().get();
        create.findViewById(R.id.mood_create_save).performClick();
        // Home is paused and stopped while the editor is in front, then gets the editor's result
        // code and data before it starts again, as on a device.
        controller.pause().stop();
        shadowOf(main).receiveResult(intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        controller.start().resume();
        // Idling a second of looper time lets delayed work posted on return finish before the
        // checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    @Test
    public void firstRunGiftAnimationEndsAndHomeTakesTouches() {
        Intent intent = new Intent().putExtra(BaseActivity.EXTRA_FROM_FO, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Right after a first-run start, the gift animation root must already be gone, or it would
        // cover home.
        assertEquals(View.GONE, main.findViewById(R.id.main_pet_anim_root).getVisibility());
        touch(main, main.findViewById(R.id.main_tab_calendar));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_fragment_container).getVisibility());
    }

    @Test
    public void aTaskRowDoesItsActionAndItsLoveIsPaidOnceDone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView home = main.findViewById(R.id.main_rv);
        // The mood before renaming; the rename task must add exactly 10.
        float mood = PetMoodData.getInstance().getMoodValue();
        tap(home, main.getString(R.string.task_pet_name));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PetLandActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("name_pet", false));
        PetLandActivity land = Robolectric.buildActivity(PetLandActivity.class, intent).setup().get();
        assertTrue(PetRenameComposeDialog.rename(land, "Rex"));
        // Two resumes: the mood stays at +10 on both, so the task's reward is paid once, not on
        // every return.
        for (int i = 0; i < 2; i++) {
            controller.pause().resume();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(mood + 10, PetMoodData.getInstance().getMoodValue(), 0.01f);
        }
        ArrayList<View> rows = new ArrayList<>();
        home.findViewsWithText(rows, main.getString(R.string.task_pet_name), View.FIND_VIEWS_WITH_TEXT);
        // The task's row must show its done mark once it is done.
        assertEquals(View.VISIBLE, home.findContainingItemView(rows.get(0)).findViewById(R.id.task_done).getVisibility());
    }

    @Test
    public void homeShowsTheSavedMoodOnReturnAndKeepsItsTasks() {
        List<Object> tasks = new ArrayList<>();
        // The task list is copied before the save; after the return, home must show the same tasks
        // in the same order.
        MainActivity main = recordMoodFromHome(home -> tasks.addAll(home.mainAdapter.getDataList()));
        assertEquals(tasks, main.mainAdapter.getDataList());
        RecyclerView home = main.findViewById(R.id.main_rv);
        // Only the chosen mood shows after the return; the picker's other moods are gone.
        assertFalse(shows(home, main.getString(R.string.mood_name_terrible)));
        assertTrue(shows(home, main.getString(R.string.mood_name_good)));
        tap(home, main.getString(R.string.common_more));
        Intent timeline = shadowOf(main).getNextStartedActivity();
        assertEquals(RalvoRaLineActivity.class.getName(), timeline.getComponent().getClassName());
        // The more row opens the timeline with the today flag set.
        assertTrue(timeline.getBooleanExtra("today", false));
    }

    @Test
    public void homePercentAndMoodBarFollowThePet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_pet_land).performClick();
        PetLandActivity land = Robolectric.buildActivity(PetLandActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String before = percent(main);
        ((RecyclerView) land.findViewById(R.id.pet_land_actions)).getChildAt(0).performClick();
        assertFalse(before.equals(percent(land)));
        assertEquals(percent(land), percent(main));
        assertEquals(((PetMoodBar) land.findViewById(R.id.pet_mood_bar)).progress,
                ((PetMoodBar) main.findViewById(R.id.pet_mood_bar)).progress, 0.001f);
    }

    @Test
    public void aSavedMoodRaisesThePetsMood() {
        // A one-element array lets the lambda store the value, since a lambda cannot assign a
        // local variable.
        float[] mood = new float[1];
        MainActivity main = recordMoodFromHome(home -> mood[0] = PetMoodData.getInstance().getMoodValue());
        assertEquals(mood[0] + 10, PetMoodData.getInstance().getMoodValue(), 0.01f);
        // The label rounds up: a mood of 52.3 becomes 62.3 and shows "63%".
        assertEquals((int) Math.ceil(mood[0] + 10) + "%", percent(main));
        assertEquals(View.GONE, main.findViewById(R.id.main_love_record).getVisibility());
    }

    @Test
    public void theDaysClockInGiftOpensOnceAndItsCoinsReachTheBalance() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int coins = CloverManager.getInstance().getTotalCoin();
        main.findViewById(R.id.main_clockin_gift2).performClick();
        // The first tap opens the gift and shows "+13"; the second tap claims it.
        assertEquals("+13", ((TextView) main.findViewById(R.id.main_clockin_count2)).getText().toString());
        main.findViewById(R.id.main_clockin_gift2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(coins + 13, CloverManager.getInstance().getTotalCoin());
        assertEquals(String.valueOf(coins + 13), ((TextView) main.findViewById(R.id.toolbar_coin)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.main_clockin_gift_layout).getVisibility());
        // A new home built later must keep the gift hidden, so the claim holds for the day and is
        // not offered twice.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.main_clockin_gift_layout).getVisibility());
    }

    @Test
    public void homeAndEachTabShowTheSeededData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.main_rv);
        // Home must hold at least the pet row, the mood picker and one task.
        assertTrue("pet, mood picker and tasks", home.getAdapter().getItemCount() >= 3);
        assertTrue(shows(home, main.getString(R.string.mood_name_excellent)));

        View calendar = openTab(main, R.id.main_tab_calendar);
        RecyclerView dayRecords = calendar.findViewById(R.id.calendar_record_rv);
        // The calendar lists the one seeded record for today.
        assertEquals(1, dayRecords.getAdapter().getItemCount());

        View habits = openTab(main, R.id.main_tab_habits);
        assertTrue(shows(habits, habit.getTitleString(main)));

        View stats = openTab(main, R.id.main_tab_stats);
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_summary_mood_count)).getText().toString());
        // The stats tab counts one mood record, one habit and no companions.
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_summary_habit_count)).getText().toString());
        assertEquals("0", ((TextView) stats.findViewById(R.id.tv_summary_companions_count)).getText().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDrawerItemOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_drawer_open).performClick();
        RecyclerView drawer = main.findViewById(R.id.main_drawer_rv);
        // The drawer is measured and laid out by hand at 600 by 2000 so its layout manager has row
        // views to return.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        // The last row is the adapter's footer; the one before it is Settings.
        View settings = drawer.getLayoutManager().findViewByPosition(drawer.getAdapter().getItemCount() - 2);
        settings.performClick();
        assertEquals(SettingMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
