/*
 * Offers three fixed breathing patterns and stores the key of the chosen one. patterns builds
 * fresh entries on every call, and findPattern maps a stored key to an entry. onCreate turns the
 * stored key into selectedKey before showPatterns hands the list to the Compose bridge. Each tap
 * changes selectedKey and redraws through showPatterns; only the save callback writes the key to
 * SharedPrefUtils.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.habit.data.BreathingPatternEntry;
import com.lanleno.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.habit.compose.BreathingPatternComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The breathing patterns to choose from (BreathingPatternComposeBridge): a tap marks one, save
 * keeps it (SharedPrefUtils.setBreathingPattern) for the breathing action, back leaves it as it was.
 */
public class BreathingPatternActivity extends HabitActionBaseActivity {

    /** The patterns, by key: inhale (spread), hold (pause) and exhale (shrink) seconds. */
    public static List<BreathingPatternEntry> patterns() {
        // The entries are built anew on each call, so the select flags one screen sets stay on its
        // own objects. The balance pattern has a hold of 0 seconds between a 5-second inhale and a
        // 5-second exhale.
        return new ArrayList<>(Arrays.asList(
                new BreathingPatternEntry(0, R.string.breath_pattern_relax, R.string.breath_pattern_relax,
                        R.string.breath_pattern_relax_content, 4, 7, 8, "#FFD8F3E1", false),
                new BreathingPatternEntry(1, R.string.breath_pattern_box, R.string.breath_pattern_box,
                        R.string.breath_pattern_box_content, 4, 4, 4, "#FFDCEBFA", false),
                new BreathingPatternEntry(2, R.string.breath_pattern_balance, R.string.breath_pattern_balance,
                        R.string.breath_pattern_balance_content, 5, 0, 5, "#FFFBEBD5", false)));
    }

    /** The pattern of the key, or the first one. */
    public static BreathingPatternEntry findPattern(int key) {
        List<BreathingPatternEntry> list = patterns();
        for (BreathingPatternEntry entry : list) {
            if (entry.getKey() == key) {
                return entry;
            }
        }
        // An unknown key, such as 5, returns key 0's relax pattern (4, 7, 8), so selectedKey is
        // always a key in the list.
        return list.get(0);
    }

    public List<BreathingPatternEntry> entries;
    public int selectedKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entries = patterns();
        selectedKey = findPattern(SharedPrefUtils.getBreathingPattern()).getKey();
        showPatterns();
    }

    public void showPatterns() {
        for (BreathingPatternEntry entry : entries) {
            entry.setSelect(entry.getKey() == selectedKey);
        }
        // The tap callback stores the new key and calls showPatterns again, which marks the
        // entries again and shows the bridge anew.
        BreathingPatternComposeBridge.INSTANCE.show(this, entries, selectedKey, this::finish, () -> {
            SharedPrefUtils.setBreathingPattern(selectedKey);
            finish();
        }, key -> {
            selectedKey = key;
            showPatterns();
        });
    }
}
