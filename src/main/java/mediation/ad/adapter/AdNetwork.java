/*
 * Defines what each ad source adapter must offer: setup, a load that reports to an
 * AdEventListener, view creation from an AdConfig3, identifying keys, a timeout, muting and
 * teardown.
 */
package mediation.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import mediation.ad.AdConfig3;

public interface AdNetwork {

	//initialize needed resource for this network
	void initialize(Activity activity, String adUnitId);

	void load(Context context,int requestId, AdEventListener listener);

	AdNetworkType getNetwork();
	View createView(Context context, AdConfig3 config);

	String getPlacementId();
	String getMediaKey();
	String getTitle();

	long getTimeout();

	void setMuted(boolean muted);
	void destroy();

	enum AdNetworkType{
		admobh,
		admob,
		fb,
		lovin,
		dt,
		drainage,
		;

		/**
		 * Returns a new array on each call, in declaration order.
		 */
		public static AdNetworkType[] allNetworks() {
			return new AdNetworkType[]{ admobh, admob, fb, lovin, dt, drainage };
		}
	}

}
