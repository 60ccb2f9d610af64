package com.lanleno.database.habit.action.quote;

import android.os.Bundle;

import com.lanleno.activity.HabitActionBaseActivity;

import app.habit.compose.HabitQuoteBackgroundUiState;
import app.habit.compose.HabitShareComposeBridge;
import app.habit.compose.QuoteState;

/** Shares a quote as a card (HabitShareComposeBridge); close finishes the page. */
public class HabitShareActivity extends HabitActionBaseActivity {

    public String quote;
    public String author;
    public QuoteState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quote = getIntent().getStringExtra("quote_quote");
        author = getIntent().getStringExtra("quote_author");
        state = new QuoteState(quote != null ? quote : "", author != null ? author : "",
                new HabitQuoteBackgroundUiState("", true, true, null, 0));
        HabitShareComposeBridge.show(this, state, this::finish, () -> {
        }, () -> startPremium("habit_share", "watermark"), (cardWidth, cardHeight, containerWidth, containerHeight) -> {
        });
    }
}
