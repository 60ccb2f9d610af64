/*
 * Exercises the pet features that cost or earn clover coins: buying suits and scenes, the mall,
 * the coin mall's packs, the pet land's actions and gifts, and the daily clock-in. Balances are
 * forced with setCoins, which records the difference from the current total with CloverManager.
 * Purchases are driven through the activities' click handlers, which return whether a choice went
 * through. PetManager, CloverManager and PetMoodData are singletons shared by every page in a
 * test. The expected totals therefore build up step by step within a test and rely on the reset
 * run before each one.
 */
package com.lanleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanleno.activity.CoinMallActivity;
import com.lanleno.activity.MainActivity;
import com.lanleno.activity.MallActivity;
import com.lanleno.activity.PetLandActivity;
import com.lanleno.activity.PetSceneActivity;
import com.lanleno.activity.PetSuitActivity;
import com.lanleno.activity.SettingMainActivity;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.model.KeyedGroup;
import com.lanleno.model.NamedItem;
import com.lanleno.model.PageConfig;
import com.lanleno.model.PetSuit;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.view.PetMoodBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.adapter.PetSuitAdapter;
import app.pet.PetManager;
import app.pet2.PetActCatalog;
import app.pet2.PetMoodData;
import app.pet2.PetSceneManager;
import app.pet2.SuitManager;
import app.settings.PetRenameComposeDialog;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The pet's jobs: suits, scenes, the mall and the pet land's actions, paid in clover coins. */
@RunWith(RobolectricTestRunner.class)
public class PetTest {

