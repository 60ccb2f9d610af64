/*
 * Lets the user pick the quote page's background from colour and picture options. onCreate reads
 * the saved background and premium status, builds both option lists, and hands them to
 * HabitSelectBgComposeBridge with two callbacks. Close finishes the page. A choice either opens
 * the premium page for a locked option and returns false, or saves the option and returns true.
 */
package com.lanleno.database.habit.action.quote;

import android.os.Bundle;

import com.lanleno.activity.HabitActionBaseActivity;
import com.lanleno.database.habit.data.BackgroundsBean;
import com.lanleno.utils.SharedPrefUtils;

import java.util.Arrays;
import java.util.List;

import app.habit.compose.HabitQuoteBgOption;
import app.habit.compose.HabitSelectBgComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Picks the quote page's background (HabitSelectBgComposeBridge): a chosen one is kept; the
 * pictures are for premium users (locked otherwise: a tap opens the premium page).
 */
public class HabitSelectBgActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When nothing is saved yet, an empty name is passed as the current selection.
        BackgroundsBean current = SharedPrefUtils.getQuoteBg();
        // Users without premium get every picture option locked.
        boolean locked = !SharedPrefUtils.isPremiumUser();
        List<HabitQuoteBgOption> colors = colorOptions();
        List<HabitQuoteBgOption> images = imageOptions(locked);
        HabitSelectBgComposeBridge.show(this, current != null ? current.getBgName() : "", colors, images,
                this::finish, (option, index) -> {
                    if (option.getLocked()) {
                        startPremium("habit_quote", "background");
                        return false;
                    }
                    // The new bean goes through QuoteDao.putBackground, and what that returns is
                    // stored as the quote background.
                    SharedPrefUtils.setQuoteBg(QuoteDao.getInstance().putBackground(new BackgroundsBean(option.getBgName(), true,
                            option.isColor(), option.isLight(), option.getEventName())));
                    return true;
                });
    }

    /** The quote backgrounds, also offered by the quote widget's settings (WidgetSettingQuoteActivity). */
    public static List<HabitQuoteBgOption> colorOptions() {
        // Colour options are never locked. Each one uses its colour string as its background name,
        // which currentBackground in HabitActionQuoteActivity reads back as the colour.
        return Arrays.asList(
                new HabitQuoteBgOption("#FFAFE4DA", "mint", true, true, "#FFAFE4DA", 0, false),
                new HabitQuoteBgOption("#FFF6E7C1", "sand", true, true, "#FFF6E7C1", 0, false),
                new HabitQuoteBgOption("#FFFAD4D8", "rose", true, true, "#FFFAD4D8", 0, false),
                new HabitQuoteBgOption("#FF2E3A59", "ink", true, false, "#FF2E3A59", 0, false));
    }

    public static List<HabitQuoteBgOption> imageOptions(boolean locked) {
        // Each picture's background name equals its drawable's name, which currentBackground
        // resolves with getIdentifier. The locked flag comes from the caller.
        return Arrays.asList(
                new HabitQuoteBgOption("quote_bg_sky", "sky", false, true, null, R.drawable.quote_bg_sky, locked),
                new HabitQuoteBgOption("quote_bg_night", "night", false, false, null, R.drawable.quote_bg_night, locked));
    }
}
