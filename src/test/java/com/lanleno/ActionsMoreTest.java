/*
 * Robolectric tests for the habit actions that save written or drawn content: the exercise diary,
 * the gratitude diary, coloring and drawing, and their history pages. Each test adds a catalogue
 * habit, launches its screen with ActionsTest.actionIntent, fills it in through the screen's views
 * and saves. todaysRecord then checks that today's check-in was stored and that the action
 * finished for the result page, and it returns the stored record for the content checks. History
 * tests read back what a save wrote, or a record created directly through HabitDataManager.
 */
package com.lanleno;

import static com.lanleno.ActionsTest.addHabit;
import static com.lanleno.ActionsTest.actionIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanleno.activity.HabitActionColoringEditActivity;
import com.lanleno.activity.HabitActionDrawActivity;
import com.lanleno.activity.HabitActionDrawHistoryActivity;
import com.lanleno.activity.HabitClockInResultActivity;
import com.lanleno.activity.HabitDiaryHistoryActivity;
import com.lanleno.activity.HabitExerciseHistoryActivity;
import com.lanleno.activity.HabitDiaryEditActivity;
import com.lanleno.activity.HabitExerciseDiaryActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;

import android.view.MotionEvent;
import android.view.View;

import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.record.data.ColoringEntry;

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

