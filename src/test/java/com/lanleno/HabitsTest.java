/*
 * Robolectric tests that drive the habit screens the way a user would and then check what
 * HabitDataManager holds. Each test begins with FreshStart.reset, so the singletons and the
 * database start empty and no habit saved by an earlier test is counted. The screens are read and
 * tapped through ComposeScreen's idle, tap and texts. ActionsTest.addHabit seeds a catalogue habit
 * and returns its HabitBean, which tests then open by its habit key. The check-in test also puts a
 * route into the ARouter warehouse so that the result page can be started.
 */
package com.lanleno;

import static com.lanleno.ActionsTest.addHabit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.lanleno.activity.FoHabitsActivity;
import com.lanleno.activity.HabitClockInResultActivity;
import com.lanleno.activity.HabitDetailActivity;
import com.lanleno.activity.HabitEditActivity;
import com.lanleno.activity.HabitEditCustomActivity;
import com.lanleno.activity.HabitListActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import kotlin.jvm.functions.Function0;
import moodtracker.selfcare.habittracker.mentalhealth.R;

import static com.lanleno.ComposeScreen.idle;
import static com.lanleno.ComposeScreen.tap;
import static com.lanleno.ComposeScreen.texts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The habit jobs: add from the catalogue, starter habits, custom habits, the Habits tab, detail and check-in. */
@RunWith(RobolectricTestRunner.class)
public class HabitsTest {

