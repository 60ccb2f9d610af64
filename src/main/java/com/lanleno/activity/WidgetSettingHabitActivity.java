/*
 * Edits two opacities of the habit widget, the background and the card, each held in its own field
 * and stored under its own key. The screen previews the current habit list; slider callbacks only
 * touch the fields, and nothing reaches preferences until save, which writes both, broadcasts a
 * widget update and finishes.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.widget.WidgetHelper;

import java.util.ArrayList;

import app.habit.HabitDataManager;
import app.widget.WidgetSettingComposeBridge;

/** Settings of the habit widget (WidgetSettingComposeBridge.showHabit): save keeps both opacities. */
public class WidgetSettingHabitActivity extends BaseActivity {

    private static final String KEY_BG_OPACITY = "widget_opacity_habit_bg";
    private static final String KEY_CARD_OPACITY = "widget_opacity_habit_card";
    public float bgOpacity;
    public float cardOpacity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bgOpacity = SharedPrefUtils.getFloat(KEY_BG_OPACITY, 1f);
        cardOpacity = SharedPrefUtils.getFloat(KEY_CARD_OPACITY, 1f);
        // The habit list is copied into a new ArrayList, so the bridge gets its own list rather
        // than the manager's.
        WidgetSettingComposeBridge.showHabit(this, bgOpacity, cardOpacity,
                new ArrayList<>(HabitDataManager.getInstance().getHabitList()),
                value -> bgOpacity = value, value -> cardOpacity = value, this::save, this::finish);
    }

    private void save() {
        SharedPrefUtils.putFloat(KEY_BG_OPACITY, bgOpacity);
        SharedPrefUtils.putFloat(KEY_CARD_OPACITY, cardOpacity);
        WidgetHelper.sendWidgetUpdateBroadcast();
        finish();
    }
}
