package com.lanleno.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The calendar month of calendar_time, to be shared: the page names the month. */
public class CalendarShareActivity extends BaseActivity {

    public long calendarTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendarTime = getIntent().getLongExtra("calendar_time", System.currentTimeMillis());
        setContentView(R.layout.activity_page_text);
        TextView text = findViewById(R.id.page_text);
        text.setText(DateFormat.format("MMMM yyyy", calendarTime));
    }
}
