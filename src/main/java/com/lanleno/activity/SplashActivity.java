package com.lanleno.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
