/*
 * Binds each MoodBean into a cell for today's mood. The icon is a skin image named after the mood,
 * the label is the mood's string resource, and taps go through the base adapter's click handling.
 */
package app.adapter;

import com.lorberio.resimpl.mood.data.MoodBean;
import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class MoodTodayAdapter extends SkinBaseAdapter {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.mood_item_today;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position) {
        MoodBean bean = (MoodBean) getItem(position);
        holder.setSkinImage(R.id.mood_item_icon, bean.getMoodName());
        holder.setText(R.id.mood_item_name, bean.getMoodNameResId());
        setItemCLickListener(holder, bean, position);
    }
}
