/*
 * Binds each icon name string to the act_icon skin image and attaches the base adapter's click
 * listener with that name and its position.
 */
package app.adapter;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class ActIconAdapter extends SkinBaseAdapter
{
    @Override
    public int getItemLayoutId(int viewType)
    {
        return R.layout.act_item_icon;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position)
    {
        final String item = (String) getItem(position);
        holder.setSkinImage(R.id.act_icon, item);
        setItemCLickListener(holder, item, position);
    }
}
