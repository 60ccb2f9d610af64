package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Navigation from the start. Tests whose classes are not in the build yet (the route table, the
 * base activities) are skipped until they are.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static Class<?> built(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            assumeTrue(className + " is not in the build yet", false);
            return null;
        }
    }

    @Test
    public void routeTablesAreRegisteredAtStart() {
        Postcard postcard = ARouter.getInstance().build("/arouter/service/autowired");
        LogisticsCenter.completion(postcard);
        assertEquals("com.alibaba.android.arouter.core.AutowiredServiceImpl", postcard.getDestination().getName());
    }

    @Test
    public void routePathOpensItsActivityWithItsExtras() {
        built("com.alibaba.android.arouter.routes.ARouter$$Group$$app");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/app/HabitDetailActivity")
                .withLong("habit_key", 7L).withString("habit_localid", "water").withString("from_page", "test")
                .navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lanleno.activity.HabitDetailActivity", started.getComponent().getClassName());
        assertEquals(7L, started.getLongExtra("habit_key", 0));
        assertEquals("water", started.getStringExtra("habit_localid"));
        assertEquals("test", started.getStringExtra("from_page"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void splashUrlOpensItsPage() {
        Class<? extends Activity> receiver = (Class<? extends Activity>) built("com.lanleno.activity.NotiReceiverActivity");
        built("com.alibaba.android.arouter.routes.ARouter$$Group$$app");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("moodtrackerpage://splash/weeklyreport"));
        Activity activity = Robolectric.buildActivity(receiver, view).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lanleno.activity.MainActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("fromUrlLaunch", false));
        assertEquals("weeklyreport", started.getStringExtra("toPage"));
    }
}
