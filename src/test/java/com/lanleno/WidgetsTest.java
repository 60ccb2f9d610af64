/*
 * Checks the home-screen widgets through Robolectric's app widget shadow. Each test creates widget
 * instances, drives the app's pages, then reads the views the shadow inflated for a widget id.
 * Compose screens are driven through their semantics tree: act collects the nodes under the window
 * and invokes the chosen accessibility action, such as setting progress or scrolling to an index.
 * idle lets the resulting recomposition and widget updates run before any view is read.
 */
package com.lanleno;

import static com.lanleno.ComposeScreen.idle;
import static com.lanleno.ComposeScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import com.lanleno.activity.HabitDetailActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.WidgetActivity;
import com.lanleno.activity.WidgetSettingDrink2Activity;
import com.lanleno.activity.WidgetSettingDrinkActivity;
import com.lanleno.activity.WidgetSettingHabitActivity;
import com.lanleno.activity.WidgetSettingQuoteActivity;
import com.lanleno.database.habit.action.quote.HabitActionQuoteActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.widget.Drink2WidgetProvider;
import com.lanleno.widget.DrinkWidgetProvider;
import com.lanleno.widget.HabitWidgetProvider;
import com.lanleno.widget.QuoteWidgetProvider;
import com.lanleno.widget.WidgetMessageActivity;
import com.lorberio.resimpl.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import kotlin.jvm.functions.Function1;
import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Home-screen widgets: the list, each widget's settings, taps, and refresh when records change. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Context app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The empty loop drains every activity the reset started, so later getNextStartedActivity
        // calls see only what each test opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Drop what the start opened.
        }
    }

    private int addWidget(Class<? extends AppWidgetProvider> provider) {
        // widget_simple is the layout the shadow inflates at creation. The idle call runs the
        // update work posted to the main looper before the id is used.
        int id = widgets.createWidget(provider, R.layout.widget_simple);
        idle();
        return id;
    }

    private String widgetText(int id, int viewId) {
        // getViewFor returns the view the shadow holds for that widget id. The cast assumes the
        // view with viewId is a TextView.
        return ((TextView) widgets.getViewFor(id).findViewById(viewId)).getText().toString();
    }

    /** Moves the first slider of the screen to the value, as a drag would. */
    private static void slide(Activity activity, float value) {
        act(activity, SemanticsActions.INSTANCE.getSetProgress(), 0, value);
    }

    /** Does the action of the nth node that has it (a drag of a slider, a swipe of a pager) with the value. */
    private static <T> void act(Activity activity, SemanticsPropertyKey<AccessibilityAction<Function1<T, Boolean>>> action, int nth, T value) {
        List<SemanticsNode> nodes = new ArrayList<>();
        ComposeScreen.collect(activity.getWindow().getDecorView(), nodes);
        for (SemanticsNode node : nodes) {
            AccessibilityAction<Function1<T, Boolean>> set = SemanticsConfigurationKt.getOrNull(node.getConfig(), action);
            // The post-decrement runs only when the node has the action, so nodes without it do
            // not use up the count.
            if (set != null && nth-- == 0) {
                set.getAction().invoke(value);
                idle();
                return;
            }
        }
        throw new AssertionError("no node for " + action);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void widgetListOpensAWidgetsSettings() {
        Activity list = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        idle();
        tap(list, app.getString(R.string.widget_quote));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WidgetSettingQuoteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachWidgetsSettingsReachItsWidget() {
        // pages and providers are parallel: index i pairs each settings page with the widget
        // provider it configures.
        Class<?>[] pages = {WidgetSettingDrinkActivity.class, WidgetSettingDrink2Activity.class,
                WidgetSettingHabitActivity.class, WidgetSettingQuoteActivity.class};
        List<Class<? extends AppWidgetProvider>> providers = List.of(DrinkWidgetProvider.class, Drink2WidgetProvider.class,
                HabitWidgetProvider.class, QuoteWidgetProvider.class);
        int drink = 0;
        int quote = 0;
        for (int i = 0; i < pages.length; i++) {
            int id = addWidget(providers.get(i));
            // Index 0 is the drink widget and index 3 the quote widget. Their ids are kept for the
            // checks after the loop.
            if (i == 0) {
                drink = id;
            }
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.buildActivity((Class<Activity>) pages[i]).setup().get();
            idle();
            // Half of the first slider must come out as background alpha 128 (0.5 × 255 = 127.5,
            // asserted as 128).
            slide(page, 0.5f);
            if (i == 3) {
                quote = id;
                // Only the quote page gets a color swatch, picked by its text label.
                tap(page, "#FFF6E7C1");
            }
            tap(page, app.getString(R.string.common_save));
            assertTrue(pages[i].getSimpleName(), page.isFinishing());
            View root = widgets.getViewFor(id);
            // Each save must restyle that page's own widget, checked right after the save.
            assertEquals(pages[i].getSimpleName(), 128, ((ColorDrawable) root.getBackground()).getAlpha());
        }
        assertEquals(app.getString(R.string.widget_drink), widgetText(drink, R.id.widget_title));
        // No water has been logged in this test, so the drink widget shows 0%.
        assertEquals("0%", widgetText(drink, R.id.widget_text));
        // The picked color keeps its RGB, but its alpha byte becomes 0x80, which is 128 from the
        // slider.
        assertEquals(0x80F6E7C1, ((ColorDrawable) widgets.getViewFor(quote).getBackground()).getColor());
    }

    @Test
    public void quoteWidgetShowsTheQuoteLastShown() {
        int id = addWidget(QuoteWidgetProvider.class);
        Activity quotes = Robolectric.buildActivity(HabitActionQuoteActivity.class).setup().get();
        idle();
        // Moves the quote pager to index 1. The widget must then show that same entry.
        act(quotes, SemanticsActions.INSTANCE.getScrollToIndex(), 0, 1);
        assertEquals(ResourceManager.getResQuote().getAllQuoteEntryList().get(1).getQuote(), widgetText(id, R.id.widget_title));
        assertEquals("an empty author shows nothing", "", widgetText(id, R.id.widget_text));
    }

    @Test
    public void habitWidgetCardsTakeTheSavedCardOpacity() {
        int id = addWidget(HabitWidgetProvider.class);
        Activity page = Robolectric.buildActivity(WidgetSettingHabitActivity.class).setup().get();
        idle();
        // The second slider (nth 1) sets the cards' opacity. 0.25 × 255 = 63.75, which becomes
        // alpha byte 0x40 (64). The widget background stays at 255 because the first slider was
        // left alone.
        act(page, SemanticsActions.INSTANCE.getSetProgress(), 1, 0.25f);
        tap(page, app.getString(R.string.common_save));
        assertEquals(0x406CC882, ((ColorDrawable) widgets.getViewFor(id).findViewById(R.id.widget_text).getBackground()).getColor());
        assertEquals(255, ((ColorDrawable) widgets.getViewFor(id).getBackground()).getAlpha());
    }

    @Test
    public void widgetTapOpensItsPage() throws Exception {
        int id = addWidget(HabitWidgetProvider.class);
        // Clicking the widget's root must start WidgetMessageActivity, which in turn opens
        // MainActivity on the habits page.
        widgets.getViewFor(id).findViewById(R.id.widget_root).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WidgetMessageActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(WidgetMessageActivity.class, opened).setup();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("habits", page.getStringExtra("toPage"));
    }

    @Test
    public void waterCheckInsFillTheWaterWidgets() {
        int drink = addWidget(DrinkWidgetProvider.class);
        int drink2 = addWidget(Drink2WidgetProvider.class);
        // The cloned habit is saved, and its key is passed in the habit_key extra so the detail
        // page opens that habit.
        HabitBean water = HabitCatalog.getInstance().getHabit("drink").cloneNoKey();
        HabitDataManager.getInstance().saveHabit(null, water, 0, null);
        Intent intent = new Intent(app, HabitDetailActivity.class).putExtra("habit_key", water.getHabitKey());
        for (int glass = 0; glass < 2; glass++) {
            // Each glass is logged from a new detail page, and both taps must land on the same
            // day's record.
            HabitDetailActivity detail = Robolectric.buildActivity(HabitDetailActivity.class, intent).setup().get();
            idle();
            detail.binding.habitComplete.performClick();
            idle();
        }
        // Two glasses of 200 ml of the 2400 ml goal, on the day's one record.
        assertEquals(1, HabitDataManager.getInstance().getHabitEntry(water.getHabitKey()).getHabitRecords().size());
        // 400 of 2400 is 16.66…%, and the widgets show 16%, so the value is cut down, not rounded.
        assertEquals("16%", widgetText(drink, R.id.widget_text));
        assertEquals("16%", widgetText(drink2, R.id.widget_text));
    }

    @Test
    public void widgetsRefreshWhenRecordsChange() {
        int id = addWidget(HabitWidgetProvider.class);
        HabitBean bean = HabitCatalog.getInstance().getHabit("reading").cloneNoKey();
        HabitDataManager.getInstance().saveHabit(null, bean, 0, null);
        idle();
        // Saving the habit alone, followed by idle, must refresh the widget to include the habit's
        // title.
        assertTrue(widgetText(id, R.id.widget_text).contains(app.getString(HabitCatalog.getInstance().getTitleRes("reading"))));
    }
}
