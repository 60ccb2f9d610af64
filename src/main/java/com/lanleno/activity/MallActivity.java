package com.lanleno.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.MallDressUpAdapter;
import app.adapter.MallSceneAdapter;
import app.pet2.PetSceneManager;
import app.pet2.SuitManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The pet mall: tab 0 the suits by category (MallDressUpAdapter), tab 1 the scenes (MallSceneAdapter). */
public class MallActivity extends BaseActivity {

    public int tabIndex;
    public final MallDressUpAdapter dressUpAdapter = new MallDressUpAdapter();
    public final MallSceneAdapter sceneAdapter = new MallSceneAdapter();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabIndex = getIntent().getIntExtra("tab_index", 0);
        setContentView(R.layout.activity_mall);
        recyclerView = findViewById(R.id.mall_rv);
        findViewById(R.id.mall_tab_dressup).setOnClickListener(v -> selectTab(0));
        findViewById(R.id.mall_tab_scene).setOnClickListener(v -> selectTab(1));
        dressUpAdapter.setList(new ArrayList<Object>(SuitManager.getInstance().getCategories()));
        sceneAdapter.setDataList(new ArrayList<>(PetSceneManager.getInstance().getScenes()));
        selectTab(tabIndex);
    }

    public void selectTab(int index) {
        tabIndex = index;
        if (index == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(sceneAdapter);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(dressUpAdapter);
        }
    }
}
