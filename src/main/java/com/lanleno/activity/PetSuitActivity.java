package com.lanleno.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.PetSuitCategoryAdapter;
import app.pet2.SuitManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The pet's suits by category (PetSuitCategoryAdapter over SuitManager's categories). */
public class PetSuitActivity extends BaseActivity {

    public final PetSuitCategoryAdapter adapter = new PetSuitCategoryAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_suit);
        RecyclerView recyclerView = findViewById(R.id.pet_suit_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setDataList(new ArrayList<>(SuitManager.getInstance().getCategories()));
        adapter.notifyDataSetChanged();
    }
}
