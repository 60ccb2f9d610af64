/*
 * Feeds a banner with feature cards, each inflated from its own layout and filled with a picture
 * and four feature lines taken directly from the FeatureCardItem. Taps are passed to clickListener
 * with the card and its position, and are dropped while no listener is set.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import listener.OnItemClickListener;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.model.FeatureCardItem;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class ProFeatureFoBannerAdapter extends BannerAdapter<FeatureCardItem, SkinViewHolder> {
	
	public OnItemClickListener clickListener = null;
	
	public ProFeatureFoBannerAdapter(List<FeatureCardItem> ds) {
		super(ds);
	}
	
	public final void onItemClick(FeatureCardItem data, int position, View v) {
		if (null != clickListener) {
			clickListener.onItemClick(data, position);
		}
	}
	
	public void bindFeature(SkinViewHolder holder, FeatureCardItem data, int position, int size) {
		holder.setImageResource(R.id.feature_pic, data.picResId);
		holder.setText(R.id.tv_feature1, data.feature1);
		holder.setText(R.id.tv_feature2, data.feature2);
		holder.setText(R.id.tv_feature3, data.feature3);
		holder.setText(R.id.tv_feature4, data.feature4);
		// The click listener is replaced on every bind, so a reused holder reports its current
		// card and position.
		holder.itemView.setOnClickListener(v -> onItemClick(data, position, v));
	}
	
	@Override
	public SkinViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_feature_layout_fo, parent, false);
		return new SkinViewHolder(view);
	}
	
	@Override
	public void onBindView(SkinViewHolder holder, FeatureCardItem data, int position, int size) {
		bindFeature(holder, data, position, size);
	}
}
