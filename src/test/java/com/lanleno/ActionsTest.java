/*
 * Robolectric tests for the habit action screens that are worked by touch, plus the shared helpers
 * that the other action test classes import. addHabit saves a catalogue habit and actionIntent
 * builds the intent each action screen is launched with. The tests drive Compose screens through
 * ComposeScreen's tap and texts, or by dispatching raw MotionEvents at the decor view.
 * tapLastClickable and find reach what has no text to tap by: the last clickable semantics node
 * and the first view of a given class. Each test starts from FreshStart.reset, and the menu test
 * runs inside the recomposer factory AppStart.finiteFrames.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.platform.WindowRecomposerPolicy;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.lanleno.activity.HabitActionColoringActivity;
import com.lanleno.activity.HabitActionColoringEditActivity;
import com.lanleno.activity.HabitActionDrawActivity;
import com.lanleno.activity.HabitActionDrawHistoryActivity;
import com.lanleno.activity.HabitActionFireworkActivity;
import com.lanleno.activity.HabitActionParticleFlowActivity;
import com.lanleno.activity.HabitArticleActivity;
import com.lanleno.activity.HabitDetailActivity;
import com.lanleno.activity.HabitDiaryHistoryActivity;
import com.lanleno.activity.ProActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.action.quote.HabitShareActivity;
import com.lanleno.view.SparkView;

import java.util.ArrayList;
import java.util.List;

import app.habit.HabitCatalog;
import app.habit.HabitDataManager;
import kotlin.jvm.functions.Function0;
import moodtracker.selfcare.habittracker.mentalhealth.R;

import static com.lanleno.ComposeScreen.idle;
import static com.lanleno.ComposeScreen.tap;
import static com.lanleno.ComposeScreen.texts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The habit actions: each runs from a habit, saves its check-in and ends on the result page. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
    }

    /**
     * Clones the catalogue habit without its key and saves it through HabitDataManager; the tests
     * then read the saved bean's key to launch screens and to find its entry.
     */
    static HabitBean addHabit(String localId) {
        HabitBean bean = HabitCatalog.getInstance().getHabit(localId).cloneNoKey();
        HabitDataManager.getInstance().saveHabit(null, bean, 0, null);
        return bean;
    }

    /**
     * Each action screen is launched with the habit's local id and key as extras.
     */
    static Intent actionIntent(Class<?> cls, HabitBean habit) {
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("habit_localid", habit.getLocalId())
                .putExtra("habit_key", habit.getHabitKey());
    }

    /** Done on an action screen saves today's check-in and leaves for the result page. */
    private static void doneSavesCheckIn(Class<? extends Activity> cls, String localId) {
        HabitBean habit = addHabit(localId);
        Activity action = Robolectric.buildActivity(cls, actionIntent(cls, habit)).setup().get();
        idle();
        // Done is tapped right after setup, with no steps taken on the screen first.
        tap(action, action.getString(R.string.common_done));
        HabitEntry entry = HabitDataManager.getInstance().getHabitEntry(habit.getHabitKey());
        assertTrue(entry.isTodayHasRecordDone());
        assertTrue(action.isFinishing());
    }

    @Test
    public void fireworkChecksIn() {
        doneSavesCheckIn(HabitActionFireworkActivity.class, "firework");
    }

    @Test
    public void particleFlowChecksIn() {
        doneSavesCheckIn(HabitActionParticleFlowActivity.class, "pariticle");
    }

    /** The clickable Compose node drawn last (an icon button, a card: what has no text to tap by). */
    private static void tapLastClickable(Activity activity) {
        // Gathers every semantics node under the decor view, in the order ComposeScreen.collect
        // returns them.
        List<SemanticsNode> nodes = new ArrayList<>();
        ComposeScreen.collect(activity.getWindow().getDecorView(), nodes);
        AccessibilityAction<Function0<Boolean>> click = null;
        for (SemanticsNode node : nodes) {
            AccessibilityAction<Function0<Boolean>> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            // Each clickable node replaces the one before, so the last clickable node found is the
            // one invoked.
            click = action != null ? action : click;
        }
        // Invokes the node's click action directly, as an accessibility service would, then idles
        // so the result shows.
        click.getAction().invoke();
        idle();
    }

    @Test
    public void particleColourButtonChangesTheColour() {
        HabitBean habit = addHabit("pariticle");
        HabitActionParticleFlowActivity flow = Robolectric.buildActivity(HabitActionParticleFlowActivity.class, actionIntent(HabitActionParticleFlowActivity.class, habit)).setup().get();
        idle();
        // The colour button is the last clickable node, and after one tap the colour index reads
        // 1.
        tapLastClickable(flow);
        assertEquals(1, flow.particlesView.colorIndex);
    }

    @Test
    public void fireworkTipsGiveWayToTheSparks() {
        HabitBean habit = addHabit("firework");
        Activity firework = Robolectric.buildActivity(HabitActionFireworkActivity.class, actionIntent(HabitActionFireworkActivity.class, habit)).setup().get();
        idle();
        String tip = firework.getString(R.string.habit_fire_work_tip_title);
        assertTrue(texts(firework).contains(tip));
        // Tapping the tip and letting 2 seconds of looper time pass removes it from the screen.
        tap(firework, tip);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(texts(firework).contains(tip));
        View decor = firework.getWindow().getDecorView();
        // A raw down event at the middle of the window reaches the spark view below, whose
        // renderer records the touch.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, decor.getWidth() / 2f, decor.getHeight() / 2f, 0));
        assertTrue(find(decor, SparkView.class).particleRenderer.isTouching);
    }

    /**
     * Depth-first search in child order: the view itself first, then each child's subtree. The
     * first match wins, and null means no view of that class is present.
     */
    private static <T> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        // A view that is not a group ends the loop at once, since it has no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void coloringCoversShowAndAWorkIsShared() {
        HabitBean habit = addHabit("ascolor");
        Intent intent = actionIntent(HabitActionColoringEditActivity.class, habit).putExtra("coloring_picture", "coloring_001.png");
        HabitActionColoringEditActivity edit = Robolectric.buildActivity(HabitActionColoringEditActivity.class, intent).setup().get();
        idle();
        // Saving a work first gives the history grid a card to open.
        edit.rootView.findViewById(R.id.coloring_edit_save).performClick();
        HabitActionColoringActivity coloring = Robolectric.buildActivity(HabitActionColoringActivity.class, actionIntent(HabitActionColoringActivity.class, habit)).setup().get();
        idle();
        // The first ImageView found is taken as the cover, and a nonzero size shows it was laid
        // out.
        ImageView cover = find(coloring.getWindow().getDecorView(), ImageView.class);
        assertTrue(cover.getWidth() > 0 && cover.getHeight() > 0);
        tap(coloring, coloring.getString(R.string.common_history));
        // The history grid lays out its cards (a frame's layout pass).
        find(coloring.getWindow().getDecorView(), ViewRootForTest.class).measureAndLayoutForTest();
        // After layout, the last clickable node is a work card, which opens the work with its
        // share button.
        tapLastClickable(coloring);
        tap(coloring, coloring.getString(R.string.common_share_now).toUpperCase(java.util.Locale.US));
        assertFalse(coloring.shareBounds.isEmpty());
        // Sharing starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) Shadows.shadowOf(coloring).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The shared picture is the work inside its frame: the frame's border at the edge, the work in the middle.
        Bitmap shared = HabitShareActivity.windowPicture(coloring, coloring.shareBounds);
        // The left-edge pixel at mid-height must differ from the centre pixel, so the capture
        // holds both the frame and the work.
        assertNotEquals(shared.getPixel(0, shared.getHeight() / 2), shared.getPixel(shared.getWidth() / 2, shared.getHeight() / 2));
        // Tapping the app name opens ProActivity.
        tap(coloring, coloring.getString(R.string.app_name));
        assertEquals(ProActivity.class.getName(), Shadows.shadowOf(coloring).getNextStartedActivity().getComponent().getClassName());
    }

    /** Touches the start or the end of the top bar (its back, or its three dots / trash), as a finger does. */
    private static void touchTopBar(Activity activity, boolean end) {
        View decor = activity.getWindow().getDecorView();
        float dp = activity.getResources().getDisplayMetrics().density;
        // The touch lands 32 dp in from the chosen edge and 28 dp down; at density 2 that is 64 px
        // from the edge and 56 px down.
        float x = end ? decor.getWidth() - 32 * dp : 32 * dp;
        // A down and then an up at the same point make one tap, delivered through the decor view
        // as a finger's would be.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 28 * dp, 0));
        }
        idle();
    }

    @Test
    public void moreMenusEditAndDeleteAWorkAndOpenTheDiaryMenu() {
        // As under the start command: an open menu's popup asks for a frame every frame.
        WindowRecomposerPolicy.INSTANCE.withFactory(AppStart.finiteFrames, () -> {
            HabitBean habit = addHabit("ascolor");
            Intent intent = actionIntent(HabitActionColoringEditActivity.class, habit).putExtra("coloring_picture", "coloring_001.png");
            HabitActionColoringEditActivity edit = Robolectric.buildActivity(HabitActionColoringEditActivity.class, intent).setup().get();
            idle();
            edit.rootView.findViewById(R.id.coloring_edit_save).performClick();
            // The coloring work is the habit's first record; its sync id is what Edit must pass
            // on.
            String work = HabitDataManager.getInstance().getHabitEntry(habit.getHabitKey()).getHabitRecords().get(0).getSyncId();
            HabitActionColoringActivity coloring = Robolectric.buildActivity(HabitActionColoringActivity.class, actionIntent(HabitActionColoringActivity.class, habit)).setup().get();
            idle();
            tap(coloring, coloring.getString(R.string.common_history));
            find(coloring.getWindow().getDecorView(), ViewRootForTest.class).measureAndLayoutForTest();
            // Opens the saved work from the history grid.
            tapLastClickable(coloring);
            // The end of the top bar opens the three-dots menu, from which Edit starts a page
            // carrying the work's id.
            touchTopBar(coloring, true);
            tap(coloring, coloring.getString(R.string.common_edit));
            assertEquals(work, Shadows.shadowOf(coloring).getNextStartedActivity().getStringExtra("habit_record_id"));
            // Back from the start of the bar, then the menu again to choose Delete.
            touchTopBar(coloring, false);
            touchTopBar(coloring, true);
            tap(coloring, coloring.getString(R.string.common_delete));
            // The last clickable node is pressed to go through with the delete, after which the
            // habit has no records left.
            tapLastClickable(coloring);
            touchTopBar(coloring, true);
            assertTrue(HabitDataManager.getInstance().getHabitEntry(habit.getHabitKey()).getHabitRecords().isEmpty());
            HabitBean diary = addHabit("gratitude");
            HabitDiaryHistoryActivity history = Robolectric.buildActivity(HabitDiaryHistoryActivity.class, actionIntent(HabitDiaryHistoryActivity.class, diary)).setup().get();
            idle();
            // On the diary history, Delete in the menu turns on delete mode rather than removing
            // anything.
            touchTopBar(history, true);
            tap(history, history.getString(R.string.common_delete));
            assertTrue(history.deleteMode);
            // The factory callback has to return a value, so it returns null.
            return null;
        });
    }

    @Test
    public void drawingOpensItsHistoryAndBreathingItsArticles() {
        HabitBean draw = addHabit("draw");
        HabitActionDrawActivity drawing = Robolectric.buildActivity(HabitActionDrawActivity.class, actionIntent(HabitActionDrawActivity.class, draw)).setup().get();
        idle();
        // The history button on the drawing screen opens the drawing history.
        drawing.findViewById(R.id.habit_diary_history).performClick();
        assertEquals(HabitActionDrawHistoryActivity.class.getName(), Shadows.shadowOf(drawing).getNextStartedActivity().getComponent().getClassName());
        HabitBean breath = addHabit("deepBreath");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitDetailActivity.class).putExtra("habit_key", breath.getHabitKey());
        HabitDetailActivity detail = Robolectric.buildActivity(HabitDetailActivity.class, intent).setup().get();
        idle();
        // The first card of the detail page's learn-more list opens an article, and the intent it
        // started is used to build that page.
        detail.binding.learnMoreLayout.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(HabitArticleActivity.class.getName(), next.getComponent().getClassName());
        HabitArticleActivity article = Robolectric.buildActivity(HabitArticleActivity.class, next).setup().get();
        idle();
        // The article shows the calm-breathing title, its intro in the time text and its benefits
        // text as the content.
        assertEquals(article.getString(R.string.habit_breath_art_calm_five_minutes_title), article.binding.titleText.getText().toString());
        assertEquals(article.getString(R.string.habit_breath_art_stress_relief_intro), article.binding.timeText.getText().toString());
        assertEquals(article.getString(R.string.habit_breath_art_benefits_content), article.binding.contentText.getText().toString());
    }

    @Test
    public void drawHistoryShowsTheHabitTitle() {
        HabitBean habit = addHabit("draw");
        Activity history = Robolectric.buildActivity(HabitActionDrawHistoryActivity.class, actionIntent(HabitActionDrawHistoryActivity.class, habit)).setup().get();
        idle();
        // The history page shows the title the catalogue holds for the draw habit.
        assertTrue(texts(history).contains(history.getString(HabitCatalog.getInstance().getTitleRes("draw"))));
    }

    @Test
    public void coloringSwitchesToItsHistory() {
        HabitBean habit = addHabit("ascolor");
        HabitActionColoringActivity coloring = Robolectric.buildActivity(HabitActionColoringActivity.class, actionIntent(HabitActionColoringActivity.class, habit)).setup().get();
        idle();
        // The screen opens on page 0, and tapping History moves it to page 1.
        assertEquals(0, coloring.state.getPageIndex());
        tap(coloring, coloring.getString(R.string.common_history));
        assertEquals(1, coloring.state.getPageIndex());
    }
}
