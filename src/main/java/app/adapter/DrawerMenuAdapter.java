/*
 * Builds the navigation drawer list: a header inflated with an icon, no default footer, and
 * content rows described by index triples. The first value of a triple picks the view type, the
 * second gives the icon and the third the title. Type 2 rows read their title from the pet manager
 * at bind time. The holder of the last bound type 1 row is kept in premiumHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.adapter.HeaderFooterAdapter;
import com.lanleno.activity.ProSpecialBaseActivity;
import com.lanleno.model.IndexTriple;

import app.billing.BillingHelper;
import app.pet.PetManager;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class DrawerMenuAdapter extends HeaderFooterAdapter {
	/**
	 * Stored so the icon can be applied when the header view is created, even if it was set
	 * earlier.
	 */
	public int headerIconRes;
	public AdapterViewHolder headerHolder;
	public AdapterViewHolder premiumHolder;
	
	public DrawerMenuAdapter(@DrawableRes int icon) {
		super();
		setHeaderIconRes(icon);
	}
	
	@Override
	public int getContentItemViewType(int i) {
		IndexTriple data = (IndexTriple) getItem(i);
		return data.getFirst();
	}
	
	@Override
	public View getDefaultFooterView(Context context, ViewGroup parent) {
		return null;
	}
	
	@Override
	public View getDefaultHeaderView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.drawer_header, parent, false);
		// The holder is kept so setHeaderIconRes can update the picture once the header exists.
		headerHolder = new AdapterViewHolder(view);
		headerHolder.setImageResource(R.id.drawer_header_pic, headerIconRes);
		return view;
	}
	
	@Override
	public int getItemLayoutId(int pos) {
		// Values of zero or below select the separator-line layout; any other value selects the
		// menu-row layout.
		if (pos <= 0) {
			return R.layout.drawer_item_line;
		}
		return R.layout.drawer_item_menu;
	}
	
	/**
	 * Stores the icon and applies it at once if the header is already inflated; before that,
	 * getDefaultHeaderView uses the stored value.
	 */
	public void setHeaderIconRes(@DrawableRes int res) {
		headerIconRes = res;
		if (headerHolder != null) {
			headerHolder.setImageResource(R.id.drawer_header_pic, headerIconRes);
		}
	}
	
	@Override
	public void onBindContentViewHolder(@NonNull AdapterViewHolder vh, int i) {
		IndexTriple data = (IndexTriple) getItem(i);
		if (data.getFirst() == 1) {
			if (BillingHelper.isYearlyActive() || BillingHelper.hasLifetimePurchase()) {
				vh.setText(R.id.drawer_item_title, R.string.common_upgrade_premium);
			} else if (ProSpecialBaseActivity.hasLoyal1Record()) {
				vh.setText(R.id.drawer_item_title, R.string.common_special_offer);
			} else {
				vh.setText(R.id.drawer_item_title, data.getThird());
			}
		}
		if (data.getFirst() == 2) {
			// The pet row title is fetched from the pet manager on every bind instead of being
			// read from the triple.
			String petLandStr = PetManager.getInstance().getPetLandTitle(vh.getContext());
			vh.setText(R.id.drawer_item_title, petLandStr);
		} else {
			vh.setText(R.id.drawer_item_title, data.getThird());
		}
		vh.setImageResource(R.id.drawer_item_icon, data.getSecond());
		setItemCLickListener(vh, data, i);
		if (data.getFirst() == 1) {
			premiumHolder = vh;
		}
		// The dot indicator is hidden on every bind, so a recycled row does not carry it over.
		vh.setVisible(R.id.drawer_item_point, false);
	}
	
	@Override
	public void onBindHeaderViewHolder(@NonNull AdapterViewHolder vh, int i) {
		super.onBindHeaderViewHolder(vh, i);
	}
	
	@Override
	public void onViewRecycled(@NonNull AdapterViewHolder vh) {
		super.onViewRecycled(vh);
		if (vh != premiumHolder) {
			premiumHolder = null;
		}
	}
}
