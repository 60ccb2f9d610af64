package com.lanleno.activity;

import android.graphics.Rect;
import android.os.Bundle;

import com.lanleno.database.AppDatabase;
import com.lanleno.database.habit.action.quote.HabitShareActivity;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.data.ColoringEntry;

import java.util.ArrayList;
import java.util.List;

import app.habit.HabitDataManager;
import app.habit.compose.ColoringHistoryState;
import app.habit.compose.ColoringHistoryUiItem;
import app.habit.compose.HabitColoringComposeBridge;

/**
 * Habit action: colouring pictures (gallery tab) and the user's coloured works (history tab) of
 * HabitColoringComposeBridge. A picture opens the colouring editor; in delete mode a work is
 * picked, otherwise it is shown for sharing: share sends it as a picture, its watermark leads to the
 * premium page, edit colours it again.
 */
public class HabitActionColoringActivity extends HabitActionBaseActivity {

    public ColoringHistoryState state;
    /** Where the shown work is on the screen, as the share view reports it. */
    public final Rect shareBounds = new Rect();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new ColoringHistoryState();
        loadHistory();
        HabitColoringComposeBridge.INSTANCE.show(this, state, this::onBack, index -> state.updateSelectPage(index),
                state::reset, this::deleteSelected, (coloringEntry, index) -> openEditor("coloring_picture", coloringEntry.getColoringId()), (item, index) -> {
            if (state.getActive()) {
                state.toggle(item);
            } else {
                state.focus(item);
            }
        }, () -> HabitShareActivity.sharePicture(this, shareBounds, "coloring_history_share"),
                () -> startPremium("habit_coloring", "watermark"), (item, index) -> openEditor("habit_record_id", item.getSyncId()), shareBounds::set);
    }

    /** The colouring editor on a picture (coloring_picture) or on a work (habit_record_id). */
    private void openEditor(String extra, String value) {
        navigateTo("/app/HabitActionColoringEditActivity", postcard -> {
            postcard.withString(extra, value);
            postcard.withString("habit_localid", habitLocalId);
            if (habitKey != null) {
                postcard.withLong("habit_key", habitKey);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    /** The habit's records that hold a coloured work. */
    private void loadHistory() {
        List<ColoringHistoryUiItem> items = new ArrayList<>();
        HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habitKey, habitLocalId);
        if (entry != null && entry.getHabitRecords() != null) {
            for (HabitRecord record : entry.getHabitRecords()) {
                ColoringEntry work = record.findColoringWork();
                if (work != null) {
                    items.add(new ColoringHistoryUiItem(record, record.getSyncId(), work.getWorkBitmap(this)));
                }
            }
        }
        state.updateItems(items);
        state.updateSelectedItems(items);
    }

    private void deleteSelected() {
        for (ColoringHistoryUiItem item : state.getItems()) {
            if (state.getSelectedIds().contains(item.getSyncId())) {
                item.getRecord().deleteColoringWork();
                AppDatabase.getInstance().getHabitRecordDao().delete(item.getRecord());
            }
        }
        state.deactivate();
        HabitDataManager.getInstance().loadEntries();
        loadHistory();
    }

    private void onBack() {
        if (state.getFocusedItem() != null) {
            state.clearFocus();
        } else if (!state.deactivate()) {
            finish();
        }
    }
}
