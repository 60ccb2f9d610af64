package com.lanleno.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleno.model.NamedItem;

import java.util.ArrayList;

import app.adapter.PelroVexAdapter;
import app.pet.PetGuideController;
import app.pet.PetManager;
import app.pet2.PelroVexManager;
import app.settings.PetRenameComposeDialog;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import timeutil.TimeConversions;
import toast.ToastUtils;

/**
 * The pet's own page (AbsPetActivity): the pet with its mood bar and its actions (eat, drink,
 * fitness, bath: PelroVexAdapter). name_pet asks for the pet's name, main_task_action is the home
 * task that opened the page. Opening the page claims the day's free action of each kind; an action
 * with none left is bought with clover coins (refused with too few). Guide bubbles
 * (PetGuideController) point at an action until it is used.
 */
public class PetLandActivity extends AbsPetActivity {

    private static final String MOOD_LISTENER = "pet_land";

    public boolean namePet;
    public int mainTaskAction;
    public final PelroVexAdapter actionAdapter = new PelroVexAdapter();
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
        actionAdapter.setDataList(new ArrayList<>(PelroVexManager.getInstance().getItems()));
        actionAdapter.setOnItemClickListener((item, position) -> onActionClick((NamedItem) item));
        if (PetManager.getInstance().hasPendingReward()) {
            PetManager.getInstance().resetPetData();
            actions.post(actionAdapter::animateActionCounts);
        }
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
        return true;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        PetManager.getInstance().setPetMood(MOOD_LISTENER);
        super.onDestroy();
    }

    /** A gift of the page reached the pet (PetLandGiftListener): the page's views follow the pet. */
    public void onPetLandGiftCollected(int index, String giftName) {
        refreshMoodStatus(true);
    }
}
