/*
 * Shows each NamedItem in the pet scene as an icon only, using the item's level as the image
 * resource, with no click listener attached.
 */
package app.adapter;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.model.NamedItem;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class PetSceneActionAdapter extends SkinBaseAdapter
{
    @Override
    public int getItemLayoutId(int viewType)
    {
        return R.layout.pet_scene_item_action;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position)
    {
        final NamedItem item = (NamedItem) getItem(position);
        holder.setImageResource(R.id.action_icon, item.getLevel());
    }
}
