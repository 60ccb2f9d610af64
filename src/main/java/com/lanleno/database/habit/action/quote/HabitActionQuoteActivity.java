package com.lanleno.database.habit.action.quote;

import android.os.Bundle;

import com.lanleno.activity.HabitActionBaseActivity;
import com.lanleno.database.habit.data.BackgroundsBean;
import com.lanleno.database.habit.data.quote.QuoteBean;
import com.lanleno.utils.SharedPrefUtils;
import com.lorberio.resimpl.ResourceManager;

import java.util.List;
import java.util.Objects;

import app.habit.compose.HabitQuoteBackgroundUiState;
import app.habit.compose.HabitQuoteBridge;
import app.habit.compose.QuoteCarouselState;

/**
 * Habit action: the daily quotes (HabitQuoteBridge). Favourite marks the shown quote, share opens
 * the share page with it, skin opens the background choice, and the favourites list opens. The
 * notification switch turns the daily quote notification on or off.
 */
public class HabitActionQuoteActivity extends HabitActionBaseActivity {

    public QuoteCarouselState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<QuoteBean> quotes = ResourceManager.getResQuote().getQuoteEntryList(false, false);
        state = new QuoteCarouselState(Objects.toString(habit != null ? habit.getTitleString(this) : null, ""), quotes, 0,
                currentBackground(), false, true);
        HabitQuoteBridge.show(this, state, this::finish, () -> {
            QuoteBean quote = currentQuote();
            if (quote != null) {
                quote.setCollect(!quote.isCollect());
                quote.setCollectTime(System.currentTimeMillis());
                ResourceManager.getResQuote().saveChange(quote);
                state.syncQuotes();
            }
        }, () -> {
            QuoteBean quote = currentQuote();
            if (quote != null) {
                openHabitPage("/app/HabitShareActivity", quote);
            }
        }, () -> openHabitPage("/app/HabitSelectBgActivity", null),
                () -> openHabitPage("/app/QuoteFavoriteActivity", null), SharedPrefUtils::setQuoteNotification, state::moveToIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        state.updateBackground(currentBackground());
    }

    /** The quote pages' background as the user chose it (HabitSelectBgActivity). */
    public static HabitQuoteBackgroundUiState currentBackground() {
        BackgroundsBean bean = SharedPrefUtils.getQuoteBg();
        if (bean == null) {
            return new HabitQuoteBackgroundUiState("", true, true, null, 0);
        }
        return new HabitQuoteBackgroundUiState(bean.getBgName(), bean.isColor(), bean.isLight(), null, 0);
    }

    private QuoteBean currentQuote() {
        List<QuoteBean> quotes = state.getQuotes();
        int index = state.getIndex();
        return index >= 0 && index < quotes.size() ? quotes.get(index) : null;
    }

    private void openHabitPage(String path, QuoteBean quote) {
        navigateTo(path, postcard -> {
            postcard.withString("habit_localid", habitLocalId);
            if (habitKey != null) {
                postcard.withLong("habit_key", habitKey);
            }
            if (quote != null) {
                postcard.withString("quote_quote", quote.getQuote());
                postcard.withString("quote_author", quote.getAuthor());
            }
        });
    }
}
