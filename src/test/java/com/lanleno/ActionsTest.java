package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.lanleno.activity.HabitActionColoringActivity;
import com.lanleno.activity.HabitActionDrawHistoryActivity;
import com.lanleno.activity.HabitActionFireworkActivity;
import com.lanleno.activity.HabitActionParticleFlowActivity;
import com.lanleno.activity.HabitArticleActivity;
import com.lanleno.activity.HabitExerciseDiaryActivity;
import com.lanleno.database.habit.data.HabitBean;
import com.lanleno.database.habit.data.HabitEntry;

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

    static HabitBean addHabit(String localId) {
        HabitBean bean = HabitCatalog.getInstance().getHabit(localId).cloneNoKey();
        HabitDataManager.getInstance().saveHabit(null, bean, 0, null);
        return bean;
    }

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

    @Test
    public void drawHistoryShowsTheHabitTitle() {
        HabitBean habit = addHabit("draw");
        Activity history = Robolectric.buildActivity(HabitActionDrawHistoryActivity.class, actionIntent(HabitActionDrawHistoryActivity.class, habit)).setup().get();
        idle();
        assertTrue(texts(history).contains(history.getString(HabitCatalog.getInstance().getTitleRes("draw"))));
    }

    @Test
    public void exerciseDiaryAndArticleBindTheirLayouts() {
        HabitBean habit = addHabit("aerobic");
        HabitExerciseDiaryActivity diary = Robolectric.buildActivity(HabitExerciseDiaryActivity.class, actionIntent(HabitExerciseDiaryActivity.class, habit)).setup().get();
        idle();
        assertNotNull(diary.binding);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitArticleActivity.class).putExtra("main_title_id", R.string.habit_title_draw);
        HabitArticleActivity article = Robolectric.buildActivity(HabitArticleActivity.class, intent).setup().get();
        idle();
        assertEquals(article.getString(R.string.habit_title_draw), article.binding.titleText.getText().toString());
    }

    @Test
    public void coloringSwitchesToItsHistory() {
        HabitBean habit = addHabit("ascolor");
        HabitActionColoringActivity coloring = Robolectric.buildActivity(HabitActionColoringActivity.class, actionIntent(HabitActionColoringActivity.class, habit)).setup().get();
        idle();
        assertEquals(0, coloring.state.getPageIndex());
        tap(coloring, coloring.getString(R.string.common_history));
        assertEquals(1, coloring.state.getPageIndex());
    }
}
