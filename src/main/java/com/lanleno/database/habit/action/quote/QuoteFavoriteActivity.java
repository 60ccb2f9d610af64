/*
 * Shows the favourite quotes in the quote carousel. onCreate reads the favourite list, builds the
 * carousel state at the first quote with the current background, and hands that state to the
 * bridge.
 */
package com.lanleno.database.habit.action.quote;

import android.os.Bundle;

import com.lanleno.activity.HabitActionBaseActivity;
import com.lanleno.database.habit.data.quote.QuoteBean;
import com.lorberio.resimpl.ResourceManager;

import java.util.List;
import java.util.Objects;

import app.habit.compose.HabitQuoteBridge;
import app.habit.compose.QuoteCarouselState;

/** The favourite quotes, shown in the quote carousel (HabitQuoteBridge) with the favourites only. */
public class QuoteFavoriteActivity extends HabitActionBaseActivity {

    public QuoteCarouselState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<QuoteBean> quotes = ResourceManager.getResQuote().getFavoriteQuoteEntryList();
        // The title is the habit's title, or empty text when there is no habit or the title is
        // null.
        state = new QuoteCarouselState(Objects.toString(habit != null ? habit.getTitleString(this) : null, ""), quotes, 0,
                HabitActionQuoteActivity.currentBackground(this), false, false);
        Runnable none = () -> {
        };
        // Only finishing the activity and moving the state's index are wired; the other callbacks
        // passed to show do nothing.
        HabitQuoteBridge.show(this, state, this::finish, none, none, none, none, enabled -> {
        }, state::moveToIndex);
    }
}
