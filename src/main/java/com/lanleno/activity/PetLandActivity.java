package com.lanleno.activity;

import android.os.Bundle;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The pet's own page (AbsPetActivity): the pet with its mood bar. name_pet asks for the pet's
 * name, main_task_action is the home task that opened the page.
 */
public class PetLandActivity extends AbsPetActivity {

    public boolean namePet;
    public int mainTaskAction;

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
    }

    /** A gift of the page reached the pet (PetLandGiftListener): the page's views follow the pet. */
    public void onPetLandGiftCollected(int index, String giftName) {
        refreshMoodStatus(true);
    }
}