    /**
     * Runs before each test; the exact totals expected below, such as 13 coins after a gift,
     * assume each test starts from this reset.
     */
    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
    }

    /**
     * Adds one record of the difference so the total lands on the target; for a total of 25 and a
     * target of 10 the record is -15. The assertion catches a total that does not land there.
     */
    private static void setCoins(int coins) {
        CloverManager cm = CloverManager.getInstance();
        cm.addRecord(1, "test", coins - cm.getTotalCoin());
        assertEquals(coins, cm.getTotalCoin());
    }

    /**
     * Returns the first type-1 suit that is not yet owned and has items. The items are needed
     * because tests wear item 0 after buying.
     */
    private static KeyedGroup unboughtSuit() {
        for (KeyedGroup suit : PetManager.getInstance().getPetSuitsByType(1)) {
            if (!PetManager.getInstance().isSuitAvailable(suit) && !suit.getItems().isEmpty()) {
                return suit;
            }
        }
        throw new AssertionError("no suit to buy");
    }

    /**
     * Returns the first scene not yet owned; the cast is needed because getScenes yields untyped
     * elements.
     */
    private static PageConfig unboughtScene() {
        for (Object o : PetSceneManager.getInstance().getScenes()) {
            PageConfig scene = (PageConfig) o;
            if (!PetManager.getInstance().isSceneAvailable(scene)) {
                return scene;
            }
        }
        throw new AssertionError("no scene to buy");
    }

    @Test
    public void suitIsRefusedWithTooFewCoinsThenBoughtAndWorn() {
        PetSuitActivity activity = Robolectric.buildActivity(PetSuitActivity.class, new Intent()).setup().get();
        KeyedGroup suit = unboughtSuit();
        // getCount is the suit's price: one coin short is refused and spends nothing, and the
        // exact price leaves 0.
        setCoins(suit.getCount() - 1);
        assertFalse(activity.shouldSelectSuit(new PetSuitAdapter(), suit, 0));
        assertFalse(PetManager.getInstance().isSuitAvailable(suit));
        assertEquals(suit.getCount() - 1, CloverManager.getInstance().getTotalCoin());

        setCoins(suit.getCount());
        assertTrue(activity.shouldSelectSuit(new PetSuitAdapter(), suit, 0));
        assertTrue(PetManager.getInstance().isSuitAvailable(suit));
        assertEquals(0, CloverManager.getInstance().getTotalCoin());
        assertEquals("0", ((TextView) activity.findViewById(R.id.pet_suit_coin)).getText().toString());
        PetSuit worn = (PetSuit) suit.getItems().get(0);
        assertEquals(worn, PetManager.getInstance().getPetSuit(worn.getSuitType()));
    }

    @Test
    public void sceneIsRefusedWithTooFewCoinsThenBoughtAndUsed() {
        PageConfig scene = unboughtScene();
        // getMoodAdd is used as the scene's price. With 359 coins the scene is refused, and with
        // 400 it is bought, leaving 40.
        assertEquals(360, scene.getMoodAdd());
        Intent intent = new Intent().putExtra("scene_name", scene.getKey());
        PetSceneActivity activity = Robolectric.buildActivity(PetSceneActivity.class, intent).setup().get();
        setCoins(359);
        assertFalse(activity.onSceneClick(scene, 0));
        assertFalse(PetManager.getInstance().isSceneAvailable(scene));

        setCoins(400);
        assertTrue(activity.onSceneClick(scene, 0));
        assertEquals(40, CloverManager.getInstance().getTotalCoin());
        assertEquals(scene.getKey(), PetManager.getInstance().getPetSceneName());
        assertEquals("40", ((TextView) activity.findViewById(R.id.pet_scene_coin)).getText().toString());
    }

    @Test
    public void mallSellsSuitsAndScenes() {
        // tab_index 1 opens the mall on the scenes tab, so the scene adapter is the one on screen.
        Intent intent = new Intent().putExtra("tab_index", 1);
        MallActivity activity = Robolectric.buildActivity(MallActivity.class, intent).setup().get();
        assertEquals(activity.sceneAdapter, activity.recyclerView.getAdapter());
        assertEquals(PetSceneManager.getInstance().getScenes().size(), activity.sceneAdapter.getItemCount());
        KeyedGroup suit = unboughtSuit();
        setCoins(0);
        assertFalse(activity.onSuitClick(suit));
        // The suit's price plus 5 leaves exactly 5 after buying.
        setCoins(suit.getCount() + 5);
        assertTrue(activity.onSuitClick(suit));
        assertEquals(5, CloverManager.getInstance().getTotalCoin());
        activity.selectTab(0);
        assertEquals(activity.dressUpAdapter, activity.recyclerView.getAdapter());
    }

    @Test
    public void petLandActionUsesTheDailyFreeOneThenCostsCoins() {
        PetLandActivity activity = Robolectric.buildActivity(PetLandActivity.class, new Intent()).setup().get();
        // Moving the clock 3 seconds forward lets the delayed guide bubble appear.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pet_guide_bubble).getVisibility());
        NamedItem eat = PetActCatalog.getInstance().getItem(PetActCatalog.END_EAT);
        assertFalse(PetManager.getInstance().hasPendingReward());
        // Actions begin with a daily free allowance of countRecords uses; each free use lowers it,
        // and none of them spends coins.
        int free = eat.countRecords();
        assertTrue(free > 0);
        setCoins(0);
        float mood = PetMoodData.getInstance().getMoodValue();
        for (int i = 0; i < free; i++) {
            assertTrue(activity.onActionClick(eat));
        }
        // Each action lifts the mood by 10; the mood bar and the percent show it.
        assertEquals(Math.min(100f, mood + 10 * free), PetMoodData.getInstance().getMoodValue(), 0.01f);
        assertEquals(PetMoodData.getInstance().getMoodPercent(),
                ((PetMoodBar) activity.findViewById(R.id.pet_mood_bar)).progress, 0.001f);
        assertEquals((int) Math.ceil(PetMoodData.getInstance().getMoodValue()) + "%",
                ((TextView) activity.findViewById(R.id.pet_mood_percent)).getText().toString());
        assertEquals(0, eat.countRecords());
        // With no free uses left and 0 coins the action is refused. After that, exactly getAmount
        // coins pay for one more use and leave 0.
        assertFalse(activity.onActionClick(eat));
        setCoins(eat.getAmount());
        assertTrue(activity.onActionClick(eat));
        assertEquals(0, CloverManager.getInstance().getTotalCoin());
        assertEquals(0, eat.countRecords());
        assertNotNull(activity.findViewById(R.id.pet_land_actions));
    }

    @Test
    public void coinMallGivesTheFreePackOnceADayAndSendsPaidPacksToBilling() {
        CoinMallActivity activity = Robolectric.buildActivity(CoinMallActivity.class, new Intent()).setup().get();
        // The free pack adds 5, taking the balance from 10 to 15.
        setCoins(10);
        activity.refresh();
        assertTrue(activity.getFreeClaimable());
        activity.onPackSelect(0);
        assertEquals(15, CloverManager.getInstance().getTotalCoin());
        assertEquals(15, activity.getCoins());
        assertFalse(activity.getFreeClaimable());
        // A second free claim on the same day is refused, and paid pack 1 leaves the balance alone
        // as well.
        activity.onPackSelect(0);
        assertEquals(15, CloverManager.getInstance().getTotalCoin());
        activity.onPackSelect(1);
        assertEquals(15, CloverManager.getInstance().getTotalCoin());
    }

    @Test
    public void cloverCoinsEarnedByTheDailyClockInAreSpentOnAScene() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        setCoins(350);
        long now = System.currentTimeMillis();
        // The day-1 clock-in gift adds 10 to the 350 set above. The total of 360 is exactly one
        // scene's price, so the purchase below leaves 0.
        main.onClockInGiftCollected(now, 1, new int[]{10, 20, 30});
        assertEquals(360, CloverManager.getInstance().getTotalCoin());
        assertTrue(PetManager.getInstance().getClockInToday().isReward());
        assertTrue(PetManager.getInstance().getClockInToday().getDays()
                .contains(CloverManager.getInstance().formatDate(now)));
        PageConfig scene = unboughtScene();
        PetSceneActivity activity = Robolectric.buildActivity(PetSceneActivity.class, new Intent()).setup().get();
        assertTrue(activity.onSceneClick(scene, 0));
        assertEquals(0, CloverManager.getInstance().getTotalCoin());
    }

    @Test
    public void homeGiftIsClaimedOnThePetLand() {
        // A full mood makes the home page show its pet gift.
        PetMoodData.getInstance().addMood(100);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        View homeGift = home.findViewById(R.id.main_pet_gift);
        assertEquals(View.VISIBLE, homeGift.getVisibility());
        homeGift.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PetLandActivity.class.getName(), intent.getComponent().getClassName());
        PetLandActivity land = Robolectric.buildActivity(PetLandActivity.class, intent).setup().get();
        NamedItem eat = PetActCatalog.getInstance().getItem(PetActCatalog.END_EAT);
        int eats = eat.countRecords();
        View gift = land.findViewById(R.id.pet_land_gift_layout);
        assertEquals(View.VISIBLE, gift.getVisibility());
        land.findViewById(R.id.pet_land_gift_pic).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The opened clock-in box's 13 coins and one eat.
        assertEquals(13, CloverManager.getInstance().getTotalCoin());
        assertEquals("13", ((TextView) land.findViewById(R.id.toolbar_coin)).getText().toString());
        assertEquals(eats + 1, eat.countRecords());
        assertEquals(View.GONE, gift.getVisibility());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotEquals(View.VISIBLE, again.findViewById(R.id.main_pet_gift).getVisibility());
    }

    @Test
    public void petLandOpensTheCoinMallAndTheMallWhereEarnedCoinsBuyASuit() {
        // The controller is kept so the land page can be paused and resumed later.
        ActivityController<PetLandActivity> lc = Robolectric.buildActivity(PetLandActivity.class, new Intent()).setup();
        PetLandActivity land = lc.get();
        land.findViewById(R.id.toolbar_coin).performClick();
        Intent intent = shadowOf(land).getNextStartedActivity();
        CoinMallActivity coinMall = Robolectric.buildActivity(CoinMallActivity.class, intent).setup().get();
        // Claiming the free pack gives 5 coins, fewer than the suit's price of 20.
        coinMall.onPackSelect(0);
        land.findViewById(R.id.pet_land_scene).performClick();
        intent = shadowOf(land).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("tab_index", 0));
        land.findViewById(R.id.pet_land_dressup).performClick();
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, shadowOf(land).getNextStartedActivity()).setup().get();
        assertEquals(mall.dressUpAdapter, mall.recyclerView.getAdapter());
        KeyedGroup suit = SuitManager.getInstance().getOutfit(SuitManager.buildSuitKey("suit_pinksleep", 0));
        assertEquals(20, suit.getCount());
        // The free pack's 5 coins are too few; the day's clock-in gift (13) and pet gift (13) make 31.
        assertFalse(mall.onSuitClick(suit));
        // The clock-in reward of 13 plus the opened pet gift of 13 bring the balance to 31, and
        // the suit then leaves 11.
        PetManager.getInstance().earnCloverReward(System.currentTimeMillis(), 13);
        PetMoodData.getInstance().addMood(100);
        assertEquals(View.VISIBLE, land.findViewById(R.id.pet_land_gift_layout).getVisibility());
        land.findViewById(R.id.pet_land_gift_pic).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(mall.onSuitClick(suit));
        assertEquals(11, CloverManager.getInstance().getTotalCoin());
        PetSuit worn = (PetSuit) suit.getItems().get(0);
        assertEquals(worn, PetManager.getInstance().getPetSuit(worn.getSuitType()));
        // Pausing and resuming the kept land page makes its toolbar show the balance spent in the
        // mall.
        lc.pause().resume();
        assertEquals("11", ((TextView) land.findViewById(R.id.toolbar_coin)).getText().toString());
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null when the
     * tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void petLandAsksForTheNameAndRenameSavesIt() {
        PetManager.getInstance().savePetName("Bo");
        // The name_pet extra makes the land page open the rename dialog, filled in with the
        // current name.
        Intent intent = new Intent().putExtra("name_pet", true);
        PetLandActivity activity = Robolectric.buildActivity(PetLandActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        EditText edit = findEditText(dialog.getWindow().getDecorView());
        assertNotNull(edit);
        assertEquals("Bo", edit.getText().toString());
        // A blank name is refused and the old name kept; a real name is saved at once.
        assertFalse(PetRenameComposeDialog.rename(activity, "  "));
        assertEquals("Bo", PetManager.getInstance().getPetName());
        assertTrue(PetRenameComposeDialog.rename(activity, "Rex"));
        assertEquals("Rex", PetManager.getInstance().getPetName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void settingsPetMusicSavesTheChosenVolume() {
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class, new Intent()).setup().get();
        ComposeScreen.idle();
        // The list is lazy: scroll the music row (the 12th) into view, then tap it.
        List<SemanticsNode> rows = new ArrayList<>();
        // Every node that can scroll to an index is asked to show index 11, the music row, since a
        // lazy list does not compose rows that are out of view.
        ComposeScreen.collect(settings.getWindow().getDecorView(), rows);
        for (SemanticsNode node : rows) {
            AccessibilityAction<Function1<Integer, Boolean>> scroll =
                    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getScrollToIndex());
            if (scroll != null) {
                scroll.getAction().invoke(11);
            }
        }
        ComposeScreen.idle();
        ComposeScreen.tap(settings, settings.getString(R.string.settings_pet_music));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ComposeScreen.idle();
        List<SemanticsNode> nodes = new ArrayList<>();
        ComposeScreen.collect(dialog.getWindow().getDecorView(), nodes);
        AccessibilityAction<Function1<Float, Boolean>> slide = null;
        // Only the first node with a set-progress action is kept, which is the dialog's volume
        // slider.
        for (SemanticsNode node : nodes) {
            if (slide == null) {
                slide = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetProgress());
            }
        }
        assertNotNull(slide);
        slide.getAction().invoke(0.25f);
        ComposeScreen.idle();
        nodes.clear();
        ComposeScreen.collect(dialog.getWindow().getDecorView(), nodes);
        String save = settings.getString(R.string.common_save);
        boolean saved = false;
        // The save button is the first clickable node whose collected subtree holds the save text.
        // The saved flag makes sure it is clicked only once, even when several nodes match.
        for (SemanticsNode node : nodes) {
            AccessibilityAction<Function0<Boolean>> click =
                    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            List<SemanticsNode> inside = new ArrayList<>();
            ComposeScreen.collect(node, inside);
            for (SemanticsNode child : inside) {
                if (!saved && click != null && save.equals(ComposeScreen.text(child))) {
                    click.getAction().invoke();
                    saved = true;
                }
            }
        }
        assertTrue(saved);
        ComposeScreen.idle();
        // The slider's 0.25 is stored as the pet land volume, and saving closes the dialog.
        assertEquals(0.25f, SharedPrefUtils.getPetLandVolume(), 0.001f);
        assertFalse(dialog.isShowing());
    }
}
