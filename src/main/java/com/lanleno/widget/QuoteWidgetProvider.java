package com.lanleno.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lanleno.database.habit.data.quote.QuoteBean;
import com.lanleno.utils.SharedPrefUtils;
import com.lorberio.resimpl.ResourceManager;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The quote widget: the last quote and its author on the chosen background colour; a tap opens the app. */
public class QuoteWidgetProvider extends BaseWidgetProvider {

    public static final String KEY_OPACITY = "widget_opacity_quote";
    public static final String KEY_BG = "widget_bg_quote";

    @Override
    public int getActionType() {
        return 4;
    }

    @Override
    public float getOpacity() {
        return opacity(KEY_OPACITY);
    }

    @Override
    public void bindViews(Context context, RemoteViews views, int appWidgetId) {
        QuoteBean quote = ResourceManager.getResQuote().getLastQuote();
        views.setTextViewText(R.id.widget_title, quote != null ? quote.getQuote() : context.getString(R.string.widget_quote));
        views.setTextViewText(R.id.widget_text, quote != null && !TextUtils.isEmpty(quote.getAuthor()) ? "- " + quote.getAuthor() : "");
        // A colour chosen on the settings page takes the place of the white background, at the same opacity.
        String bg = SharedPrefUtils.getStringOr(KEY_BG, "");
        if (bg.startsWith("#")) {
            views.setInt(R.id.widget_root, "setBackgroundColor", (Color.parseColor(bg) & 0xFFFFFF) | (alpha(getOpacity()) << 24));
        }
    }
}
