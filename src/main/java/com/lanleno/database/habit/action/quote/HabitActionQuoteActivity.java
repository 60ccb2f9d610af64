package com.lanleno.database.habit.action.quote;

import android.content.Context;
import android.os.Bundle;

import com.lanleno.activity.HabitActionBaseActivity;
import com.lanleno.activity.HabitClockInResultActivity;
import com.lanleno.database.habit.data.BackgroundsBean;
import com.lanleno.database.habit.data.quote.QuoteBean;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.widget.WidgetHelper;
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
                currentBackground(this), false, true);
        HabitQuoteBridge.show(this, state, this::leave, () -> {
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
                () -> openHabitPage("/app/QuoteFavoriteActivity", null), SharedPrefUtils::setQuoteNotification, this::showQuote);
    }

    /** The quote shown is kept as the last quote (ResourceQuote.getLastQuote), which the quote widget shows. */
    private void showQuote(int index) {
        state.moveToIndex(index);
        QuoteBean quote = currentQuote();
        if (quote != null) {
            SharedPrefUtils.setQuoteLast(quote.getKey());
            WidgetHelper.sendWidgetUpdateBroadcast();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        state.updateBackground(currentBackground(this));
    }

    /**
     * Leaving the quotes read from a habit's check-in saves it and shows its result (the quote
     * screen has no done button: reading is the action).
     */
    public void leave() {
        if (habit != null) {
            HabitClockInResultActivity.finishAction(this);
        } else {
            finish();
        }
    }

    /**
     * The quote pages' background as the user chose it (HabitSelectBgActivity): a colour by its
     * string, a picture by the drawable of its name.
     */
    public static HabitQuoteBackgroundUiState currentBackground(Context context) {
        BackgroundsBean bean = SharedPrefUtils.getQuoteBg();
        if (bean == null) {
            return new HabitQuoteBackgroundUiState("", true, true, null, 0);
        }
        return new HabitQuoteBackgroundUiState(bean.getBgName(), bean.isColor(), bean.isLight(),
                bean.isColor() ? bean.getBgName() : null,
                bean.isColor() ? 0 : context.getResources().getIdentifier(bean.getBgName(), "drawable", context.getPackageName()));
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
