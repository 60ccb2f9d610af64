package com.lanleno.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.route.PageRouter;
import com.lanleno.utils.SharedPrefUtils;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The launcher: the intro on first run, else the page an incoming URL names, else the main screen. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (SharedPrefUtils.isNeedToIntro()) {
            BaseActivity.navigate(this, "/app/IntroActivity");
        } else if (!PageRouter.handleIntent(this, getIntent())) {
            BaseActivity.navigate(this, "/app/MainActivity");
        }
        finish();
    }
}