/** The habit actions that write an entry: each saves it through HabitDataManager and ends on the result page. */
@RunWith(RobolectricTestRunner.class)
public class ActionsMoreTest {

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
    }

    /**
     * Runs every task waiting on the main looper without moving its clock.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static HabitRecord todaysRecord(HabitBean habit, Activity action) {
        HabitEntry entry = HabitDataManager.getInstance().getHabitEntry(habit.getHabitKey());
        assertTrue(entry.isTodayHasRecordDone());
        assertTrue(action.isFinishing());
        // The next started page is read by its component's class name, so an explicit intent is
        // expected.
        Intent next = Shadows.shadowOf(action).getNextStartedActivity();
        assertEquals(HabitClockInResultActivity.class.getName(), next.getComponent().getClassName());
        // The record just saved is expected to be the last in the entry's list.
        return entry.getHabitRecords().get(entry.getHabitRecords().size() - 1);
    }

    @Test
    public void exerciseDiarySavesItsEntry() {
        HabitBean habit = addHabit("aerobic");
        HabitExerciseDiaryActivity diary = Robolectric.buildActivity(HabitExerciseDiaryActivity.class, actionIntent(HabitExerciseDiaryActivity.class, habit)).setup().get();
        idle();
        diary.binding.nameEdit.setText("Run");
        assertEquals(diary.getString(R.string.common_time), diary.binding.timeLabel.getText().toString());
        // Clicking the time field opens a TimePickerDialog, fetched as the latest dialog
        // Robolectric has seen.
        diary.binding.timeEdit.performClick();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Picking 0 hours and 30 minutes and confirming with the positive button shows "30"
        // followed by the minutes label, and the record stores the time as the string "30".
        picker.updateTime(0, 30);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("30 " + diary.getString(R.string.common_minutes), diary.binding.timeEdit.getText().toString());
        diary.binding.feelingEdit.setText("Light");
        // The toolbar's first menu item saves; it is run as if it had been chosen from the menu.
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
        // The end button saves the diary text as today's check-in.
        diary.rootView.findViewById(moodtracker.selfcare.habittracker.mentalhealth.R.id.task_end_layout).performClick();
        HabitRecord record = todaysRecord(habit, diary);
        assertEquals("A calm day", record.getDiaryText().toString());
    }

    @Test
    public void coloringPaysItsCoinsAndSavesTheWork() {
        HabitBean habit = addHabit("ascolor");
        // Credits 10 coins first; the coloring picture takes them all, so the total drops from 10
        // to 0 once the work is saved.
        CloverManager.getInstance().addRecord(1, "test", 10);
        Intent intent = actionIntent(HabitActionColoringEditActivity.class, habit).putExtra("coloring_picture", "coloring_002.png");
        HabitActionColoringEditActivity edit = Robolectric.buildActivity(HabitActionColoringEditActivity.class, intent).setup().get();
        idle();
        // The picture shown at its own size (256 px); the tap lands in the lower left triangle.
        View picture = edit.pictureView;
        // Measuring and laying out at exactly 256 by 256 pixels shows the picture at its own size,
        // so touch coordinates map one to one onto the image.
        picture.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY));
        picture.layout(0, 0, 256, 256);
        // A down and an up at (64, 192) make one tap, a quarter in from the left and three
        // quarters down the 256-pixel picture.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 64, 192, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 64, 192, 0));
        edit.rootView.findViewById(R.id.coloring_edit_save).performClick();
        ColoringEntry work = todaysRecord(habit, edit).findColoringWork();
        assertEquals("coloring_002.png", work.getPictureName());
        // The single tap fills one region, stored as one coloring item, and the work is written to
        // a file.
        assertEquals(1, work.getColoringItems().size());
        assertTrue(work.getWorkFile().exists());
        assertEquals(0, CloverManager.getInstance().getTotalCoin());
        // The picture's name joins the set of coloring picture names that CloverManager keeps.
        assertTrue(CloverManager.getInstance().getColoringNameSet().contains("coloring_002.png"));
    }

    @Test
    public void habitDrawingSavesItsPicture() {
        HabitBean habit = addHabit("draw");
        HabitActionDrawActivity draw = Robolectric.buildActivity(HabitActionDrawActivity.class, actionIntent(HabitActionDrawActivity.class, habit)).setup().get();
        idle();
        // Saving with nothing drawn still writes image JSON for the record.
        draw.findViewById(R.id.draw_toolbar_save).performClick();
        HabitRecord record = todaysRecord(habit, draw);
        assertTrue(record.getImageJson() != null && !record.getImageJson().isEmpty());
    }

    /**
     * Native graphics mode lets the history page decode the saved drawing into a bitmap.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void drawHistoryListsTheSavedDrawing() {
        HabitBean habit = addHabit("draw");
        // The drawing is saved straight after setup, without idling, and the history page opened
        // afterwards lists it.
        Robolectric.buildActivity(HabitActionDrawActivity.class, actionIntent(HabitActionDrawActivity.class, habit)).setup().get()
                .findViewById(R.id.draw_toolbar_save).performClick();
        HabitActionDrawHistoryActivity history = Robolectric.buildActivity(HabitActionDrawHistoryActivity.class,
                actionIntent(HabitActionDrawHistoryActivity.class, habit)).setup().get();
        assertEquals(1, history.state.getItems().size());
        assertNotNull(history.state.getItems().get(0).getBitmap());
    }

    @Test
    public void diaryHistoryDeletesTheCheckedEntries() {
        HabitBean habit = addHabit("gratitude");
        HabitDiaryEditActivity diary = Robolectric.buildActivity(HabitDiaryEditActivity.class, actionIntent(HabitDiaryEditActivity.class, habit)).setup().get();
        idle();
        diary.diaryEdit.setText("A calm day");
        // The history button opens the diary history; reading that intent takes it off the queue
        // before the save below.
        diary.rootView.findViewById(R.id.habit_diary_history).performClick();
        assertEquals(HabitDiaryHistoryActivity.class.getName(), Shadows.shadowOf(diary).getNextStartedActivity().getComponent().getClassName());
        // Saving here gives the history page one entry to show.
        diary.rootView.findViewById(R.id.task_end_layout).performClick();
        HabitDiaryHistoryActivity history = Robolectric.buildActivity(HabitDiaryHistoryActivity.class, actionIntent(HabitDiaryHistoryActivity.class, habit)).setup().get();
        idle();
        assertTrue(ComposeScreen.texts(history).contains("A calm day"));
        // With delete mode on, the first record is ticked and deleteChecked removes it, leaving
        // the habit with no records.
        history.setDeleteMode(true);
        history.records.get(0).setItemChecked(true);
        history.deleteChecked();
        assertTrue(HabitDataManager.getInstance().getHabitEntry(habit.getHabitKey()).getHabitRecords().isEmpty());
    }

    @Test
    public void exerciseHistoryOpensAnEntry() {
        HabitBean habit = addHabit("aerobic");
        // A done record is saved directly, without going through the exercise screen.
        HabitRecord record = new HabitRecord();
        record.setCreateTime(System.currentTimeMillis());
        record.setDone(true);
        HabitDataManager.getInstance().saveHabit(null, habit, 0, record);
        HabitExerciseHistoryActivity history = Robolectric.buildActivity(HabitExerciseHistoryActivity.class, actionIntent(HabitExerciseHistoryActivity.class, habit)).setup().get();
        idle();
        assertEquals(1, history.records.size());
        // The history row is tapped by its date, formatted with the app's long date pattern.
        ComposeScreen.tap(history, app.datetime.DateUtils.formatDate(record.getRecordTime(), com.lanleno.utils.DateFormatUtils.getLongDatePattern()));
        Intent next = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(HabitExerciseDiaryActivity.class.getName(), next.getComponent().getClassName());
        // The diary page is opened for that record through the habit_record_id extra, which holds
        // its sync id.
        assertEquals(record.getSyncId(), next.getStringExtra("habit_record_id"));
    }
}
