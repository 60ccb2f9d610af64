/*
 * Robolectric tests that seed records and habits through RecordManager and HabitDataManager, then
 * check text export, calendar sharing, weekly and monthly reports, PDF gating and PDF writing.
 * They also check the calendar tab's activity filter and the stats tab's cards. FreshStart.reset()
 * runs before each test, so each one sees only the data it seeds. seedRecord saves one record with
 * a fixed mood, the first activity and a diary text. seedHabitDoneThreeDays marks the first
 * catalogue habit done on three consecutive days ending today. Lists are measured and laid out by
 * hand through row, so their rows exist before they are inspected.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import app.diary.print.DiaryPrintAdapter;
import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.act.ActManager;
import com.haibin.calendarview.CalendarView;
import com.lanleno.activity.CalendarShareActivity;
import com.lanleno.activity.ExportActivity;
import com.lanleno.activity.ProActivity;
import com.lorberio.resimpl.ResourceManager;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.MoodDetailActivity;
import com.lanleno.activity.MonthlyReportActivity;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.view.ActGridView;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.activity.WeeklyReportActivity;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.database.record.data.WriteEntry;
import com.lanleno.database.record.data.WriteItemText;
import com.lanleno.model.SaveResponse;
import com.lanleno.utils.ExportUtils;
import com.lanleno.utils.SharedPrefUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @Before
    public void freshInstall() throws Exception {
        FreshStart.reset();
    }

    private static RecordEntry seedRecord(String text) {
        // Builds a record for now with mood "mood_basic_004", the first activity (subList(0, 1)
        // requires at least one activity bean) and one diary text item. It saves the record with a
        // null first argument and returns what saveEntry returns.
        RecordBean bean = new RecordBean();
        bean.setMoodName("mood_basic_004");
        bean.setRecordTime(System.currentTimeMillis());
        RecordEntry entry = new RecordEntry(bean, ActManager.getInstance().beans.subList(0, 1));
        WriteEntry diary = new WriteEntry();
        WriteItemText item = new WriteItemText();
        item.setContent(text);
        // The HTML form is escaped, so characters like < in the text stay literal instead of
        // becoming markup; the plain form keeps the raw text.
        item.setContentHtml(android.text.Html.escapeHtml(text));
        diary.contentItems.add(item);
        entry.setWriteEntry(diary);
        return RecordManager.getInstance().saveEntry(null, entry);
    }

    @Test
    public void textExportWritesTheRecordsDiaryText() throws Exception {
        seedRecord("A calm walk after lunch");
        List records = RecordManager.getInstance().getSortedEntries();
        File file = File.createTempFile("export", ".txt");
        // The progress callback is left empty; only the written file is checked.
        ExportUtils.writeTxtFile(ApplicationProvider.getApplicationContext(), records, file, new SaveResponse(), index -> {
        });
        // The file is read back as UTF-8 and must contain the seeded diary sentence.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("A calm walk after lunch"));
    }

    @Test
    public void calendarShareNamesTheMoodsAndSendsAPicture() {
        seedRecord("x");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CalendarShareActivity.class)
                .putExtra("calendar_time", System.currentTimeMillis());
        CalendarShareActivity activity = Robolectric.buildActivity(CalendarShareActivity.class, intent).setup().get();
        TextView page = activity.findViewById(R.id.page_text);
        // The expected name comes from the same mood resource the page uses, so the check holds in
        // any locale.
        String mood = activity.getString(ResourceManager.getResMood().getMoodNameResId("mood_basic_004"));
        assertTrue(page.getText().toString(), page.getText().toString().contains(mood));
        page.performClick();
        // The started intent carries the real share in EXTRA_INTENT, as a chooser intent does;
        // that inner intent must send a PNG stream.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void weeklyReportCountsThisWeeksRecords() {
        seedRecord("x");
        WeeklyReportActivity activity = Robolectric.buildActivity(WeeklyReportActivity.class).setup().get();
        assertNotNull(activity.getBinding());
        // One seeded record this week gives a total of "1" and hides the empty-week tip group.
        assertEquals("1", activity.getBinding().textTotalRecords.getText().toString());
        assertEquals(View.GONE, activity.getBinding().groupMoodTipFive.getVisibility());
    }

    @Test
    public void weekWithoutRecordsShowsTheEmptyState() {
        WeeklyReportActivity activity = Robolectric.buildActivity(WeeklyReportActivity.class).setup().get();
        assertNotNull(activity.getBinding());
        // With no records the tip group shows and the total reads "0".
        assertEquals(View.VISIBLE, activity.getBinding().groupMoodTipFive.getVisibility());
        assertEquals("0", activity.getBinding().textTotalRecords.getText().toString());
    }

    private static void assertNoNull(android.app.Activity activity, View view) {
        if (view instanceof TextView) {
            // This fails on any text containing the substring "null", including words that merely
            // contain it.
            assertTrue(activity.getClass().getSimpleName(), !((TextView) view).getText().toString().contains("null"));
        }
        // The instanceof test in the loop condition means leaf views skip the loop; groups recurse
        // into every child.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            assertNoNull(activity, ((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void reportsShowNoNullAndTheWeekStartsOnTheSetDay() {
        seedRecord("x");
        SharedPrefUtils.setWeekStart(Calendar.MONDAY);
        WeeklyReportActivity weekly = Robolectric.buildActivity(WeeklyReportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNoNull(weekly, weekly.getWindow().getDecorView());
        // The title must begin with that Monday formatted as a medium date in the default locale;
        // with Monday as week start, today's week begins there.
        long monday = app.datetime.DateUtils.getStartOfWeek(System.currentTimeMillis(), Calendar.MONDAY);
        assertTrue(weekly.getBinding().textTitle.getText().toString().startsWith(java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(monday)));
        MonthlyReportActivity monthly = Robolectric.buildActivity(MonthlyReportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNoNull(monthly, monthly.getWindow().getDecorView());
    }

    @Test
    public void pdfExportWithoutPremiumOpensTheProPage() {
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class).setup().get();
        ComposeScreen.idle();
        List<SemanticsNode> nodes = new ArrayList<>();
        ComposeScreen.collect(export.getWindow().getDecorView(), nodes);
        // The PDF row's button is the page's last one.
        SemanticsNode pdf = nodes.stream().filter(n -> n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())).reduce((a, b) -> b).get();
        // The click runs through the semantics action directly, without a touch event.
        SemanticsConfigurationKt.getOrNull(pdf.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertEquals(ProActivity.class.getName(), shadowOf(export).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms in a day.
     */
    private static final long DAY = 86400000L;

    /** A habit from the catalogue, done today and on the two days before. */
    private static HabitBean seedHabitDoneThreeDays() {
        // Takes the habit whose id sorts first in the catalogue. It saves three done records, at
        // now, now − 1 day and now − 2 days, giving a three-day streak that ends today.
        HabitBean habit = HabitCatalog.getInstance().getHabit(HabitCatalog.getInstance().getSortedIds().get(0));
        for (int i = 0; i < 3; i++) {
            HabitRecord record = new HabitRecord();
            record.setDone(true);
            record.setRecordTime(System.currentTimeMillis() - i * DAY);
            HabitDataManager.getInstance().saveHabit(null, habit, 0, record);
        }
        return habit;
    }

    private static View openTab(MainActivity main, int tabId) {
        // After the click and an idle, the container holds the chosen tab's content.
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.main_fragment_container);
    }

    private static View row(RecyclerView list, int position) {
        // Lists get no layout under Robolectric until measured. Here the list is 1080 px wide and
        // up to 1920 px tall, so a position beyond that height returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void calendarTabFiltersByAnActivityAndOpensTheDaysRecord() {
        RecordEntry record = seedRecord("x");
        ActBean act = record.getActBeans().get(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View calendarTab = openTab(main, R.id.main_tab_calendar);
        CalendarView calendar = calendarTab.findViewById(R.id.calendarView);
        // Scheme type 1 on today's cell is what both checks expect, before and after filtering.
        assertEquals("today carries its mood's mark", 1, calendar.getSelectedCalendar().getSchemeType());

        main.findViewById(R.id.calendar_filter).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.calendar_filter_dialog).getVisibility());
        ActGridView acts = main.findViewById(R.id.calendarActGridView);
        // Only the one activity used by the seeded record is offered.
        assertEquals("the activities used in records", 1, acts.getChildCount());
        acts.getChildAt(0).performClick();
        main.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.calendar_filter_dialog).getVisibility());
        // The filter is stored as "act_" followed by the activity's sync id.
        assertEquals("act_" + act.getActSyncId(), SharedPrefUtils.getCalendarFilter());
        assertEquals(act.getActNameString(main), text(calendarTab, R.id.calendar_filter_name));
        assertEquals("today holds the activity", 1, calendar.getSelectedCalendar().getSchemeType());

        row(calendarTab.findViewById(R.id.calendar_record_rv), 0).findViewById(R.id.rc_item_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the first record row opens MoodDetailActivity with that record's key.
        assertEquals((long) record.getRecordBean().getRecordKey(), detail.getLongExtra("record_key", -1));

        // After the record is deleted and the filter reopened, the filtered activity is still
        // listed.
        RecordManager.getInstance().deleteEntry(record);
        calendar.scrollToCurrent();
        main.findViewById(R.id.calendar_filter).performClick();
        assertEquals("the filtered activity stays on offer without records", 1, acts.getChildCount());
    }

    @Test
    public void statsTabFillsItsCardsAgainWhenReopened() {
        // Four records on today and the three days before, moods mood_basic_001 to 004 (i % 5 for
        // i < 4 gives 0 to 3), each with the first two activities.
        for (int i = 0; i < 4; i++) {
            RecordBean bean = new RecordBean();
            bean.setMoodName("mood_basic_00" + (1 + i % 5));
            bean.setRecordTime(System.currentTimeMillis() - i * DAY);
            RecordManager.getInstance().saveEntry(null, new RecordEntry(bean, ActManager.getInstance().beans.subList(0, 2)));
        }
        HabitBean habit = seedHabitDoneThreeDays();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stats is opened, left for the calendar and opened again, so the assertions check the
        // re-opened tab.
        openTab(main, R.id.main_tab_stats);
        openTab(main, R.id.main_tab_calendar);
        View stats = openTab(main, R.id.main_tab_stats);

        // Four mood records and one habit; the pie stays behind its Pro overlay.
        assertEquals("4", text(stats, R.id.tv_summary_mood_count));
        assertEquals("1", text(stats, R.id.tv_summary_habit_count));
        assertTrue("pie card labels", text(stats, R.id.mood_percent_total).length() > 0);
        assertEquals("Pro-only pie stays gated", View.VISIBLE, stats.findViewById(R.id.mine_mood_percent_shader).getVisibility());
        View longest = row(stats.findViewById(R.id.rv_habit), 0);
        assertEquals(habit.getTitleString(main), text(longest, R.id.tv_habit_name));
        // The seeded habit heads the streak list with a streak of 3.
        assertEquals("3", text(longest, R.id.tv_streak_days));
        assertEquals("the habit's own week, not the samples", View.GONE, stats.findViewById(R.id.mine_streak_map_empty_tv).getVisibility());
    }

    @Test
    public void monthlyReportShowsTheHabitsStreakOfTheMonth() {
        seedRecord("x");
        HabitBean habit = seedHabitDoneThreeDays();
        // The done days that fall in this month (fewer on its first two days).
        int streak = Math.min(3, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        MonthlyReportActivity activity = Robolectric.buildActivity(MonthlyReportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView streaks = activity.getBinding().tagRecycler;
        // The single seeded habit is the only streak row; the footer stays hidden.
        assertEquals(1, streaks.getAdapter().getItemCount());
        View row = row(streaks, 0);
        assertEquals(habit.getTitleString(activity), text(row, R.id.tv_habit_name));
        assertEquals(String.valueOf(streak), text(row, R.id.tv_streak_days));
        assertEquals(View.GONE, activity.getBinding().footerText.getVisibility());
    }

    /**
     * The print framework's calls on the app's DiaryPrintAdapter (layout, then write into the file
     * the user picked); ShadowPdfDocument stands in for the native PDF writer.
     */
    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void pdfExportPrintsTheDiaryIntoAPdfFile() throws Exception {
        // Drives DiaryPrintAdapter as the print framework would, first onLayout and then onWrite
        // into a file descriptor, with ShadowPdfDocument standing in for the native PDF writer.
        seedRecord("A calm walk after lunch");
        File file = File.createTempFile("diary", ".pdf");
        DiaryPrintAdapter adapter = new DiaryPrintAdapter(ApplicationProvider.getApplicationContext(), "diary", 0,
                RecordManager.getInstance().getSortedEntries(), null);
        // A4 at 300 × 300 dpi, no margins, colour; onLayout gets null for the old attributes and
        // an empty callback.
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).setColorMode(PrintAttributes.COLOR_MODE_COLOR).build();
        CancellationSignal signal = new CancellationSignal();
        adapter.onLayout(null, attributes, signal, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
            }
        }, null);
        // One-element arrays let the anonymous callbacks write results the test reads afterwards.
        String[] result = {null};
        boolean[] closed = {false};
        // The descriptor the print system hands over. Closing a real one goes through Robolectric's
        // FileDescriptor interceptor, which needs java.io opened to it on JDK 17 (--add-opens); this
        // one only notes that the adapter closed it.
        ParcelFileDescriptor destination = new ParcelFileDescriptor(ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // ALL_PAGES asks for every page; the callbacks record only whether the write succeeded or
        // failed.
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, signal,
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        result[0] = "written";
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        result[0] = "failed";
                    }
                });
        // The adapter writes on a background thread and answers on the main looper.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("written", result[0]);
        // The adapter must close the descriptor it was given.
        assertTrue(closed[0]);
        // ISO-8859-1 maps every byte to one char, so the binary PDF survives decoding and the
        // header and diary text can be searched.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf, pdf.contains("A calm walk after lunch"));
    }
}
