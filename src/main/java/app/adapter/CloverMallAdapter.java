/*
 * Binds each clover pack in the mall list. The second row is marked hot and the second-to-last row
 * best. Each row then shows either a daily free-claim state or a price, and taps go through the
 * base adapter's click listener.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.database.clover.CloverManager;
import com.lanleno.model.ProductSkuHolder;

import app.intent.ScreenUtils;
import app.intent.StringUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class CloverMallAdapter extends SkinBaseAdapter {
	
	@Override
	public int getItemLayoutId(int index) {
		return R.layout.mall_item_clover;
	}
	
	@Override
	public void onBindSkinViewHolder(@NonNull SkinViewHolder holder, int i) {
		holder.setVisible(R.id.clover_hot, i == 1);
		// Best is the second-to-last row: with 5 items it is index 3, and a one-item list gives
		// -1, so no row gets the badge.
		boolean itemBest = (mDataList.size() - 2) == i;
		holder.setVisible(R.id.iv_best, itemBest);
		if (itemBest) {
			ImageView bestView = (ImageView) holder.findView(R.id.iv_best);
			// The best badge tilts 60 degrees in right-to-left layouts and -15 degrees otherwise.
			bestView.setRotation(ScreenUtils.isRtl(bestView) ? 60f : -15f);
		}
		ProductSkuHolder data = (ProductSkuHolder) getItem(i);
		String detailTitle = data.getDetailTitle();
		holder.setImageResource(R.id.mall_clover_icon, data.getItemType());
		holder.setText(R.id.mall_clover_count, StringUtils.format("%d", data.getRate()));
		// An empty SKU marks the free pack, which swaps the price frame for the claim frame.
		boolean isFree = data.getSku().isEmpty();
		holder.setVisible(R.id.fl_free, isFree);
		holder.setVisible(R.id.fl_price, !isFree);
		if (isFree) {
			// On a free pack, the claim button or the done mark is shown depending on whether
			// today's claim is still available.
			boolean isEnable = CloverManager.getInstance().canClaimToday();
			holder.setVisible(R.id.mall_clover_free, isEnable);
			holder.setVisible(R.id.iv_done, !isEnable);
		} else {
			// Until a price title has been loaded, the button shows the loading text rather than
			// an empty label.
			holder.setTextAlwaysShow(R.id.mall_clover_price,
					detailTitle.isEmpty() ? holder.getString(R.string.loading_price) : detailTitle);
		}
		setItemCLickListener(holder, data, i);
	}
}
