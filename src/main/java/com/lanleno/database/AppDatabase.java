/*
 * Holds the app's single Room database handle. getInstance builds it lazily from the application
 * object with double-checked locking: the volatile field lets later callers skip the lock, and the
 * second null check inside the lock stops two threads that both saw null from building two
 * databases. The abstract getters are filled in by AppDatabase_Impl, one cached DAO each.
 */
package com.lanleno.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanleno.MainApplication;
import com.lanleno.database.act.data.ActBeanDao;
import com.lanleno.database.act.data.ActGroupDao;
import com.lanleno.database.act.data.ActGroupEntryDao;
import com.lanleno.database.clover.data.CloverRecordDao;
import com.lanleno.database.habit.data.HabitBeanDao;
import com.lanleno.database.habit.data.HabitEntryDao;
import com.lanleno.database.habit.data.HabitRecordDao;
import com.lanleno.database.habit.data.quote.QuoteBeanDao;
import com.lanleno.database.pelrovex.data.PelroVexRecordDao;
import com.lanleno.database.record.data.RecordActRefDao;
import com.lanleno.database.record.data.RecordBeanDao;
import com.lanleno.database.record.data.RecordEntryDao;
import com.lorberio.resimpl.coloring.data.ColoringEntryDao;
import com.lorberio.resimpl.mood.data.MoodBeanDao;
import com.lorberio.resimpl.mood.data.MoodPackDao;
import com.lorberio.resimpl.mood.data.MoodPackEntryDao;
import com.lorberio.resimpl.skin.data.SkinEntryDao;

/**
 * The app's Room database: mood records and their acts, habits and check-ins, quotes, the
 * clover ledger, pet interactions, and the resource tables (moods, skins, colourings). The
 * managers call it from the main thread, so main-thread queries are allowed.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * File name passed to Room; changing it makes Room open a new, empty database file instead of
     * the existing one.
     */
    public static final String DB_NAME = "mood_tracker.db";

    public static volatile AppDatabase instance;

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application object as context ties the database to the process rather
                    // than to any one screen.
                    instance = Room.databaseBuilder(MainApplication.getInstance(), AppDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * Each abstract getter returns one lazily built DAO that is then reused for the life of this
     * database object.
     */
    public abstract ActBeanDao getActBeanDao();

    /**
     * The getter name and the DAO type differ; callers use getActGroupBeanDao to obtain an
     * ActGroupDao.
     */
    public abstract ActGroupDao getActGroupBeanDao();

    public abstract ActGroupEntryDao getActGroupEntryDao();

    public abstract RecordBeanDao getRecordBeanDao();

    public abstract RecordActRefDao getRecordActRefDao();

    public abstract RecordEntryDao getRecordEntryDao();

    public abstract HabitBeanDao getHabitBeanDao();

    public abstract HabitRecordDao getHabitRecordDao();

    public abstract HabitEntryDao getHabitEntryDao();

    public abstract QuoteBeanDao getQuoteBeanDao();

    public abstract CloverRecordDao getCloverRecordDao();

    public abstract PelroVexRecordDao getPelroVexRecordDao();

    public abstract MoodBeanDao getMoodBeanDao();

    public abstract MoodPackDao getMoodPackDao();

    public abstract MoodPackEntryDao getMoodPackEntryDao();

    public abstract SkinEntryDao getSkinEntryDao();

    public abstract ColoringEntryDao getColoringEntryDao();
}
