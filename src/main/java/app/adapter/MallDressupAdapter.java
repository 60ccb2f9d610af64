/*
 * Binds the dress-up shop list, where PetSuitCategory items become category header rows and
 * KeyedGroup items become suit cells. For each cell, PetManager decides whether the suit is
 * available. An available suit shows an uppercase "try" label with the price icon hidden, and any
 * other suit shows its count as a price beside the icon. Only suit cells get a click listener, so
 * taps on category rows are not reported.
 */
package app.adapter;

import android.view.View;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.model.KeyedGroup;
import com.lanleno.model.PetSuitCategory;

import app.intent.StringUtils;
import app.pet.PetManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

public class MallDressupAdapter extends SkinBaseAdapter {

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof PetSuitCategory) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.mall_item_dressup_category;
        }
        return R.layout.mall_item_dressup;
    }

    @Override
    public AdapterViewHolder onCreateBaseViewHolder(View itemView, int viewType) {
        return super.onCreateBaseViewHolder(itemView, viewType);
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position) {
        Object item = getItem(position);
        if (item instanceof KeyedGroup) {
            KeyedGroup bean = (KeyedGroup) item;
            boolean available = PetManager.getInstance().isSuitAvailable(bean);
            // The group's label doubles as the skin image name for the suit picture.
            holder.setSkinImage(R.id.mall_dressup_icon, bean.getLabel());
            // Both branches set text size and caps because holders are recycled. Without that, a
            // locked suit bound into a former "try" cell would keep 12sp uppercase text.
            if (available) {
                holder.setTextSize(R.id.mall_dressup_price, 12f);
                holder.setText(R.id.mall_dressup_price, R.string.common_try);
                holder.setAllCaps(R.id.mall_dressup_price, true);
            } else {
                holder.setTextSize(R.id.mall_dressup_price, 14f);
                holder.setAllCaps(R.id.mall_dressup_price, false);
                holder.setText(R.id.mall_dressup_price, StringUtils.format("%d", bean.getCount()));
            }
            holder.setVisible(R.id.mall_dressup_price_icon, !available);
            setItemCLickListener(holder, item, position);
            // The "new" badge follows the group's selected flag.
            holder.setVisible(R.id.mall_dressup_new, bean.isSelected());

        } else if (item instanceof PetSuitCategory) {
            PetSuitCategory cate = (PetSuitCategory) item;
            holder.setText(R.id.dressup_category, cate.getTitleResId());
        }
    }
}
