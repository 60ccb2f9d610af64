package com.lanleno.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleno.database.clover.CloverManager;
import com.lanleno.model.NamedItem;

import java.util.ArrayList;

import app.adapter.PetActAdapter;
import app.intent.StringUtils;
import app.moodtracker.ui.GiftAnimations;
import app.pet.PetGuideController;
import app.pet.PetManager;
import app.pet2.PetActCatalog;
import app.settings.PetRenameComposeDialog;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import timeutil.TimeConversions;
import toast.ToastUtils;

/**
 * The pet's own page (AbsPetActivity): the pet with its mood bar and its actions (eat, drink,
 * fitness, bath: PetActAdapter). name_pet asks for the pet's name, main_task_action is the home
 * task that opened the page. Opening the page claims the day's free action of each kind; an action
 * with none left is bought with clover coins (refused with too few). Guide bubbles
 * (PetGuideController) point at an action until it is used. The day's gift (full mood) shows while it
 * can be claimed; the coin balance opens the coin mall, dress-up and scenes open the mall's tabs.
 */
public class PetLandActivity extends AbsPetActivity {

    private static final String MOOD_LISTENER = "pet_land";
    /**
     * The gift is the clock-in gift's opened box: index 1, whose coins GiftAnimations.randomGiftAmounts
     * gives (the opened slot always holds 13), with the first of PetActCatalog's prop types.
     */
    private static final int GIFT_INDEX = 1;

    public boolean namePet;
    public int mainTaskAction;
    public final PetActAdapter actionAdapter = new PetActAdapter();
    public PetGuideController guide;

    @Override
    public int getPetViewId() {
        return R.id.pet_land_pet_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        namePet = getIntent().getBooleanExtra("name_pet", false);
        mainTaskAction = getIntent().getIntExtra("main_task_action", 0);
        setContentView(R.layout.activity_pet_land);
        RecyclerView actions = findViewById(R.id.pet_land_actions);
        actions.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        actions.setAdapter(actionAdapter);
        actionAdapter.setDataList(new ArrayList<>(PetActCatalog.getInstance().getItems()));
        actionAdapter.setOnItemClickListener((item, position) -> onActionClick((NamedItem) item));
        if (PetManager.getInstance().hasPendingReward()) {
            PetManager.getInstance().resetPetData();
            actions.post(actionAdapter::animateActionCounts);
        }
        GiftAnimations.bindPetLandGift(viewHolder, GIFT_INDEX, PetActCatalog.END_EAT);
        viewHolder.setOnClickListener(R.id.toolbar_coin, v -> navigateWithSource("/app/CoinMallActivity", "petland"));
        viewHolder.setOnClickListener(R.id.pet_land_dressup, v -> openMall(0));
        viewHolder.setOnClickListener(R.id.pet_land_scene, v -> openMall(1));
        guide = new PetGuideController(this, TimeConversions.secondsToMillis(20));
        guide.start(TimeConversions.secondsToMillis(3));
        // The mood bar and percent follow every mood change while the page is open (PetCallback).
        PetManager.getInstance().startPetAnimation(MOOD_LISTENER, this);
        if (namePet) {
            PetRenameComposeDialog.show(this, getString(R.string.main_bubble_namepet), null);
        }
    }

    /** Uses one of the action (buying one first when none is left): the pet plays it and gains mood. */
    public boolean onActionClick(NamedItem item) {
        if (item.countRecords() <= 0 && !PetManager.getInstance().buyItem(item, 1)) {
            ToastUtils.showToast(this, R.string.pet_not_enough);
            return false;
        }
        PetManager.getInstance().markLandGuideShown(item.getName());
        guide.dismissGuide(item.getName(), TimeConversions.secondsToMillis(20));
        PetManager.getInstance().useProp(item);
        PetManager.getInstance().setPetAnimation(item.getName());
        playAnimation(item.getName());
        refreshMood();
        actionAdapter.notifyDataSetChanged();
        showGiftAndCoins();
        return true;
    }

    /** The mall on its dress-up (0) or scenes (1) tab. */
    public void openMall(int tabIndex) {
        navigateTo("/app/MallActivity", postcard -> postcard.withInt("tab_index", tabIndex).withString(EXTRA_FROM_PAGE, "petland"));
    }

    public void showGiftAndCoins() {
        viewHolder.setVisible(R.id.pet_land_gift_layout, PetManager.getInstance().isPetReady());
        viewHolder.setText(R.id.toolbar_coin, StringUtils.format("%d", CloverManager.getInstance().getTotalCoin()));
    }

    @Override
    public void refreshOnResume() {
        super.refreshOnResume();
        showGiftAndCoins();
    }

    /** The mood reached 100 (PetCallback): the day's gift may now show. */
    @Override
    public void onFinish() {
        showGiftAndCoins();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        PetManager.getInstance().setPetMood(MOOD_LISTENER);
        super.onDestroy();
    }

    /**
     * The gift's coin reached the balance (PetLandGiftListener): the gift is claimed with its coins and
     * prop (PetManager.playPetAct), and the page's views follow.
     */
    public void onPetLandGiftCollected(int index, String giftName) {
        int[] amounts = GiftAnimations.randomGiftAmounts(PetManager.getInstance().getClockInToday(), index);
        PetManager.getInstance().playPetAct(amounts[index - 1], giftName);
        actionAdapter.notifyDataSetChanged();
        showGiftAndCoins();
        refreshMoodStatus(true);
    }
}
