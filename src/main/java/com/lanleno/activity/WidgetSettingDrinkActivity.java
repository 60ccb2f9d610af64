/*
 * Edits the drink widget's opacity, previewed with today's drink progress from
 * DrinkWidgetProvider. The field holds the unsaved slider value; save persists it under
 * KEY_OPACITY, broadcasts a widget update and finishes, while the close callback finishes without
 * writing.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.widget.DrinkWidgetProvider;
import com.lanleno.widget.WidgetHelper;

import app.widget.WidgetSettingComposeBridge;

/** Settings of the drink widget (WidgetSettingComposeBridge.showDrink): save keeps the opacity. */
public class WidgetSettingDrinkActivity extends BaseActivity {

    private static final String KEY_OPACITY = "widget_opacity_drink";
    public float opacity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        opacity = SharedPrefUtils.getFloat(KEY_OPACITY, 1f);
        WidgetSettingComposeBridge.showDrink(this, opacity, DrinkWidgetProvider.todayProgress(), "", value -> opacity = value, this::save, this::finish);
    }

    /**
     * Same order as the drink2 screen: store, then broadcast, then close.
     */
    private void save() {
        SharedPrefUtils.putFloat(KEY_OPACITY, opacity);
        WidgetHelper.sendWidgetUpdateBroadcast();
        finish();
    }
}
