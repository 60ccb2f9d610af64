package com.lanleno.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.PetSceneAdapter;
import app.pet2.PetSceneManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The pet's scenes (PetSceneAdapter over PetSceneManager's scenes); scene_name is the one to show. */
public class PetSceneActivity extends BaseActivity {

    public String sceneName;
    public final PetSceneAdapter adapter = new PetSceneAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneName = getIntent().getStringExtra("scene_name");
        setContentView(R.layout.activity_pet_scene);
        RecyclerView recyclerView = findViewById(R.id.pet_scene_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.setDataList(new ArrayList<>(PetSceneManager.getInstance().getScenes()));
        adapter.notifyDataSetChanged();
    }
}
