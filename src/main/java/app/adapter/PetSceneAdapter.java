/*
 * Lists pet scenes as PageConfig cards: Glide loads the image from the item's order value, a check
 * marks the base adapter's selectedPosition, and a price from getMoodAdd shows while PetManager
 * reports the scene unavailable.
 */
package app.adapter;

import android.widget.ImageView;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.bumptech.glide.Glide;
import com.lanleno.model.PageConfig;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.StringUtils;
import app.pet.PetManager;

/**
 * 宠物页  -- 场景
 */
public class PetSceneAdapter extends SkinBaseAdapter
{
    @Override
    public int getItemLayoutId(int viewType)
    {
        return R.layout.pet_item_scene;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position)
    {
        final PageConfig item = (PageConfig) getItem(position);
        boolean canUse = PetManager.getInstance().isSceneAvailable(item);
        Glide.with(holder.getContext())
                .load(item.getOrder())
                .into((ImageView) holder.findView(R.id.scene_pic));
        holder.setVisible(R.id.scene_checked, selectedPosition == position);
        holder.setVisible(R.id.scene_price_layout, !canUse);
        holder.setText(R.id.scene_price, StringUtils.format("%d", item.getMoodAdd()));
        // The new badge follows isHidden; every card gets the click listener whether the scene is
        // available or not.
        holder.setVisible(R.id.scene_new, item.isHidden());
        setItemCLickListener(holder, item, position);
    }
}
