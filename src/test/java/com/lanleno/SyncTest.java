/*
 * Exercises backup end to end, driving the account page as a user would: open it from the main
 * drawer, sign in through the local sign-in screen, then tap sync and poll until the pass ends.
 * Every test begins at freshInstall, which resets stored data and clears the sync and data
 * singletons. newInstall also drops the database and clears preferences, so one test can play a
 * second phone. Each activity controller a test builds is kept in opened, so closePages can
 * destroy it, sign out and drain pending record saves before the next step. Tests read and rewrite
 * the backup JSON directly through the file path that DriveSyncFiles.findFile reports.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.act.ActManager;
import com.lanleno.activity.AccountSyncActivity;
import com.lanleno.activity.ActCreateActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.database.AppDatabase;
import com.lanleno.database.act.data.ActGroupEntry;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.RecordManager;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.drivesync.DriveSyncFiles;
import com.lanleno.drivesync.GoogleSignInHelper;
import com.lanleno.drivesync.SyncConfig;
import com.lanleno.drivesync.SyncHelper;
import com.lanleno.drivesync.SyncPrefItemHelper;
import com.lanleno.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;
import signin.LocalSignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Backup: the account page signs in and out; a backup made by one install is restored by another; conflicts. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private Application app;
    /**
     * Filled by openFromDrawer and emptied by closePages; holds every controller whose activity
     * must be torn down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshInstall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStart.goOnline(app);
        GoogleSignInHelper.signOut(app);
        FreshStart.reset();
        // Nulling the sync singletons makes the next getInstance build fresh helpers, so neither
        // the syncing flag nor cached state carries over from a previous test or install.
        SyncPrefItemHelper.instance = null;
        SyncHelper.instance = null;
        // Work a page left running in the background may still hold the database for a moment: load once it is free.
        for (int i = 0; ; i++) {
            try {
                RecordManager.getInstance();
                HabitDataManager.getInstance();
                break;
            } catch (android.database.sqlite.SQLiteDatabaseLockedException e) {
                // The loop gives up on the 22nd failed attempt (i = 21), after 21 waits of 250 ms,
                // about 5.25 s in all.
                if (i > 20) {
                    throw e;
                }
                // All three managers are nulled, so the next attempt builds them anew instead of
                // reusing instances created before the failure.
                RecordManager.instance = null;
                HabitDataManager.instance = null;
                ActManager.instance = null;
                Thread.sleep(250);
            }
        }
    }

    @After
    public void signOut() throws Exception {
        closePages();
    }

    /** Closes the pages this test opened and lets their background work finish; signs out. */
    private void closePages() throws Exception {
        for (ActivityController<?> controller : opened) {
            // The controllers are taken through pause, stop and destroy in lifecycle order, so
            // each page's teardown code runs.
            controller.pause().stop().destroy();
        }
        opened.clear();
        GoogleSignInHelper.signOut(app);
        // Blocks until an empty task submitted to the record-save executor has run, so writes
        // queued ahead of it get their turn before data is reset or read.
        com.lanleno.utils.ThreadPools.getRecordSaveExecutor().submit(() -> { }).get();
        ComposeScreen.idle();
    }

    /** The account page, opened from the drawer as a user would. */
    private AccountSyncActivity openFromDrawer() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(mainController);
        MainActivity main = mainController.get();
        // The drawer's RecyclerView only creates row views when it is measured and laid out. The
        // 600 by 2000 bounds give it room to bind the account row before the text search runs.
        main.findViewById(R.id.main_drawer_open).performClick();
        RecyclerView drawer = main.findViewById(R.id.main_drawer_rv);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        ArrayList<View> rows = new ArrayList<>();
        drawer.findViewsWithText(rows, main.getString(R.string.settings_account_sync), View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        // The match may be a text view nested inside the row. Climbing up to the drawer's direct
        // child reaches the item view that handles the click.
        while (row.getParent() != drawer) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountSyncActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AccountSyncActivity> page = Robolectric.buildActivity(AccountSyncActivity.class, intent).setup();
        opened.add(page);
        return page.get();
    }

    /** Taps the Drive card; the sign-in screen's stand-in answers and its result comes back to the page. */
    private void signIn(AccountSyncActivity page) {
        ComposeScreen.tap(page, page.getString(R.string.google_drive));
        Intent signInIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        // Tapping the card can start other activities for result before the sign-in one. This loop
        // skips them until the local sign-in component appears.
        while (!LocalSignInActivity.class.getName().equals(signInIntent.getComponent().getClassName())) {
            signInIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        }
        Activity signInScreen = Robolectric.buildActivity(LocalSignInActivity.class, signInIntent).setup().get();
        // The sign-in screen finishes during its own setup, so its result code and data are
        // already set. receiveResult delivers them to the page as if that screen had returned.
        assertTrue(signInScreen.isFinishing());
        shadowOf(page).receiveResult(signInIntent, shadowOf(signInScreen).getResultCode(), shadowOf(signInScreen).getResultIntent());
        ComposeScreen.idle();
    }

    /** Taps "Sync record" and waits (the sync runs on its own threads) until the pass has finished. */
    private void tapSync(AccountSyncActivity page) throws Exception {
        ComposeScreen.tap(page, page.getString(R.string.sync_record));
        // Polls every 100 ms for at most 600 rounds, about 60 s. Each round idles the main looper
        // so posted results run. The loop continues while a pass is syncing or the page still
        // shows sync disabled.
        for (int i = 0; i < 600 && (SyncHelper.getInstance().syncing || !page.getState().getSyncEnabled()); i++) {
            Thread.sleep(100);
            ComposeScreen.idle();
        }
        // When the time limit runs out, this assertion fails the test instead of letting it hang.
        assertFalse("sync finished", SyncHelper.getInstance().syncing);
    }

    /** A successful pass: a new backup time shows. */
    private void syncNow(AccountSyncActivity page) throws Exception {
        // The backup time must strictly increase, so a pass that leaves it unchanged fails here.
        long before = com.lanleno.utils.SharedPrefUtils.getLastBackupTime();
        tapSync(page);
        assertTrue(com.lanleno.utils.SharedPrefUtils.getLastBackupTime() > before);
        assertTrue(page.getState().getSyncText().startsWith("Last backup"));
        // The merges were posted to the main thread before the result.
        ComposeScreen.idle();
    }

    /** A new install on another phone: no database, no preferences, nothing loaded, not signed in. */
    private void newInstall() throws Exception {
        closePages();
        // The database is dropped and its file deleted. The private prefs field of PrefStore is
        // then reached by reflection and cleared with commit, so the clearing is written before
        // freshInstall reloads everything.
        FreshStart.dropDatabase();
        app.deleteDatabase(AppDatabase.DB_NAME);
        java.lang.reflect.Field field = prefs.PrefStore.class.getDeclaredField("prefs");
        field.setAccessible(true);
        ((android.content.SharedPreferences) field.get(com.lanleno.utils.SharedPrefUtils.getPrefStore())).edit().clear().commit();
        freshInstall();
    }

    @Test
    public void accountPageSignsInAndOut() {
        AccountSyncActivity page = openFromDrawer();
        assertTrue(ComposeScreen.texts(page).contains(page.getString(R.string.click_to_login)));
        // Before sign-in, the card shows the login prompt and the page keeps sync disabled.
        assertFalse("no sync before sign-in", page.getState().getSyncEnabled());

        signIn(page);
        assertTrue(ComposeScreen.texts(page).contains(LocalSignInActivity.LOCAL_ACCOUNT));
        assertTrue(GoogleSignInHelper.isSignedInWithDrive(page));
        assertTrue(page.getState().getSyncEnabled());

        // The card's menu (its "Sign out" item) asks, and the dialog's confirm signs out.
        page.askSignOut();
        ComposeScreen.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        ComposeScreen.idle();
        assertNull(GoogleSignInHelper.getLastSignedInAccount(page));
        assertTrue(ComposeScreen.texts(page).contains(page.getString(R.string.click_to_login)));
        assertFalse(page.getState().getSyncEnabled());
    }

    @Test
    public void aFailedSyncSaysSoOnTheAccountPage() throws Exception {
        AccountSyncActivity page = openFromDrawer();
        signIn(page);
        // A backup without its habit list cannot be merged: the pass fails.
        FileUtils.writeText("{\"habits\":null}", new File(DriveSyncFiles.getSyncDebugDir(), SyncHelper.configFileName));
        tapSync(page);
        assertTrue(ComposeScreen.texts(page).contains(page.getString(R.string.synced_failed)));
    }

    @Test
    public void backupIsRestoredOnAnotherInstall() throws Exception {
        RecordBean bean = new RecordBean();
        bean.setMoodName("mood_basic_002");
        // One hour before now, so the record lies in the past.
        bean.setRecordTime(System.currentTimeMillis() - 3600000L);
        RecordEntry record = RecordManager.getInstance().saveEntry(null, new RecordEntry(bean, new ArrayList<>()));
        // The sync id returned by saveEntry is what identifies the same record after it is
        // restored on the second install.
        String recordSyncId = record.getSyncId();
        HabitBean habit = HabitCatalog.getInstance().getHabit(HabitCatalog.getInstance().getSortedIds().get(0));
        HabitRecord done = new HabitRecord();
        done.setDone(true);
        HabitDataManager.getInstance().saveHabit(null, habit, 0, done);

        AccountSyncActivity page = openFromDrawer();
        signIn(page);
        syncNow(page);
        // The shared folder survives newInstall, which clears only the database and preferences.
        // This lets the second install find the backup.
        assertNotNull("backed up to the shared folder", DriveSyncFiles.findFile(SyncHelper.configFileName, "application/json"));

        newInstall();
        // A separately constructed manager reads what the database holds, which must be nothing on
        // the new install.
        assertTrue(new RecordManager().getSortedEntries().isEmpty());
        assertTrue(HabitDataManager.getInstance().getHabitEntries().isEmpty());

        AccountSyncActivity second = openFromDrawer();
        signIn(second);
        syncNow(second);
        List<RecordEntry> records = RecordManager.getInstance().getSortedEntries();
        assertEquals(1, records.size());
        // Matching sync ids show that the restore brought back the original record, not a new one.
        assertEquals(recordSyncId, records.get(0).getSyncId());
        assertEquals("mood_basic_002", records.get(0).getRecordBean().getMoodName());
        List<HabitEntry> habits = HabitDataManager.getInstance().getHabitEntries();
        assertEquals(1, habits.size());
        assertEquals(habit.getSyncId(), habits.get(0).getHabitBean().getSyncId());
        assertEquals(1, habits.get(0).getHabitRecords().size());
        assertTrue(habits.get(0).getHabitRecords().get(0).isDone());

        // Read again from the database, as on the next start.
        FreshStart.reset();
        assertEquals(1, new RecordManager().getSortedEntries().size());
        assertEquals(1, HabitDataManager.getInstance().getHabitEntries().size());
    }

    @Test
    public void aConflictKeepsTheNewerSide() throws Exception {
        List<String> ids = HabitCatalog.getInstance().getSortedIds();
        HabitBean first = HabitCatalog.getInstance().getHabit(ids.get(0));
        HabitBean second = HabitCatalog.getInstance().getHabit(ids.get(1));
        HabitDataManager.getInstance().saveHabit(null, first, 0, new HabitRecord());
        HabitDataManager.getInstance().saveHabit(null, second, 0, new HabitRecord());
        AccountSyncActivity page = openFromDrawer();
        signIn(page);
        syncNow(page);

        // Both sides change both habits: here, and (in the backup) on another install.
        long t = System.currentTimeMillis();
        HabitBean localFirst = habitBySyncId(first.getSyncId());
        HabitBean localSecond = habitBySyncId(second.getSyncId());
        localFirst.setTitle("changed here, older");
        localFirst.setUpdateTime(t + 10);
        localSecond.setTitle("changed here, newer");
        localSecond.setUpdateTime(t + 30);
        List<HabitBean> both = new ArrayList<>();
        both.add(localFirst);
        both.add(localSecond);
        HabitDataManager.getInstance().saveHabitBeans(both);

        // The id that findFile returns is used as a local file path, so the backup can be edited
        // in place.
        File configFile = new File(DriveSyncFiles.findFile(SyncHelper.configFileName, "application/json").getId());
        SyncConfig remote = SyncHelper.getGson().fromJson(FileUtils.readFileText(configFile, false), SyncConfig.class);
        for (HabitBean h : remote.getHabits()) {
            h.setTitle(h.getSyncId().equals(first.getSyncId()) ? "changed there, newer" : "changed there, older");
            // Every habit in the backup gets the same time, t+20, so only the local side's time
            // decides which side is newer.
            h.setUpdateTime(t + 20);
        }
        FileUtils.writeText(SyncHelper.getGson().toJson(remote, SyncConfig.class), configFile);

        syncNow(page);
        assertEquals("changed there, newer", habitBySyncId(first.getSyncId()).getTitle());
        assertEquals("changed here, newer", habitBySyncId(second.getSyncId()).getTitle());
        // The backup now holds the kept entries too.
        SyncConfig after = SyncHelper.getGson().fromJson(FileUtils.readFileText(configFile, false), SyncConfig.class);
        for (HabitBean h : after.getHabits()) {
            assertEquals(h.getSyncId().equals(first.getSyncId()) ? "changed there, newer" : "changed here, newer", h.getTitle());
        }
    }

    @Test
    public void restoredActivitiesKeepTheOnesMadeHere() throws Exception {
        // Knitting exists only in the backup, and Pottery only on the second install. Both names
        // surviving shows the restore merges custom activities instead of overwriting them.
        addActivity("Knitting");
        AccountSyncActivity page = openFromDrawer();
        signIn(page);
        syncNow(page);

        newInstall();
        addActivity("Pottery");
        AccountSyncActivity second = openFromDrawer();
        signIn(second);
        syncNow(second);
        FreshStart.reset();
        assertTrue(ActManager.getInstance().hasCustomActName("Knitting"));
        assertTrue(ActManager.getInstance().hasCustomActName("Pottery"));
    }

    /** Saves a new activity in the first group, as its create page does. */
    private static void addActivity(String name) {
        // Uses the first group entry's sync id, passed in the group_sync_id extra that the create
        // page reads.
        String group = ((ActGroupEntry) ActManager.getInstance().getGroupEntries().get(0)).getActGroup().getGroupSyncId();
        Robolectric.buildActivity(ActCreateActivity.class, new Intent().putExtra("group_sync_id", group)).setup().get().saveAct(name);
    }

    private static HabitBean habitBySyncId(String syncId) {
        // Scans every habit entry by sync id and throws AssertionError if none matches, so a
        // missing habit fails the test with its id.
        for (HabitEntry entry : HabitDataManager.getInstance().getAllHabitEntries()) {
            if (entry.getHabitBean().getSyncId().equals(syncId)) {
                return entry.getHabitBean();
            }
        }
        throw new AssertionError("no habit " + syncId);
    }
}
