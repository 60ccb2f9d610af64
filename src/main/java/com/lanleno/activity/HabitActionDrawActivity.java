package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lorberio.resimpl.skin.view.SkinViewHolder;

import app.habit.HabitDataManager;
import app.habit.compose.HabitDrawBridge;
import app.route.DrawEditor;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Habit action: drawing (HabitDrawBridge hosts activity_habit_draw, DrawEditor works it). A
 * habit_record_id names the drawing's record to draw on again; History opens the habit's drawings.
 */
public class HabitActionDrawActivity extends HabitActionBaseActivity {

    public String habitRecordId;
    public HabitRecord habitRecord;
    public DrawEditor drawEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        habitRecordId = getIntent().getStringExtra("habit_record_id");
        HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habitKey, habitLocalId);
        if (entry != null && habitRecordId != null) {
            for (HabitRecord record : entry.getHabitRecords()) {
                if (habitRecordId.equals(record.getSyncId())) {
                    habitRecord = record;
                }
            }
        }
        HabitDrawBridge.show(this, view -> {
            viewHolder = new SkinViewHolder(view);
            drawEditor = new DrawEditor(this, "habitDraw", habitRecord);
            view.findViewById(R.id.habit_diary_history).setOnClickListener(v -> openHabitPage("/app/HabitActionDrawHistoryActivity"));
        });
    }

    /**
     * DrawEditor saved a drawing into a new record: the record is the habit's check-in (done, as
     * the other actions' check-ins), and its result page follows.
     */
    public void onDrawSaved(HabitRecord record, boolean newRecord) {
        record.setTimes(1);
        record.setDone(true);
        HabitClockInResultActivity.finishAction(this, record);
    }
}
