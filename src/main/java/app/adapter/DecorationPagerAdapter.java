/*
 * Pages the pet dressing-up screen by suit category: each page holds its own grid RecyclerView
 * with a PetSuitAdapter filled from PetManager's suits for that category. When a suit in a page is
 * tapped, the registered SuitSelectListener decides whether that page's selection moves to it. On
 * bind, the page preselects the first combination that is either the listener's unbought one or
 * whose suits are all currently worn. Page holders are created non-recyclable, each keeping its
 * own grid and adapter.
 */
package app.adapter;

import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.model.KeyedGroup;
import com.lanleno.model.PetSuit;
import com.lanleno.model.PetSuitCategory;

import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import base.AppContext;
import app.intent.AppLog;
import app.intent.ScreenUtils;
import app.intent.ViewUtils;
import app.pet.PetManager;

/**
 * 宠物页  -- 装扮分页
 */
public class DecorationPagerAdapter extends SkinBaseAdapter
{
    public SuitSelectListener selectListener;
    public final int spanCount;

    public DecorationPagerAdapter() {
        final boolean isLandscape = AppContext.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Large screens or landscape get 6 grid columns, otherwise 3; this is read once at
        // construction, so a later rotation keeps the earlier count.
        this.spanCount = ScreenUtils.isLargeScreen(AppContext.get()) || isLandscape ? 6 : 3;
    }

    @Override
    public int getItemLayoutId(int viewType)
    {
        return R.layout.pet_item_suit_page;
    }

    public final void onSuitItemClick(SuitPageViewHolder holder, KeyedGroup item, int itemPos) {
        // With no listener registered, taps never change the selection.
        if (selectListener != null && selectListener.shouldSelectSuit(holder.suitAdapter, item, itemPos)) {
            holder.suitAdapter.setSelectIndex(itemPos);
        }
    }

    public void setSelectListener(SuitSelectListener selectListener)
    {
        this.selectListener = selectListener;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position)
    {
        AppLog.errorTagged("DecorationPagerAdapter", "onBindViewHolder", "position = " + position);
        final PetSuitCategory item = (PetSuitCategory) getItem(position);
        final SuitPageViewHolder pageHolder = (SuitPageViewHolder)holder;
        List<KeyedGroup> suits = PetManager.getInstance().getPetSuitsByType(item.getCategoryType());
        pageHolder.suitAdapter.setDataList((List) suits);
        pageHolder.suitAdapter.setOnItemClickListener((item1, position1) -> {
            onSuitItemClick(pageHolder, (KeyedGroup) item1, position1);
        });

        // Select the first combination that is the unbought one or whose suits are all currently worn
        int selIdx = 0;
        // With combinations [A, B, C] where only B's suits all match the worn ones, selIdx becomes
        // 1; if none match, it stays 0. A combination with no items passes the inner loop and is
        // selected.
        outer:
        for (int i = 0; i < suits.size(); ++i) {
            KeyedGroup suit = suits.get(i);
            // selectListener is dereferenced without a null check, so setSelectListener must be
            // called before pages are bound.
            if (!suit.equals(selectListener.getNoBuyPetSuitComb())) {
                for (PetSuit petSuit : (List<PetSuit>) suit.getItems()) {
                    if (!petSuit.equals(PetManager.getInstance().getPetSuit(petSuit.getSuitType()))) {
                        continue outer;
                    }
                }
            }
            selIdx = i;
            break;
        }
        pageHolder.suitAdapter.setSelectIndex(selIdx);
    }

    @Override
    public AdapterViewHolder onCreateBaseViewHolder(View itemView, int viewType) {
        final SuitPageViewHolder holder = new SuitPageViewHolder(itemView);
        final RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.suit_page_rv);
        recyclerView.setHasFixedSize(true);
        // The span count chosen in the constructor sets the columns of every page's grid.
        recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), spanCount));
        PetSuitAdapter suitAdapter = new PetSuitAdapter();
        recyclerView.setAdapter(suitAdapter);
        holder.recyclerView = recyclerView;
        ViewUtils.disableItemAnimations(recyclerView);
        holder.suitAdapter = suitAdapter;
        // Each page holder keeps its own grid and adapter and is not returned to the recycled
        // pool.
        holder.setIsRecyclable(false);
        return holder;
    }

    /**
     * Supplied by the screen hosting the pages: allows or vetoes selecting a tapped combination,
     * and names the unbought combination that binding treats as selectable.
     */
    public interface SuitSelectListener {
        boolean shouldSelectSuit(PetSuitAdapter adapter, KeyedGroup item, int itemPos);
        KeyedGroup getNoBuyPetSuitComb();
    }

    public static class SuitPageViewHolder extends SkinViewHolder {
        public PetSuitAdapter suitAdapter;
        public RecyclerView recyclerView;

        public SuitPageViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