    /**
     * Robolectric keeps static fields between tests, so without this reset counts such as
     * getHabitCount would include habits saved by earlier tests.
     */
    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
    }

    /**
     * Counts the stored entries whose bean carries the given catalogue id; a catalogue habit added
     * twice would give 2, and an empty store gives 0.
     */
    private static long countByLocalId(String localId) {
        return HabitDataManager.getInstance().getHabitEntries().stream().filter(e -> localId.equals(e.habitBean.getLocalId())).count();
    }

    @Test
    public void addFromCatalogueOnceOnly() {
        Activity list = Robolectric.buildActivity(HabitListActivity.class).setup().get();
        idle();
        // The expected title is resolved from the catalogue's string resource, so the check
        // follows whatever the app's strings say for "drink".
        String drink = RuntimeEnvironment.getApplication().getString(HabitCatalog.getInstance().getTitleRes("drink"));
        assertTrue(texts(list).contains(drink));

        // Two rounds open the editor for the same catalogue id and save, and each save must close
        // the editor.
        for (int i = 0; i < 2; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitEditActivity.class).putExtra("habit_localid", "drink");
            HabitEditActivity edit = Robolectric.buildActivity(HabitEditActivity.class, intent).setup().get();
            idle();
            edit.rootView.findViewById(R.id.tv_save).performClick();
            assertTrue(edit.isFinishing());
        }
        // The second save edits the habit added by the first.
        assertEquals(1, countByLocalId("drink"));
    }

    @Test
    public void starterHabitsSaveTheTickedOnes() {
        // The count is taken first and the check is relative, so any habits present after the
        // reset do not matter.
        int before = HabitDataManager.getInstance().getHabitCount();
        Activity fo = Robolectric.buildActivity(FoHabitsActivity.class).setup().get();
        idle();
        String reading = fo.getString(HabitCatalog.getInstance().getTitleRes("reading"));
        tap(fo, reading);
        // The search text is the done label upper-cased with Locale.ROOT, so the tap only finds
        // the button if it shows the label in that form.
        tap(fo, fo.getString(R.string.common_done).toUpperCase(java.util.Locale.ROOT));
        assertEquals(1, countByLocalId("reading"));
        assertEquals(before + 1, HabitDataManager.getInstance().getHabitCount());
        assertTrue(fo.isFinishing());
    }

    @Test
    public void customHabitNeedsANameAndKeepsItsReminder() {
        int before = HabitDataManager.getInstance().getHabitCount();
        HabitEditCustomActivity edit = Robolectric.buildActivity(HabitEditCustomActivity.class).setup().get();
        idle();
        // With the title still empty, saving must neither close the editor nor store a habit.
        edit.rootView.findViewById(R.id.tv_save).performClick();
        assertFalse(edit.isFinishing());
        assertEquals(before, HabitDataManager.getInstance().getHabitCount());

        ((EditText) edit.rootView.findViewById(R.id.habit_title)).setText("Stretch");
        // 8 * 3600000 ms is 28,800,000 ms, eight hours after midnight; the saved time list must
        // hold exactly "28800000".
        edit.reminderTime = 8 * 3600000L;
        edit.rootView.findViewById(R.id.tv_save).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(before + 1, HabitDataManager.getInstance().getHabitCount());
        // findFirst().get() throws if no habit has the title "Stretch", so a missing save fails
        // here.
        HabitBean saved = HabitDataManager.getInstance().getHabitList().stream().filter(b -> "Stretch".equals(b.getTitle())).findFirst().get();
        assertEquals("Stretch", saved.getTitle());
        assertTrue(saved.isCustom());
        assertTrue(saved.isReminderEnable());
        assertEquals(String.valueOf(8 * 3600000L), saved.getTimeList());
    }

    @Test
    public void habitReminderFollowsTheAppsTimeFormat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitEditActivity.class).putExtra("habit_localid", "drink");
        HabitEditActivity edit = Robolectric.buildActivity(HabitEditActivity.class, intent).setup().get();
        idle();
        android.widget.TextView time = edit.rootView.findViewById(R.id.time_tv);
        // 15 * 3600000 + 30 * 60000 is 55,800,000 ms, which is 15:30. Format 1 must show "15:30"
        // and format 2 must show "03:30 PM", and the picker opened by tapping the time must match:
        // 24-hour only for format 1.
        edit.reminderTime = 15 * 3600000L + 30 * 60000L;
        for (int format = 1; format <= 2; format++) {
            com.lanleno.utils.SharedPrefUtils.setTimeFormat(format);
            edit.showReminder(time);
            assertEquals(format == 1 ? "15:30" : "03:30 PM", time.getText().toString());
            time.performClick();
            android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals(format == 1, ((org.robolectric.shadows.ShadowTimePickerDialog) Shadows.shadowOf(picker)).getIs24HourView());
            // The picker is dismissed so that the next round's getLatestDialog returns the new
            // picker.
            picker.dismiss();
        }
    }

    @Test
    public void habitsTabAddButtonsOpenTheCatalogue() {
        // The controller is kept so the test can pause and resume the activity later, which makes
        // the tab read the added habit.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.selectTab(MainActivity.TAB_HABITS);
        idle();
        View create = main.findViewById(R.id.habits_create);
        // A width above zero shows the create button is laid out, not hidden.
        assertTrue(create.getWidth() > 0);
        create.performClick();
        // getNextStartedActivity takes the recorded start out of the queue, so the later check
        // sees only the add-new button's start.
        assertEquals(HabitListActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        addHabit("drink");
        controller.pause().resume();
        idle();
        View addNew = main.findViewById(R.id.habits_add_new);
        assertTrue(addNew.getWidth() > 0);
        addNew.performClick();
        assertEquals(HabitListActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Edit on a habit's detail page opens its editor (the custom one for a custom habit); the page shows the edit. */
    @Test
    public void detailOpensTheHabitsEditor() {
        HabitBean walk = addHabit("walk");
        HabitBean custom = new HabitBean();
        custom.setTitle("Stretch");
        // A bean saved without a catalogue id stands for a custom habit; custom is checked first
        // and walk second in the loop below.
        HabitDataManager.getInstance().saveHabit(null, custom, 0, null);
        for (HabitBean habit : new HabitBean[]{custom, walk}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitDetailActivity.class).putExtra("habit_key", habit.getHabitKey());
            org.robolectric.android.controller.ActivityController<HabitDetailActivity> controller = Robolectric.buildActivity(HabitDetailActivity.class, intent).setup();
            HabitDetailActivity detail = controller.get();
            idle();
            // Performs the toolbar's first menu item, the edit action, directly by its id.
            detail.binding.skinToolbar.getToolbar().getMenu().performIdentifierAction(detail.binding.skinToolbar.getToolbar().getMenu().getItem(0).getItemId(), 0);
            Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
            assertEquals((habit == custom ? HabitEditCustomActivity.class : HabitEditActivity.class).getName(), next.getComponent().getClassName());
            if (habit == walk) {
                HabitEditActivity edit = Robolectric.buildActivity(HabitEditActivity.class, next).setup().get();
                idle();
                ((android.widget.CheckBox) edit.rootView.findViewById(R.id.week1)).setChecked(false);
                edit.rootView.findViewById(R.id.tv_save).performClick();
                controller.pause().resume();
                assertEquals(HabitDataManager.getRepeatText(detail, "2,3,4,5,6,7"), detail.binding.habitRepeat.getText().toString());
            }
        }
    }

    @Test
    public void habitsTabListsTheUsersHabits() {
        addHabit("drink");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.TAB_HABITS);
        idle();
        RecyclerView added = main.findViewById(R.id.habits_added);
        assertNotNull(added);
        // With one habit added, the list's rows must match the manager's habit count.
        assertEquals(HabitDataManager.getInstance().getHabitCount(), added.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailChecksInAHabitWithoutActionAndShowsItsResult() throws Exception {
        // The result page's route, as the route table registers it (the table may not be built yet).
        java.lang.reflect.Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        // Puts the result page's route straight into the router's static routes map. The arguments
        // give the page as an activity, its lower-case path, the group "app", no parameters,
        // priority -1 and extra Integer.MIN_VALUE.
        routes.setAccessible(true);
        ((java.util.Map<String, RouteMeta>) routes.get(null)).put("/app/HabitClockInResultActivity", RouteMeta.build(RouteType.ACTIVITY,
                HabitClockInResultActivity.class, "/app/habitclockinresultactivity", "app", null, -1, Integer.MIN_VALUE));
        HabitBean walk = addHabit("walk");
        // The mood value 10 travels through the check-in to the result page, where it must show as
        // "+10".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitDetailActivity.class).putExtra("habit_key", walk.getHabitKey())
                .putExtra("task_mood_value", 10);
        HabitDetailActivity detail = Robolectric.buildActivity(HabitDetailActivity.class, intent).setup().get();
        idle();
        assertEquals(detail.getString(HabitCatalog.getInstance().getTitleRes("walk")), detail.binding.habitTitle.getText().toString());
        // Before the check-in the page shows no finished tasks.
        assertEquals("0", detail.binding.finishedTasksNumber.getText().toString());
        detail.binding.habitComplete.performClick();
        HabitEntry entry = HabitDataManager.getInstance().getHabitEntry(walk.getHabitKey());
        assertTrue(entry.isTodayHasRecordDone());
        assertTrue(detail.isFinishing());
        // The start is read from the application's shadow, not the detail activity's, because that
        // is where the result page's start is recorded.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HabitClockInResultActivity.class.getName(), next.getComponent().getClassName());
        // The result page: the habit, its result, the pet's reward and the way on.
        HabitClockInResultActivity result = Robolectric.buildActivity(HabitClockInResultActivity.class, next).setup().get();
        idle();
        assertEquals(detail.getString(HabitCatalog.getInstance().getTitleRes("walk")), ((android.widget.TextView) result.rootView.findViewById(R.id.habit_title)).getText().toString());
        assertEquals(detail.getString(HabitCatalog.getInstance().getResultRes("walk")), ((android.widget.TextView) result.rootView.findViewById(R.id.habit_desc)).getText().toString());
        assertEquals("+10", ((android.widget.TextView) result.rootView.findViewById(R.id.task_mood_value)).getText().toString());
        result.rootView.findViewById(R.id.habit_done).performClick();
        assertTrue(result.isFinishing());
    }
}
