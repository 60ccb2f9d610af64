/*
 * Checks that the app's data layer keeps what it saves: a mood record with activities and diary
 * text, a habit check-in, coin earning and spending, and the mood pack and quotes loaded from
 * assets. Each test starts from FreshStart.reset. Tests that check persistence save through a
 * manager and then read back through a newly obtained one. To get a new one, they clear the
 * singleton field, call FreshStart.dropDatabase, or both. If the data were kept only in memory,
 * the later reads would not find it.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.pet.PetManager;
import app.act.ActManager;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.habit.data.quote.QuoteBean;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.database.record.data.WriteEntry;
import com.lanleno.database.record.data.WriteItemText;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.mood.data.MoodBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @Before
    public void freshInstall() throws Exception {
        // Runs before every test so no test sees records, habits or coins left by another.
        FreshStart.reset();
    }

    @Test
    public void moodRecordWithActsAndTextIsReadBackFromANewDatabase() {
        List<ActBean> builtIn = ActManager.getInstance().beans;
        assertTrue("built-in activities are seeded", builtIn.size() >= 2);
        RecordBean bean = new RecordBean();
        bean.setMoodName("mood_basic_004");
        bean.setRecordTime(System.currentTimeMillis());
        RecordEntry entry = new RecordEntry(bean, builtIn.subList(0, 2));
        WriteEntry diary = new WriteEntry();
        WriteItemText text = new WriteItemText();
        text.setContent("A calm walk after lunch");
        diary.contentItems.add(text);
        entry.setWriteEntry(diary);
        RecordManager.getInstance().saveEntry(null, entry);

        FreshStart.dropDatabase();
        // Reads through a new RecordManager rather than the singleton that saved the entry, so the
        // entry must come from storage.
        List<RecordEntry> loaded = new RecordManager().getSortedEntries();
        assertEquals(1, loaded.size());
        RecordEntry back = loaded.get(0);
        assertEquals("mood_basic_004", back.getRecordBean().getMoodName());
        assertEquals(builtIn.get(0).getActKey(), back.getActBeans().get(0).getActKey());
        assertEquals(builtIn.get(1).getActKey(), back.getActBeans().get(1).getActKey());
        // The diary holds a single text item, so it must come back as item 0 with the same
        // content.
        assertEquals("A calm walk after lunch", ((WriteItemText) back.getWriteEntry().contentItems.get(0)).getContent());
    }

    @Test
    public void habitWithACheckInIsSavedAndListed() {
        HabitBean habit = HabitCatalog.getInstance().getHabit(HabitCatalog.getInstance().getSortedIds().get(0));
        HabitRecord record = new HabitRecord();
        record.setDone(true);
        // Saves the first habit in catalog order with a check-in marked done.
        HabitDataManager.getInstance().saveHabit(null, habit, 0, record);

        // Clearing the singleton makes getInstance build a new manager, so the habit list is read
        // back from storage.
        HabitDataManager.instance = null;
        List<HabitEntry> habits = HabitDataManager.getInstance().getHabitEntries();
        assertEquals(1, habits.size());
        assertEquals(habit.getLocalId(), habits.get(0).getHabitBean().getLocalId());
        assertNotNull(habits.get(0).getTodayRecord());
        assertFalse(HabitDataManager.getInstance().getStockHabits().isEmpty());
    }

    @Test
    public void coinsEarnedAndSpentKeepTheBalance() {
        CloverManager clover = CloverManager.getInstance();
        int start = clover.getTotalCoin();
        int records = clover.getRecordsSnapshot().size();
        PetManager.getInstance().earnCloverReward(System.currentTimeMillis(), 10);
        // Earning marks the day's clock-in as rewarded.
        assertTrue(clover.getClockInDay().reward);
        clover.spendCoins(13, 4);
        // With 10 earned, start + 6 means the spend took 4, which is spendCoins' second argument.
        assertEquals(start + 6, clover.getTotalCoin());

        CloverManager.instance = null;
        FreshStart.dropDatabase();
        // The balance must survive both a new CloverManager and a dropped database.
        assertEquals(start + 6, CloverManager.getInstance().getTotalCoin());
        // One record for the earning and one for the spending.
        assertEquals(records + 2, CloverManager.getInstance().getRecordsSnapshot().size());
    }

    @Test
    public void moodPackAndQuotesLoadFromAssets() {
        List<MoodBean> moods = ResourceManager.getResMood().getCurMoodPackEntry().getMoodBeans();
        // The current mood pack from assets must hold five moods, with "mood_basic_001" first.
        assertEquals(5, moods.size());
        List<String> names = new ArrayList<>();
        for (MoodBean mood : moods) {
            names.add(mood.moodName);
        }
        assertEquals("mood_basic_001", names.get(0));
        List<QuoteBean> quotes = ResourceManager.getResQuote().getAllQuoteEntryList();
        // All six quotes load, and a last quote is available.
        assertEquals(6, quotes.size());
        assertNotNull(ResourceManager.getResQuote().getLastQuote());
    }
}
