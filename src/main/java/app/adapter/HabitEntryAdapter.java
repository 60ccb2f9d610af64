/*
 * Binds each HabitEntry as a card in the horizontal added-habits strip. Every field comes from the
 * entry's habitBean, except the recorded-day count, which comes from the entry itself.
 */
package app.adapter;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.database.habit.data.HabitEntry;

import app.habit.HabitDataManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

public class HabitEntryAdapter extends SkinBaseAdapter {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.habits_item_entry;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position) {
        HabitEntry entry = (HabitEntry) getItem(position);
        holder.setSkinImage(R.id.habit_icon, entry.habitBean.getIconName(), HabitDataManager.getIconStyle());
        // The background spec fills the card top with the habit's icon colour and rounds only the
        // two top corners, by 14, leaving the bottom corners square.
        holder.setSkinBg(R.id.habit_top_layout, "shape_rect_solid:" + entry.habitBean.getIconColor() + "_corners:14:14:0:0");
        holder.buildText(R.id.habit_title)
                .textResId(entry.habitBean.getTitleResId())
                .text(entry.habitBean.getTitle())
                .visibility(0)
                .apply();

        holder.setText(R.id.habit_days, String.valueOf(entry.getHabitRecordDays()));
        holder.setTextAlwaysShow(R.id.habit_repeat, HabitDataManager.getRepeatText(holder.getContext(), entry.habitBean.getRepeatWeekly()));

        setItemCLickListener(holder, entry, position);
    }
}
