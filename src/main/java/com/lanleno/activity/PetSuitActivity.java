/*
 * Two views share SuitManager's category list: a horizontal tab strip and a ViewPager2 with one
 * page per category. Tapping a tab moves the pager, and changing the page moves the tab selection,
 * so both stay on the same index. DecorationPagerAdapter asks this activity, as its
 * SuitSelectListener, whether a tapped suit may be selected. The answer checks availability, buys
 * the suit if needed, applies it and refreshes the coins.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanleno.database.clover.CloverManager;
import com.lanleno.model.KeyedGroup;

import java.util.ArrayList;

import app.adapter.DecorationPagerAdapter;
import app.adapter.PetSuitAdapter;
import app.adapter.PetSuitCategoryAdapter;
import app.intent.StringUtils;
import app.pet.PetManager;
import app.pet2.SuitManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import toast.ToastUtils;

/**
 * The pet's suits: category tabs (PetSuitCategoryAdapter) over one page of suits per category
 * (DecorationPagerAdapter). A tap wears a bought or free suit, or buys it with clover coins first;
 * with too few coins the tap is refused.
 */
public class PetSuitActivity extends BaseActivity implements DecorationPagerAdapter.SuitSelectListener {

    public final PetSuitCategoryAdapter adapter = new PetSuitCategoryAdapter();
    public DecorationPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public TextView coinView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_suit);
        coinView = findViewById(R.id.pet_suit_coin);
        RecyclerView recyclerView = findViewById(R.id.pet_suit_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Tabs and pages each get their own copy of getCategories, so tab position n matches page
        // n as long as both copies keep the same order.
        adapter.setDataList(new ArrayList<>(SuitManager.getInstance().getCategories()));
        adapter.setSelectIndex(0);
        adapter.setOnItemClickListener((item, position) -> {
            adapter.setSelectIndex(position);
            // viewPager is assigned further down in onCreate, so this listener relies on taps
            // arriving only after onCreate has finished.
            viewPager.setCurrentItem(position);
        });

        pagerAdapter = new DecorationPagerAdapter();
        pagerAdapter.setSelectListener(this);
        pagerAdapter.setDataList(new ArrayList<>(SuitManager.getInstance().getCategories()));
        viewPager = findViewById(R.id.pet_suit_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step when the page changes, either by swipe or by the
                // setCurrentItem call in the tab listener.
                adapter.setSelectIndex(position);
            }
        });
        showCoins();
    }

    public void showCoins() {
        coinView.setText(StringUtils.format("%d", CloverManager.getInstance().getTotalCoin()));
    }

    @Override
    public boolean shouldSelectSuit(PetSuitAdapter suitAdapter, KeyedGroup item, int itemPos) {
        // Returns false when the suit is neither available nor bought. In that case nothing is
        // applied and the toast explains the refusal.
        if (!PetManager.getInstance().isSuitAvailable(item) && !PetManager.getInstance().buySuit(item)) {
            ToastUtils.showToast(this, R.string.pet_not_enough);
            return false;
        }
        PetManager.getInstance().applySuits(item);
        // Redraws the page's suit list so it reflects the suits applied just above.
        suitAdapter.notifyDataSetChanged();
        showCoins();
        return true;
    }

    @Override
    public KeyedGroup getNoBuyPetSuitComb() {
        return null;
    }
}
