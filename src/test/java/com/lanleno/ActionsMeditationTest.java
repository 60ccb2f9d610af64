package com.lanleno;

import static com.lanleno.ActionsTest.actionIntent;
import static com.lanleno.ActionsTest.addHabit;
import static com.lanleno.ComposeScreen.collect;
import static com.lanleno.ComposeScreen.idle;
import static com.lanleno.ComposeScreen.tap;
import static com.lanleno.ComposeScreen.tapDescribed;
import static com.lanleno.ComposeScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.lanleno.activity.BreathingPatternActivity;
import com.lanleno.activity.HabitActionBalloonActivity;
import com.lanleno.activity.HabitActionBreathActivity;
import com.lanleno.activity.HabitActionMeditationActivity;
import com.lanleno.activity.HabitClockInResultActivity;
import com.lanleno.activity.MeditationSoundsActivity;
import com.lanleno.database.habit.action.quote.HabitActionQuoteActivity;
import com.lanleno.database.habit.action.quote.HabitSelectBgActivity;
import com.lanleno.database.habit.action.quote.HabitShareActivity;
import com.lanleno.database.habit.action.quote.QuoteFavoriteActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.habit.data.quote.QuoteBean;
import com.lanleno.utils.SharedPrefUtils;
import com.lorberio.resimpl.ResourceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import kotlin.jvm.functions.Function0;
import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The breathing, balloon, meditation and daily quote actions, with their pickers. */
@RunWith(RobolectricTestRunner.class)
public class ActionsMeditationTest {

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
    }

    private static <T extends Activity> T start(Class<T> cls, HabitBean habit) {
        T activity = Robolectric.buildActivity(cls, actionIntent(cls, habit)).setup().get();
        idle();
        return activity;
    }

    private static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The check-in the action saved today; the action has left for the result page. */
    private static HabitRecord savedRecord(HabitBean habit, Activity action) {
        HabitEntry entry = HabitDataManager.getInstance().getHabitEntry(habit.getHabitKey());
        assertTrue(entry.isTodayHasRecordDone());
        assertTrue(action.isFinishing());
        assertEquals(HabitClockInResultActivity.class.getName(), nextPage(action));
        return entry.getHabitRecords().get(entry.getHabitRecords().size() - 1);
    }

    private static String nextPage(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }


    @Test
    public void breathFollowsThePhasesAndSavesItsSeconds() {
        HabitBean habit = addHabit("deepBreath");
        HabitActionBreathActivity breath = start(HabitActionBreathActivity.class, habit);
        tap(breath, breath.getString(R.string.common_next).toUpperCase(Locale.US));
        assertTrue(texts(breath).contains(breath.getString(R.string.habit_breath_inhale)));
        // The first pattern breathes in for 4 seconds, then holds.
        runFor(4500);
        assertTrue(texts(breath).contains(breath.getString(R.string.habit_breath_hold)));
        tap(breath, breath.getString(R.string.common_done));
        assertEquals(4, savedRecord(habit, breath).getTimes());
    }

    @Test
    public void patternPickerKeepsTheChosenPattern() {
        HabitBean habit = addHabit("deepBreath");
        BreathingPatternActivity patterns = start(BreathingPatternActivity.class, habit);
        tap(patterns, patterns.getString(R.string.breath_pattern_box));
        tap(patterns, patterns.getString(android.R.string.ok));
        assertEquals(1, SharedPrefUtils.getBreathingPattern());
        assertTrue(patterns.isFinishing());
    }

    @Test
    public void balloonBurstsWhenHeldLongEnough() {
        HabitBean habit = addHabit("pokeBalloon");
        HabitActionBalloonActivity balloon = start(HabitActionBalloonActivity.class, habit);
        balloon.balloonAnimView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        runFor(6000);
        assertEquals(1, balloon.controller.getCounter());
        assertEquals(0f, balloon.balloonAnimView.getProgress(), 0f);
        String count = balloon.getString(R.string.habit_balloon_count, 1);
        assertTrue(count.contains("1") && texts(balloon).contains(count));
        tap(balloon, balloon.getString(R.string.common_done));
        savedRecord(habit, balloon);
    }

    @Test
    public void meditationCountsItsTimeAndOpensTheSounds() {
        HabitBean habit = addHabit("meditation");
        HabitActionMeditationActivity meditation = start(HabitActionMeditationActivity.class, habit);
        runFor(3000);
        assertTrue(texts(meditation).contains("00:03"));
        tap(meditation, meditation.getString(R.string.meditation_sound_rain));
        assertEquals(MeditationSoundsActivity.class.getName(), nextPage(meditation));
        tap(meditation, meditation.getString(R.string.common_done));
        savedRecord(habit, meditation);
    }

    @Test
    public void soundPickerKeepsAFreeSoundAndLocksThePro() {
        HabitBean habit = addHabit("meditation");
        MeditationSoundsActivity sounds = start(MeditationSoundsActivity.class, habit);
        tap(sounds, sounds.getString(R.string.meditation_sound_ocean));
        assertEquals(0, sounds.selectedKey);
        assertNotNull(shadowOf(sounds).getNextStartedActivity());
        tap(sounds, sounds.getString(R.string.meditation_sound_forest));
        tap(sounds, sounds.getString(R.string.common_save));
        assertEquals(1, SharedPrefUtils.getMeditationSound());
        assertTrue(sounds.isFinishing());
    }

    @Test
    public void quoteIsCollectedAndReadingChecksIn() {
        HabitBean habit = addHabit("morningInspiration");
        HabitActionQuoteActivity quotes = start(HabitActionQuoteActivity.class, habit);
        QuoteBean shown = quotes.state.getQuotes().get(0);
        tapDescribed(quotes, quotes.getString(R.string.quotes_favorite_title));
        assertTrue(ResourceManager.getResQuote().getFavoriteQuoteEntryList().stream().anyMatch(q -> q.getQuote().equals(shown.getQuote())));
        tapDescribed(quotes, quotes.getString(android.R.string.cancel));
        savedRecord(habit, quotes);
    }

    @Test
    public void favouritesShowTheCollectedQuotes() {
        HabitBean habit = addHabit("morningInspiration");
        QuoteBean quote = ResourceManager.getResQuote().getQuoteEntryList(false, false).get(1);
        quote.setCollect(true);
        quote.setCollectTime(System.currentTimeMillis());
        ResourceManager.getResQuote().saveChange(quote);
        QuoteFavoriteActivity favourites = start(QuoteFavoriteActivity.class, habit);
        assertEquals(1, favourites.state.getQuotes().size());
        assertEquals(quote.getQuote(), favourites.state.getQuotes().get(0).getQuote());
    }

    @Test
    public void backgroundPicturesNeedPremium() {
        HabitBean habit = addHabit("morningInspiration");
        String before = SharedPrefUtils.getQuoteBg().getBgName();
        HabitSelectBgActivity picker = start(HabitSelectBgActivity.class, habit);
        tap(picker, picker.getString(R.string.common_font));
        assertNotNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(before, SharedPrefUtils.getQuoteBg().getBgName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void defaultQuoteBackgroundIsADarkPicture() {
        HabitActionQuoteActivity quotes = start(HabitActionQuoteActivity.class, addHabit("morningInspiration"));
        app.habit.compose.HabitQuoteBackgroundUiState background = quotes.state.getBackground();
        assertTrue(background.getDrawableResId() != 0 && !background.isLight());
        // The quote is white on it.
        int pixel = android.graphics.BitmapFactory.decodeResource(quotes.getResources(), background.getDrawableResId()).getPixel(0, 0);
        assertTrue(android.graphics.Color.luminance(pixel) < 0.3f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsTheQuoteCardAsAPicture() {
        HabitBean habit = addHabit("morningInspiration");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitShareActivity.class)
                .putExtra("habit_localid", habit.getLocalId())
                .putExtra("quote_quote", "Be here now")
                .putExtra("quote_author", "Someone");
        HabitShareActivity share = Robolectric.buildActivity(HabitShareActivity.class, intent).setup().get();
        idle();
        assertTrue(texts(share).stream().anyMatch(t -> t.contains("Be here now")));
        // The picture shared is the card as shown (the media store answers nothing here).
        android.graphics.Bitmap card = HabitShareActivity.windowPicture(share, share.cardBounds);
        assertEquals(share.cardBounds.width(), card.getWidth());
        assertEquals(share.cardBounds.height(), card.getHeight());
        tap(share, share.getString(R.string.common_share_now).toUpperCase(Locale.ROOT));
        assertTrue(!share.isFinishing());
    }
}
