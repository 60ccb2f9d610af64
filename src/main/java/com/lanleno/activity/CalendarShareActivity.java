/*
 * Builds a plain-text summary of one calendar month's moods and shares it as a picture when
 * tapped. onCreate reads the month's timestamp from the intent, using now if it is absent, and
 * fills page_text from buildMonthText. A click passes the text view's bounds to
 * HabitShareActivity.sharePicture.
 */
package com.lanleno.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.lanleno.database.record.RecordManager;
import com.lanleno.database.habit.action.quote.HabitShareActivity;
import com.lanleno.database.record.data.RecordEntry;
import com.lorberio.resimpl.ResourceManager;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The calendar month of calendar_time, to be shared: the page names the month and lists each day's
 * moods; tapping it shares the page as an image.
 */
public class CalendarShareActivity extends BaseActivity {

    public long calendarTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendarTime = getIntent().getLongExtra("calendar_time", System.currentTimeMillis());
        setContentView(R.layout.activity_page_text);
        TextView text = findViewById(R.id.page_text);
        text.setText(buildMonthText());
        // The rect is built at tap time, so it uses the laid-out size and covers the whole text
        // view from its top-left corner.
        text.setOnClickListener(v -> HabitShareActivity.sharePicture(this, new Rect(0, 0, text.getWidth(), text.getHeight()), "calendar_share"));
    }

    /** The month's title, then one line per day with records: the day and its moods in time order. */
    public String buildMonthText() {
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(calendarTime);
        // A TreeMap keeps the day numbers ascending, so the lines come out 1, 2, 3 whatever order
        // the records arrive in.
        Map<Integer, StringBuilder> days = new TreeMap<>();
        Calendar day = Calendar.getInstance();
        for (Object item : RecordManager.getInstance().getSortedEntries()) {
            RecordEntry entry = (RecordEntry) item;
            day.setTimeInMillis(entry.getRecordBean().getRecordTime());
            // Both year and month must match, so the same month of another year is skipped. One
            // Calendar is reused for every record.
            if (day.get(Calendar.YEAR) != month.get(Calendar.YEAR) || day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
                continue;
            }
            StringBuilder moods = days.get(day.get(Calendar.DAY_OF_MONTH));
            if (moods == null) {
                moods = new StringBuilder();
                days.put(day.get(Calendar.DAY_OF_MONTH), moods);
            } else {
                // A day's first mood opens its builder, and each later mood is joined with a
                // comma, giving a line like "3: first, second".
                moods.append(", ");
            }
            String moodName = entry.getRecordBean().getMoodName();
            int nameResId = ResourceManager.getResMood().getMoodNameResId(moodName);
            // A resource id of 0 means no localized name is known, so the stored name is shown as
            // it is.
            moods.append(nameResId != 0 ? getString(nameResId) : moodName);
        }
        StringBuilder text = new StringBuilder(DateFormat.format("MMMM yyyy", calendarTime));
        for (Map.Entry<Integer, StringBuilder> entry : days.entrySet()) {
            text.append('\n').append(entry.getKey()).append(": ").append(entry.getValue());
        }
        return text.toString();
    }
}
