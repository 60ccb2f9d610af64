/*
 * Shows each suit category as its icon, fully opaque at the base adapter's selectedPosition and at
 * half opacity otherwise, with the base click listener attached to every row.
 */
package app.adapter;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.model.PetSuitCategory;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * 装扮类目
 */
public class PetSuitCategoryAdapter extends SkinBaseAdapter
{
    @Override
    public int getItemLayoutId(int viewType)
    {
        return R.layout.pet_item_suit_category;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position)
    {
        final PetSuitCategory item = (PetSuitCategory) getItem(position);
        holder.setImageResource(R.id.suit_category_icon, item.getIconResId());
        holder.setAlpha(R.id.suit_category_icon, selectedPosition == position ? 1.0f : 0.5f);
        setItemCLickListener(holder, item, position);
    }
}
