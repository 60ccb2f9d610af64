/*
 * Shows one category's suit combinations as KeyedGroup cells, with a none icon for blank labels, a
 * new badge, a price while unavailable, and a border on the selected cell. The owning page drives
 * selection through setSelectIndex.
 */
package app.adapter;

import android.view.View;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.model.KeyedGroup;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.StringUtils;
import app.pet.PetManager;

public class PetSuitAdapter extends SkinBaseAdapter
{

    public PetSuitAdapter() {
        // Starts with nothing selected, so any later setSelectIndex other than -1 differs and
        // refreshes its cell.
        this.selectedPosition = -1;
    }

    @Override
    public int getItemLayoutId(int viewType)
    {
        return R.layout.pet_item_suit;
    }


    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position)
    {
        final KeyedGroup item = (KeyedGroup) getItem(position);
        boolean canUse = PetManager.getInstance().isSuitAvailable(item);
        boolean empty = StringUtils.isBlank(item.getLabel());
        if (empty) {
            holder.setVisible(R.id.suit_icon_none, true);
            holder.setVisible(R.id.suit_icon, false);
        } else {
            holder.setVisible(R.id.suit_icon, true);
            holder.setVisible(R.id.suit_icon_none, false);
            holder.setSkinImage(R.id.suit_icon, item.getLabel());
        }

        holder.setVisible(R.id.suit_new, item.isSelected());
        holder.setVisible(R.id.suit_border, selectedPosition == position);
        holder.setVisible(R.id.suit_price_layout, !canUse);
        holder.setText(R.id.dialog_price, StringUtils.format("%d", item.getCount()));
        setItemCLickListener(holder, item, position);
    }

    @Override
    public AdapterViewHolder onCreateBaseViewHolder(View itemView, int viewType) {
        return super.onCreateBaseViewHolder(itemView, viewType);
    }

    @Override
    public void setSelectIndex(int selIdx)
    {
        // Only the old and new cells are redrawn, each only when inside the list: moving from 2 to
        // 5 refreshes both, while moving from -1 to 0 refreshes just cell 0.
        if (selIdx != selectedPosition) {
            final int prevPos = selectedPosition;
            selectedPosition = selIdx;
            if (prevPos >= 0 && prevPos < getItemCount()) {
                notifyItemChanged(prevPos);
            }
            if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                notifyItemChanged(selectedPosition);
            }
        }
    }
}
