/*
 * Shows the pet shop on one RecyclerView that switches between two adapters: suit categories and
 * scenes. Both lists are loaded once in onCreate from SuitManager and PetSceneManager, and
 * selectTab sets the adapter and layout, starting from the tab_index extra. A tap goes to
 * PetManager: an item that is not yet available is bought first, and if that fails a not-enough
 * toast shows and the handler returns false. Otherwise the item is applied to the pet and the
 * adapter is redrawn so its marks update.
 */
package com.lanleno.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.lanleno.model.KeyedGroup;
import com.lanleno.model.PageConfig;

import app.adapter.MallDressUpAdapter;
import app.adapter.MallSceneAdapter;
import app.pet.PetManager;
import app.pet2.PetSceneManager;
import app.pet2.SuitManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import toast.ToastUtils;

/**
 * The pet mall: tab 0 the suits by category (MallDressUpAdapter), tab 1 the scenes (MallSceneAdapter).
 * A tap buys the suit or scene with clover coins (refused with too few) and puts it on the pet.
 */
public class MallActivity extends BaseActivity {

    public int tabIndex;
    public final MallDressUpAdapter dressUpAdapter = new MallDressUpAdapter();
    public final MallSceneAdapter sceneAdapter = new MallSceneAdapter();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 1, including the default 0, opens the suits tab (see selectTab).
        tabIndex = getIntent().getIntExtra("tab_index", 0);
        setContentView(R.layout.activity_mall);
        recyclerView = findViewById(R.id.mall_rv);
        findViewById(R.id.mall_tab_dressup).setOnClickListener(v -> selectTab(0));
        findViewById(R.id.mall_tab_scene).setOnClickListener(v -> selectTab(1));
        dressUpAdapter.setList(new ArrayList<Object>(SuitManager.getInstance().getCategories()));
        sceneAdapter.setDataList(new ArrayList<>(PetSceneManager.getInstance().getScenes()));
        dressUpAdapter.setListener(this::onSuitClick);
        sceneAdapter.setOnItemClickListener((item, position) -> onSceneClick((PageConfig) item));
        selectTab(tabIndex);
    }

    public boolean onSuitClick(KeyedGroup suit) {
        // Because of short-circuiting, buySuit is tried only when isSuitAvailable is false, and
        // the toast shows only when that purchase also fails.
        if (!PetManager.getInstance().isSuitAvailable(suit) && !PetManager.getInstance().buySuit(suit)) {
            ToastUtils.showToast(this, R.string.pet_not_enough);
            return false;
        }
        // Reached both for an item already available and for one just bought.
        PetManager.getInstance().applySuits(suit);
        dressUpAdapter.notifyDataSetChanged();
        return true;
    }

    public boolean onSceneClick(PageConfig scene) {
        // Same order as for suits: buyScene is tried only for a scene that is not yet available.
        if (!PetManager.getInstance().isSceneAvailable(scene) && !PetManager.getInstance().buyScene(scene)) {
            ToastUtils.showToast(this, R.string.pet_not_enough);
            return false;
        }
        // The scene is stored by its key.
        PetManager.getInstance().savePetScene(scene.getKey());
        sceneAdapter.notifyDataSetChanged();
        return true;
    }

    public void selectTab(int index) {
        tabIndex = index;
        // Scenes show in a two-column grid and suits in a vertical list. Each switch sets a new
        // layout manager together with the matching adapter.
        if (index == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(sceneAdapter);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(dressUpAdapter);
        }
    }
}
