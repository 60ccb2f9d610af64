/*
 * Checks how the app moves between pages from launch. It covers whether ARouter's route tables are
 * loaded, the splash page's choice between the intro and the main screen, and opening a page by
 * route path with extras. It also covers a splash deep link that goes through the main screen to
 * its target page. Each test reads the intent a page started and, where the flow goes on, builds
 * the next page from that intent.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanleno.activity.ActCreateActivity;
import com.lanleno.activity.BaseActivity;
import com.lanleno.activity.IntroActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.SplashActivity;
import com.lanleno.activity.WeeklyReportActivity;
import com.lanleno.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Navigation from the start. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Runs before each test, so the intro flag starts in its first-launch state again.
     */
    @Before
    public void freshInstall() throws Exception {
        FreshStart.reset();
    }

    private static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void routeTablesAreRegisteredAtStart() {
        // Completing the postcard resolves its destination from ARouter's loaded route tables.
        // Resolving this built-in service path only works once the tables have been registered.
        Postcard postcard = ARouter.getInstance().build("/arouter/service/autowired");
        LogisticsCenter.completion(postcard);
        assertEquals("com.alibaba.android.arouter.core.AutowiredServiceImpl", postcard.getDestination().getName());
    }

    @Test
    public void firstLaunchShowsTheIntroAndALaterOneTheMainScreen() {
        // On a first launch the splash page starts the intro and finishes itself.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(IntroActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Once the intro flag is cleared, a later launch goes straight to the main screen.
        SharedPrefUtils.setNeedToIntro(false);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aRoutePathOpensItsActivityWithItsExtras() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lambda receives the postcard before navigation, so the extras it adds, here
        // act_name, reach the started intent.
        BaseActivity.navigate(main, "/app/ActCreateActivity", postcard -> postcard.withString("act_name", "Reading"));
        Intent started = nextStarted(main);
        assertEquals(ActCreateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Reading", started.getStringExtra("act_name"));
    }

    @Test
    public void aSplashUrlOpensItsPageThroughTheMainScreen() {
        SharedPrefUtils.setNeedToIntro(false);
        // The URL's last path segment becomes the toPage extra on the intent to the main screen,
        // and the main screen then opens the matching page.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("moodtrackerpage://splash/weeklyreport"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        Intent toMain = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("weeklyreport", toMain.getStringExtra("toPage"));

        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals(WeeklyReportActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
