/*
 * Single-layout list of scaled labels, with the layout given at construction. Each row shows count
 * and text, highlights the selected row and fades by the label's scale.
 */
package app.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.adapter.ItemListAdapter;
import com.lanleno.model.ScaledLabel;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class LayoutItemAdapter extends ItemListAdapter {
	public int layoutId;
	
	public LayoutItemAdapter(@LayoutRes int resId) {
		super();
		layoutId = resId;
		// -1 means no row starts selected.
		selectedPosition = -1;
	}
	
	@Override
	public int getItemLayoutId(int direction) {
		return layoutId;
	}
	
	@Override
	public void onBindBaseViewHolder(@NonNull AdapterViewHolder holder, int i) {
		ScaledLabel bean = (ScaledLabel) mDataList.get(i);
		holder.setText(R.id.popup_tv, bean.getCount(), bean.getText());
		holder.setSelected(R.id.popup_tv, selectedPosition == i);
		setItemCLickListener(holder, bean, i);
		// The label's scale becomes the row's alpha, so a scale of 0.5 draws the row half
		// transparent.
		holder.itemView.setAlpha(bean.getScale());
	}
}
