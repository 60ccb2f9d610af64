package com.lanleno.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordEntry;
import com.lorberio.resimpl.ResourceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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
        text.setOnClickListener(v -> shareImage(text));
    }

    /** The month's title, then one line per day with records: the day and its moods in time order. */
    public String buildMonthText() {
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(calendarTime);
        Map<Integer, StringBuilder> days = new TreeMap<>();
        Calendar day = Calendar.getInstance();
        for (Object item : RecordManager.getInstance().getSortedEntries()) {
            RecordEntry entry = (RecordEntry) item;
            day.setTimeInMillis(entry.getRecordBean().getRecordTime());
            if (day.get(Calendar.YEAR) != month.get(Calendar.YEAR) || day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
                continue;
            }
            StringBuilder moods = days.get(day.get(Calendar.DAY_OF_MONTH));
            if (moods == null) {
                moods = new StringBuilder();
                days.put(day.get(Calendar.DAY_OF_MONTH), moods);
            } else {
                moods.append(", ");
            }
            String moodName = entry.getRecordBean().getMoodName();
            int nameResId = ResourceManager.getResMood().getMoodNameResId(moodName);
            moods.append(nameResId != 0 ? getString(nameResId) : moodName);
        }
        StringBuilder text = new StringBuilder(DateFormat.format("MMMM yyyy", calendarTime));
        for (Map.Entry<Integer, StringBuilder> entry : days.entrySet()) {
            text.append('\n').append(entry.getKey()).append(": ").append(entry.getValue());
        }
        return text.toString();
    }

    private void shareImage(TextView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // The picture goes through the app's file provider, which needs no media store.
        File file = new File(getCacheDir(), "calendar_share.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.common_share)));
    }
}
