/*
 * Edits the quote widget's opacity and background. The last stored quote fills the preview, or
 * empty text when there is none; the background choices are the quote page's colour options
 * followed by its image options, each turned into a QuoteInfo. Selecting a background keeps only
 * its name in bgName, and save stores both values, broadcasts a widget update and finishes.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.habit.action.quote.HabitSelectBgActivity;
import com.lanleno.database.habit.data.quote.QuoteBean;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.widget.WidgetHelper;
import com.lorberio.resimpl.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import app.habit.compose.HabitQuoteBgOption;
import app.widget.QuoteInfo;

import app.widget.WidgetSettingComposeBridge;

/**
 * Settings of the quote widget (WidgetSettingComposeBridge.showQuote), previewed with the last
 * quote: save keeps the opacity and the background.
 */
public class WidgetSettingQuoteActivity extends BaseActivity {

    private static final String KEY_OPACITY = "widget_opacity_quote";
    private static final String KEY_BG = "widget_bg_quote";
    public float opacity;
    public String bgName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        opacity = SharedPrefUtils.getFloat(KEY_OPACITY, 1f);
        bgName = SharedPrefUtils.getStringOr(KEY_BG, "");
        QuoteBean quote = ResourceManager.getResQuote().getLastQuote();
        // The quote page's backgrounds (HabitSelectBgActivity); pictures stay locked without premium.
        List<HabitQuoteBgOption> options = new ArrayList<>(HabitSelectBgActivity.colorOptions());
        // imageOptions receives true for non-premium users; each option's locked flag is inverted
        // into QuoteInfo's third argument.
        options.addAll(HabitSelectBgActivity.imageOptions(!SharedPrefUtils.isPremiumUser()));
        List<Object> backgrounds = new ArrayList<>();
        // Order is kept: colours first, then images, as the bridge receives them.
        for (HabitQuoteBgOption o : options) {
            backgrounds.add(new QuoteInfo(o.getBgName(), o.isColor(), !o.getLocked(), o.getEventName(), o.getColorString(), 100));
        }
        // A null last quote becomes an empty quote and author rather than reaching the bridge.
        WidgetSettingComposeBridge.showQuote(this, opacity, quote != null ? quote.getQuote() : "",
                quote != null ? quote.getAuthor() : "", true, bgName, backgrounds,
                value -> opacity = value, background -> bgName = background.getBgName(), this::save, this::finish);
    }

    private void save() {
        SharedPrefUtils.putFloat(KEY_OPACITY, opacity);
        SharedPrefUtils.putString(KEY_BG, bgName);
        WidgetHelper.sendWidgetUpdateBroadcast();
        finish();
    }
}
