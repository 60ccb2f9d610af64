/*
 * Lists four home-screen widgets and opens the settings screen of the one tapped. TITLES and
 * ROUTES are parallel arrays: the item built from TITLES[i] sits at list position i, and both the
 * add and the preview callbacks use that position to pick ROUTES[i], tagging the navigation with
 * the source "widget".
 */
package com.lanleno.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.widget.WidgetItem;
import app.widget.WidgetListComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The home-screen widgets (WidgetListComposeBridge); add and preview open a widget's settings. */
public class WidgetActivity extends BaseActivity {

    /**
     * Must keep the same order and length as TITLES; a position outside 0..3 would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] ROUTES = {
            "/app/WidgetSettingDrinkActivity", "/app/WidgetSettingDrink2Activity",
            "/app/WidgetSettingHabitActivity", "/app/WidgetSettingQuoteActivity"
    };
    private static final int[] TITLES = {
            R.string.widget_drink, R.string.widget_drink2, R.string.widget_habit, R.string.widget_quote
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<WidgetItem> items = new ArrayList<>();
        for (int title : TITLES) {
            items.add(new WidgetItem(true, getString(title), 0, "", R.color.white, null));
        }
        WidgetListComposeBridge.show(this, items, position -> navigateWithSource(ROUTES[position], "widget"),
                position -> navigateWithSource(ROUTES[position], "widget"), this::finish);
    }
}
