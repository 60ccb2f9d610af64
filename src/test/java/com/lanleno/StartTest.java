package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanleno.activity.SplashActivity;

import java.util.ArrayList;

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
        assertSame(app, MainApplication.getInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(app.isAppOpen());
        assertTrue(app.isAppForeground());
        ArrayList<View> shown = new ArrayList<>();
        splash.getWindow().getDecorView().findViewsWithText(shown, app.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }
}
