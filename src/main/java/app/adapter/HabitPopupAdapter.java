/*
 * Lists the activities of mood items in a popup. Each row shows the activity name, from its name
 * resource id plus its display name, and its skin icon, and the row at selectedPosition is drawn
 * as selected.
 */
package app.adapter;

import androidx.annotation.NonNull;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.model.ActMoodItem;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class HabitPopupAdapter extends SkinBaseAdapter {
	
	@Override
	public int getItemLayoutId(int direction) {
		return R.layout.popup_item_habit;
	}
	
	@Override
	public void onBindSkinViewHolder(@NonNull SkinViewHolder holder, int i) {
		ActMoodItem bean = (ActMoodItem) mDataList.get(i);
		holder.setText(R.id.popup_tv, bean.getAct().getActNameResId(), bean.getAct().actShowName);
		holder.setSkinImage(R.id.action_icon, bean.getAct().iconName);
		holder.setSelected(R.id.popup_tv, selectedPosition == i);
		setItemCLickListener(holder, bean, i);
	}
}
