package com.lanleno.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.print.PrintManager;
import android.os.Bundle;
import android.widget.Toast;

import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.model.SaveResponse;
import com.lanleno.utils.ExportUtils;
import com.lanleno.utils.SharedPrefUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.diary.print.DiaryPrintAdapter;
import app.moodtracker.export.ExportComposeBridge;
import app.moodtracker.export.ExportState;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Exports the mood records of a period (ExportComposeBridge). The period is the last month until
 * the user picks its start and end days; text export writes them through ExportUtils.saveTxt.
 */
public class ExportActivity extends BaseActivity {

    public long startTime;
    public long endTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, -1);
        startTime = calendar.getTimeInMillis();
        show();
    }

    private void show() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        ExportState state = new ExportState("", true, format.format(startTime), format.format(endTime));
        Runnable none = () -> {
        };
        ExportComposeBridge.INSTANCE.show(this, state, this::finish, none, () -> pickDay(true), () -> pickDay(false),
                this::exportText, this::exportPdf);
    }

    /** The start day counts from its first moment, the end day up to its last. */
    private void pickDay(boolean start) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start ? startTime : endTime);
        new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            if (start) {
                picked.set(year, month, day, 0, 0, 0);
                startTime = picked.getTimeInMillis();
            } else {
                picked.set(year, month, day, 23, 59, 59);
                endTime = picked.getTimeInMillis();
            }
            show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The records of the picked period, in RecordManager's order. */
    List<RecordEntry> recordsInPeriod() {
        List<RecordEntry> records = new ArrayList<>();
        for (Object item : RecordManager.getInstance().getSortedEntries()) {
            RecordEntry entry = (RecordEntry) item;
            long time = entry.getRecordBean().getRecordTime();
            if (time >= startTime && time <= endTime) {
                records.add(entry);
            }
        }
        return records;
    }

    /**
     * PDF export, a premium feature, goes through the system print dialog (print, or save as PDF)
     * with DiaryPrintAdapter; without premium it opens the pro page.
     */
    private void exportPdf() {
        if (!SharedPrefUtils.isPremiumUser()) {
            startPremium("export", "pdf");
            return;
        }
        List<RecordEntry> records = recordsInPeriod();
        String jobName = "mood_export_" + System.currentTimeMillis();
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        printManager.print(jobName, new DiaryPrintAdapter(this, jobName, 0, records, null), null);
    }

    private void exportText() {
        List<RecordEntry> records = recordsInPeriod();
        String fileName = "mood_export_" + System.currentTimeMillis() + ".txt";
        // saveTxt sleeps between short lists' records: it runs off the main thread.
        new Thread(() -> {
            SaveResponse response = ExportUtils.saveTxt(getApplicationContext(), records, fileName, index -> {
            });
            boolean saved = response.getUri() != null || response.getFile() != null;
            runOnUiThread(() -> Toast.makeText(this, saved ? fileName : getString(R.string.export_failed),
                    Toast.LENGTH_SHORT).show());
        }).start();
    }
}
