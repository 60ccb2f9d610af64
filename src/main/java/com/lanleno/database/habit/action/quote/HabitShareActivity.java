package com.lanleno.database.habit.action.quote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.lanleno.activity.HabitActionBaseActivity;

import app.habit.compose.HabitShareComposeBridge;
import app.habit.compose.QuoteState;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Shares a quote (HabitShareComposeBridge): share sends the quote card as an image (its bounds in
 * the window come from the screen), remove watermark opens the premium page, close finishes the
 * page.
 */
public class HabitShareActivity extends HabitActionBaseActivity {

    public String quote;
    public String author;
    public QuoteState state;
    public final Rect cardBounds = new Rect();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quote = getIntent().getStringExtra("quote_quote");
        author = getIntent().getStringExtra("quote_author");
        state = new QuoteState(quote != null ? quote : "", author != null ? author : "",
                HabitActionQuoteActivity.currentBackground(this));
        HabitShareComposeBridge.show(this, state, this::finish, () -> sharePicture(this, cardBounds, "quote_share"),
                () -> startPremium("habit_share", "watermark"), cardBounds::set);
    }

    /** The picture in bounds (the card, the work...), cut from the window, goes to the share sheet. */
    public static void sharePicture(Activity activity, Rect bounds, String title) {
        Bitmap bitmap = windowPicture(activity, bounds);
        if (bitmap == null) {
            return;
        }
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, null);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.common_share)));
    }

    /** What the window shows in bounds (as the screen reported them), or null before layout. */
    public static Bitmap windowPicture(Activity activity, Rect bounds) {
        View root = activity.findViewById(android.R.id.content);
        if (bounds.isEmpty() || root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        Rect card = new Rect(bounds);
        card.intersect(0, 0, window.getWidth(), window.getHeight());
        return Bitmap.createBitmap(window, card.left, card.top, card.width(), card.height());
    }
}
