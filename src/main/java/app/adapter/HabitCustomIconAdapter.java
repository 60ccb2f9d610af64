/*
 * Binds each StringPair as a habit icon: the first string names the skin image and the second is
 * appended to a shape_oval_solid: background spec, with the base click listener attached.
 */
package app.adapter;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.util.StringPair;

public class HabitCustomIconAdapter extends SkinBaseAdapter
{
    @Override
    public int getItemLayoutId(int viewType)
    {
        return R.layout.habit_item_custom_icon;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position)
    {
        final StringPair item = (StringPair) getItem(position);
        holder.setSkinImage(R.id.habit_icon, item.getFirst());
        holder.setSkinBg(R.id.habit_icon, "shape_oval_solid:"+ item.getSecond());
        setItemCLickListener(holder, item, position);
    }
}
