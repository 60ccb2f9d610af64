package com.lanleno;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import app.pet.PetManager;
import app.pet2.PetMoodData;
import app.act.ActManager;
import com.lanleno.database.AppDatabase;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.database.record.RecordManager;
import com.lanleno.drivesync.SyncPrefItemHelper;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.ThreadPools;
import com.lorberio.libserverres.ServerResManager;
import com.lorberio.resimpl.ResourceManager;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.Lazy;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import prefs.PrefStore;

/**
 * Robolectric gives each test a new application and data directory but keeps static fields: the app's singletons (and the preference store of the first application, whose first-use time the start set, and the file provider's roots)
 * are dropped here so that each test starts like a fresh install, and the resources load again as at start.
 */
final class FreshStart {
    static void reset() throws Exception {
        releaseUiDispatcher();
        dropDatabase();
        Field prefs = PrefStore.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // The file provider keeps the first test's data directory as its root.
        Field shareRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        shareRoots.setAccessible(true);
        ((java.util.Map<?, ?>) shareRoots.get(null)).clear();
        SharedPrefUtils.setFirstTime(System.currentTimeMillis());
        RecordManager.instance = null;
        HabitDataManager.instance = null;
        HabitCatalog.instance = null;
        CloverManager.instance = null;
        PetManager.instance = null;
        PetMoodData.instance = null;
        SyncPrefItemHelper.instance = null;
        ActManager.instance = null;
        ServerResManager.instance = null;
        Field resources = ResourceManager.class.getDeclaredField("resourceManger");
        resources.setAccessible(true);
        resources.set(null, null);
        ServerResManager.init(ResourceManager.getInstance());
        ServerResManager.getSyncExecutor().submit(() -> { }).get();
        // The resource managers read their bundled data on the shared pool (the mood packs into the database): the test
        // starts once they are done, so no test meets that work half way.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPools.cachedExecutor;
        for (int i = 0; i < 1000 && pool.getActiveCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compose's main dispatcher (AndroidUiDispatcher.Main) is made once and outlives a test; a dispatch an earlier test
     * left queued went with that test's looper queue and would hold every later one back: it is queued again.
     */
    private static void releaseUiDispatcher() throws Exception {
        Field main = AndroidUiDispatcher.class.getDeclaredField("Main$delegate");
        main.setAccessible(true);
        Lazy<?> lazy = (Lazy<?>) main.get(null);
        if (lazy.isInitialized()) {
            AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) ((CoroutineContext) lazy.getValue()).get(ContinuationInterceptor.Key);
            for (String name : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                Field flag = AndroidUiDispatcher.class.getDeclaredField(name);
                flag.setAccessible(true);
                flag.setBoolean(dispatcher, false);
            }
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
        }
    }

    /** Closes the open database, so the next getInstance() opens the file again. */
    /** The phone is online: the Drive sign-in checks the network first. */
    static void goOnline(Context app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    static void dropDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }
}
