/*
 * Edits the drink2 widget's opacity: the stored value, with 1f passed as the default, seeds the
 * Compose screen, and slider changes only update the field. Save writes it, asks widgets to
 * refresh and closes, while the close callback finishes without writing anything.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.widget.DrinkWidgetProvider;
import com.lanleno.widget.WidgetHelper;

import app.widget.WidgetSettingComposeBridge;

/** Settings of the drink2 widget (WidgetSettingComposeBridge.showDrink2): save keeps the opacity. */
public class WidgetSettingDrink2Activity extends BaseActivity {

    private static final String KEY_OPACITY = "widget_opacity_drink2";
    public float opacity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        opacity = SharedPrefUtils.getFloat(KEY_OPACITY, 1f);
        WidgetSettingComposeBridge.showDrink2(this, opacity, DrinkWidgetProvider.todayProgress(), true, value -> opacity = value, this::save, this::finish);
    }

    /**
     * The preference is written before the update broadcast, so the stored value is already in
     * place when the refresh is requested.
     */
    private void save() {
        SharedPrefUtils.putFloat(KEY_OPACITY, opacity);
        WidgetHelper.sendWidgetUpdateBroadcast();
        finish();
    }
}
