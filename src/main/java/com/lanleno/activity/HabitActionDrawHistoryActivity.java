/*
 * Lists each record of the habit that holds a drawing and lets the user view, redraw or delete
 * drawings through a SelectionState shared with the compose screen. loadItems rebuilds the list on
 * create and on every resume, so a drawing changed in the drawing screen shows its new picture on
 * return. Selection mode decides what an item tap does. Back first closes a shown drawing, then
 * leaves selection mode, and finishes only when neither applies.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.AppDatabase;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.data.WriteHabitDrawImage;
import com.lanleno.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.datetime.DateUtils;
import app.habit.HabitDataManager;
import app.habit.compose.DrawHistoryUiItem;
import app.habit.compose.HabitDrawHistoryComposeBridge;
import app.habit.compose.SelectionState;

/**
 * The drawings of a habit (HabitDrawHistoryComposeBridge): a tap shows a drawing (or picks it in
 * delete mode), edit draws on it again, delete removes the picked records and their pictures.
 */
public class HabitActionDrawHistoryActivity extends HabitActionBaseActivity {

    public SelectionState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title falls back to an empty string when no habit was found.
        state = new SelectionState(Objects.toString(habit != null ? habit.getTitleString(this) : null, ""));
        loadItems();
        // Two of the screen's actions do nothing on this page, and the bounds callback below
        // ignores its values.
        Runnable none = () -> {
        };
        HabitDrawHistoryComposeBridge.show(this, state, this::onBack, state::enterSelectionMode, this::deleteSelected, (item, index) -> {
            if (state.getSelectionMode()) {
                state.toggleSelected(item);
            } else {
                state.showItem(item);
            }
        }, none, none, (item, index) -> navigateTo("/app/HabitActionDrawActivity", postcard -> {
            // Edit opens the drawing screen on this record and passes the habit's ids so it finds
            // the same habit.
            postcard.withString("habit_record_id", item.getSyncId());
            postcard.withString("habit_localid", habitLocalId);
            if (habitKey != null) {
                postcard.withLong("habit_key", habitKey);
            }
        }), (left, top, right, bottom) -> {
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadItems();
    }

    /** The habit's records that hold a drawing, newest first as the entry lists them. */
    private void loadItems() {
        List<DrawHistoryUiItem> items = new ArrayList<>();
        HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habitKey, habitLocalId);
        if (entry != null && entry.getHabitRecords() != null) {
            for (HabitRecord record : entry.getHabitRecords()) {
                WriteHabitDrawImage image = record.findDrawImage();
                if (image != null) {
                    // Each item keeps its record for deletion, its sync id as the selection key, a
                    // long-format date and the drawing's bitmap.
                    items.add(new DrawHistoryUiItem(record, record.getSyncId(),
                            DateUtils.formatDate(record.getRecordTime(), DateFormatUtils.getLongDatePattern()),
                            image.getImageBitmap(this, record.getSyncId())));
                }
            }
        }
        state.updateItems(items);
    }

    private void deleteSelected() {
        for (DrawHistoryUiItem item : state.getItems()) {
            if (state.getSelectedIds().contains(item.getSyncId())) {
                // The picture is removed before the database row; afterwards the manager reloads
                // its entries so loadItems no longer sees the deleted records.
                item.getRecord().deleteDrawImage();
                AppDatabase.getInstance().getHabitRecordDao().delete(item.getRecord());
            }
        }
        state.exitSelectionMode();
        HabitDataManager.getInstance().loadEntries();
        loadItems();
    }

    private void onBack() {
        if (state.getSelectedItem() != null) {
            state.clearSelectedItem();
        } else if (!state.exitSelectionMode()) {
            finish();
        }
    }
}
