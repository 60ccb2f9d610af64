package com.lanleno.database.habit.action.quote;

import android.content.Intent;
import android.os.Bundle;

import com.lanleno.activity.HabitActionBaseActivity;

import app.habit.compose.HabitShareComposeBridge;
import app.habit.compose.QuoteState;

/**
 * Shares a quote (HabitShareComposeBridge): share sends its text and author, remove watermark
 * opens the premium page, close finishes the page.
 */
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
                HabitActionQuoteActivity.currentBackground());
        HabitShareComposeBridge.show(this, state, this::finish, this::shareText,
                () -> startPremium("habit_share", "watermark"), (cardWidth, cardHeight, containerWidth, containerHeight) -> {
                });
    }

    private void shareText() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, state.getQuote() + (author != null && !author.isEmpty() ? "\n- " + author : ""));
        startActivity(Intent.createChooser(intent, null));
    }
}
