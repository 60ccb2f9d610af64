package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.telrolio.TelroLio;
import com.lanleno.activity.CalendarShareActivity;
import com.lanleno.activity.WeeklyReportActivity;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.database.record.data.WriteEntry;
import com.lanleno.database.record.data.WriteItemText;
import com.lanleno.model.SaveResponse;
import com.lanleno.utils.ExportUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @Before
    public void freshInstall() throws Exception {
        FreshStart.reset();
    }

    private static RecordEntry seedRecord(String text) {
        RecordBean bean = new RecordBean();
        bean.setMoodName("mood_basic_004");
        bean.setRecordTime(System.currentTimeMillis());
        RecordEntry entry = new RecordEntry(bean, TelroLio.getInstance().beans.subList(0, 1));
        WriteEntry diary = new WriteEntry();
        WriteItemText item = new WriteItemText();
        item.setContent(text);
        diary.contentItems.add(item);
        entry.setWriteEntry(diary);
        return RecordManager.getInstance().saveEntry(null, entry);
    }

    @Test
    public void textExportWritesTheRecordsDiaryText() throws Exception {
        seedRecord("A calm walk after lunch");
        List records = RecordManager.getInstance().getSortedEntries();
        File file = File.createTempFile("export", ".txt");
        ExportUtils.writeTxtFile(ApplicationProvider.getApplicationContext(), records, file, new SaveResponse(), index -> {
        });
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("A calm walk after lunch"));
    }

    @Test
    public void calendarShareListsTheMonthsMoods() {
        seedRecord("x");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CalendarShareActivity.class)
                .putExtra("calendar_time", System.currentTimeMillis());
        CalendarShareActivity activity = Robolectric.buildActivity(CalendarShareActivity.class, intent).setup().get();
        String text = ((TextView) activity.findViewById(R.id.page_text)).getText().toString();
        assertTrue(text, text.contains("mood_basic_004"));
    }

    @Test
    public void weeklyReportCountsThisWeeksRecords() {
        seedRecord("x");
        WeeklyReportActivity activity = Robolectric.buildActivity(WeeklyReportActivity.class).setup().get();
        assertNotNull(activity.getBinding());
        assertEquals("1", activity.getBinding().textTotalRecords.getText().toString());
        assertEquals(View.GONE, activity.getBinding().groupMoodTipFive.getVisibility());
    }

    @Test
    public void weekWithoutRecordsShowsTheEmptyState() {
        WeeklyReportActivity activity = Robolectric.buildActivity(WeeklyReportActivity.class).setup().get();
        assertNotNull(activity.getBinding());
        assertEquals(View.VISIBLE, activity.getBinding().groupMoodTipFive.getVisibility());
        assertEquals("0", activity.getBinding().textTotalRecords.getText().toString());
    }
}
