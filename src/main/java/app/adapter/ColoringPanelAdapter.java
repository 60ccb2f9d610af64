/*
 * Shows color swatches, each painted as a rounded skin background from its integer color, with a
 * circle over the swatch at selectedPosition.
 */
package app.adapter;

import androidx.annotation.NonNull;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;

import app.intent.ColorUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class ColoringPanelAdapter extends SkinBaseAdapter {
	
	{
		// The first swatch starts selected, so a fresh panel already shows one circle.
		selectedPosition = 0;
	}
	
	@Override
	public int getItemLayoutId(int index) {
		return R.layout.habit_item_coloring_panel;
	}
	
	@Override
	public void onBindSkinViewHolder(@NonNull SkinViewHolder holder, int i) {
		Integer color = (Integer) getItem(i);
		// The skin spec string carries the color as hex and a corner radius of 15.
		holder.setSkinBg(R.id.coloring_panel_color,
				"shape_rect_solid:" + ColorUtils.toHexString(color) + "_corners:15");
		holder.setVisible(R.id.coloring_panel_circle, i == selectedPosition);
		setItemCLickListener(holder, color, i);
	}
}
