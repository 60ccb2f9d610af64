/*
 * Drives the app's start under Robolectric. One test resolves the package's launch intent, builds
 * that activity and checks the application's open and foreground flags and the app name on screen.
 * The other test begins from a reset and walks the first-run path screen by screen. At each step
 * it builds the activity named in the intent that the previous screen started, so the same intent
 * that is asserted as the target is also what opens the next screen.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanleno.activity.BaseActivity;
import com.lanleno.activity.FoHabitsActivity;
import com.lanleno.activity.IntroActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.ProFoActivity;
import com.lanleno.activity.SplashActivity;
import com.lanleno.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Locale;

import app.billing.BillingHelper;
import app.habit.HabitCatalog;
import app.habit.HabitDataManager;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsAndShowsFirstScreen() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The cast and this check tie Robolectric's application object to the singleton that app
        // code reads, so the flag checks below inspect the same instance.
        assertSame(app, MainApplication.getInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so both flags must
        // already be set when it returns.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(app.isAppOpen());
        assertTrue(app.isAppForeground());
        ArrayList<View> shown = new ArrayList<>();
        // The search collects every view whose text contains the app name. A count of exactly one
        // means the name is shown, and shown only once.
        splash.getWindow().getDecorView().findViewsWithText(shown, app.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void firstStartShowsStarterHabitsThenFirstOpenPremiumThenHome() throws Exception {
        // Resetting first keeps habits or preferences saved by an earlier test from changing this
        // flow or the single-entry count checked below.
        FreshStart.reset();
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ComposeScreen.idle();
        ComposeScreen.tap(intro, intro.getString(R.string.onboarding_start));
        Intent toHabits = shadowOf(intro).getNextStartedActivity();
        assertEquals(FoHabitsActivity.class.getName(), toHabits.getComponent().getClassName());

        Activity habits = Robolectric.buildActivity(FoHabitsActivity.class, toHabits).setup().get();
        ComposeScreen.idle();
        // The title is resolved through the activity's resources, so it matches the text the
        // screen shows and the tap can find it.
        String first = HabitCatalog.getInstance().getHabit(HabitCatalog.getInstance().getRecommendedIds().get(0)).getTitleString(habits);
        ComposeScreen.tap(habits, first);
        // The label is searched in upper case because the tap looks for the text as displayed.
        // Locale.ROOT keeps that case mapping independent of the default locale.
        ComposeScreen.tap(habits, habits.getString(R.string.common_done).toUpperCase(Locale.ROOT));
        // One tapped habit must yield exactly one saved entry.
        assertEquals(1, HabitDataManager.getInstance().getHabitEntries().size());
        Intent toPro = shadowOf(habits).getNextStartedActivity();
        assertEquals(ProFoActivity.class.getName(), toPro.getComponent().getClassName());

        Activity pro = Robolectric.buildActivity(ProFoActivity.class, toPro).setup().get();
        assertTrue("the loyal offer counts from here", SharedPrefUtils.getFoStartTime() > 0);
        pro.findViewById(R.id.pro_close).performClick();
        Intent toHome = shadowOf(pro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
        // The extra marks that home was reached from the first-open flow. Closing the premium page
        // must grant no access.
        assertTrue(toHome.getBooleanExtra(BaseActivity.EXTRA_FROM_FO, false));
        assertFalse(BillingHelper.hasAnyAccess());
    }
}
