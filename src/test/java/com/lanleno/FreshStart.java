package com.lanleno;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.pet.PetManager;
import app.pet2.PetMoodData;
import app.telrolio.TelroLio;
import com.lanleno.database.AppDatabase;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.record.RecordManager;
import com.lanleno.drivesync.SyncPrefItemHelper;
import com.lanleno.utils.SharedPrefUtils;
import com.lorberio.libserverres.ServerResManager;
import com.lorberio.resimpl.ResourceManager;

import java.lang.reflect.Field;

import prefs.PrefStore;

/**
 * Robolectric gives each test a new application and data directory but keeps static fields: the app's singletons (and the preference store of the first application, whose first-use time the start set)
 * are dropped here so that each test starts like a fresh install, and the resources load again as at start.
 */
final class FreshStart {
    static void reset() throws Exception {
        dropDatabase();
        Field prefs = PrefStore.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        SharedPrefUtils.setFirstTime(System.currentTimeMillis());
        RecordManager.instance = null;
        HabitDataManager.instance = null;
        HabitCatalog.instance = null;
        CloverManager.instance = null;
        PetManager.instance = null;
        PetMoodData.instance = null;
        SyncPrefItemHelper.instance = null;
        TelroLio.instance = null;
        ServerResManager.instance = null;
        Field resources = ResourceManager.class.getDeclaredField("resourceManger");
        resources.setAccessible(true);
        resources.set(null, null);
        ServerResManager.init(ResourceManager.getInstance());
        ServerResManager.getSyncExecutor().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the open database, so the next getInstance() opens the file again. */
    static void dropDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }
}
