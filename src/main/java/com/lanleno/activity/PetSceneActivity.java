/*
 * Shows every scene from PetSceneManager in a two-column grid, marks the scene to show as
 * selected, and keeps the coin count beside it current. A tap goes through PetManager: it checks
 * availability, buys the scene if needed, saves its key as the pet's scene, and then moves the
 * grid selection and refreshes the coin count.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleno.database.clover.CloverManager;
import com.lanleno.model.PageConfig;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PetSceneAdapter;
import app.intent.StringUtils;
import app.pet.PetManager;
import app.pet2.PetSceneManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import toast.ToastUtils;

/**
 * The pet's scenes (PetSceneAdapter over PetSceneManager's scenes); scene_name is the one to show
 * checked, else the pet's current scene. A tap uses a bought or free scene, or buys it with clover
 * coins first; with too few coins the tap is refused.
 */
public class PetSceneActivity extends BaseActivity {

    public String sceneName;
    public final PetSceneAdapter adapter = new PetSceneAdapter();
    public TextView coinView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneName = getIntent().getStringExtra("scene_name");
        setContentView(R.layout.activity_pet_scene);
        coinView = findViewById(R.id.pet_scene_coin);
        RecyclerView recyclerView = findViewById(R.id.pet_scene_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // The same list feeds the adapter and indexOf, so the selected index lines up with the
        // adapter positions.
        List<Object> scenes = new ArrayList<>(PetSceneManager.getInstance().getScenes());
        adapter.setDataList(scenes);
        // getScene receives scene_name and the key of the pet's default scene. If the scene it
        // returns is not in the list, indexOf gives -1.
        PageConfig shown = PetSceneManager.getInstance().getScene(sceneName, PetManager.getInstance().getDefaultScene().getKey());
        adapter.setSelectIndex(scenes.indexOf(shown));
        adapter.setOnItemClickListener((item, position) -> onSceneClick((PageConfig) item, position));
        adapter.notifyDataSetChanged();
        showCoins();
    }

    public void showCoins() {
        coinView.setText(StringUtils.format("%d", CloverManager.getInstance().getTotalCoin()));
    }

    public boolean onSceneClick(PageConfig scene, int position) {
        // A purchase is tried only for a scene that is not yet available. On refusal, no key is
        // saved and the selection stays where it was.
        if (!PetManager.getInstance().isSceneAvailable(scene) && !PetManager.getInstance().buyScene(scene)) {
            ToastUtils.showToast(this, R.string.pet_not_enough);
            return false;
        }
        PetManager.getInstance().savePetScene(scene.getKey());
        adapter.setSelectIndex(position);
        // The coins are read again because a purchase above may have spent some.
        showCoins();
        return true;
    }
}
