/*
 * Feeds the pro feature banner with ChoiceGroup cards, each inflated from one layout and filled by
 * bindFeature. A card whose selection is 1 shows the all-features block; any other card shows a
 * single picture whose resource id comes from getTotal(). Taps go to clickListener with the card
 * and its position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import listener.OnItemClickListener;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.model.ChoiceGroup;
import com.lanleno.utils.AppUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class ProFeatureBannerAdapter extends BannerAdapter<ChoiceGroup, SkinViewHolder> {
	/**
	 * Stays null until it is set, and taps are ignored while it is null.
	 */
	public OnItemClickListener clickListener = null;
	
	public ProFeatureBannerAdapter(List<ChoiceGroup> ds) {
		super(ds);
	}
	
	public final void onItemClick(ChoiceGroup data, int position, View v) {
		if (null != clickListener) {
			clickListener.onItemClick(data, position);
		}
	}
	
	public void bindFeature(SkinViewHolder holder, ChoiceGroup data, int position, int size) {
		if (data.getSelection() == 1) {
			holder.setVisible(R.id.feature_all_layout, true);
			holder.setVisible(R.id.feature_pic, false);
			String languageCode = AppUtils.getAppLanguageCode();
			((ImageView) holder.findView(R.id.iv_comment_icon)).setVisibility(
					(!"en".equalsIgnoreCase(languageCode) ? View.INVISIBLE : View.VISIBLE));
		} else {
			holder.setVisible(R.id.feature_all_layout, false);
			holder.setVisible(R.id.feature_pic, true);
			holder.setImageResource(R.id.feature_pic, data.getTotal());
		}
		// getMaxLevel() supplies the name text for both kinds of card.
		holder.setText(R.id.feature_name, data.getMaxLevel());
		holder.itemView.setOnClickListener(v -> onItemClick(data, position, v));
	}
	
	@Override
	public SkinViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_feature_layout, parent, false);
		return new SkinViewHolder(view);
	}
	
	@Override
	public void onBindView(SkinViewHolder holder, ChoiceGroup data, int position, int size) {
		bindFeature(holder, data, position, size);
	}
}
