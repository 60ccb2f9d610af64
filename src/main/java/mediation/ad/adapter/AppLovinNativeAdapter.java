/*
 * Loads and renders AppLovin MAX native ads through one reusable MaxNativeAdLoader. load registers
 * a listener that stores the loaded MaxAd and reports an impression, or clears it and reports
 * failure, and both paths stop the timeout. createView then renders the stored ad into a view
 * built from an AdConfig3 whose fields serve as layout and view ids. destroy releases the ad
 * before the loader.
 */
package mediation.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import mediation.ad.AdConfig;
import mediation.ad.AdConfig3;

public class AppLovinNativeAdapter extends BaseAdAdapter implements  MaxAdRevenueListener {

	public MaxNativeAdLoader nativeLoader;
	public MaxAd maxAd;
	public MaxNativeAdView nativeView;

	public AppLovinNativeAdapter(Context context, String appId, String placementId) {
		super(context, appId, placementId);
	}

	/**
	 * Uses the caller's config if given, otherwise the default for this placement; priority,
	 * maxAttempts, timeoutMs, frequencyCap, retryDelayMs, impressionLimit and preloadCount are
	 * passed to the binder as the layout and view ids. The result is kept in nativeView as well as
	 * returned.
	 */
	public final MaxNativeAdView buildNativeView(Activity activity, AdConfig3 custom) {
		AdConfig3 def = MediaAdLoader.getDefaultAdConfig(getPlacementId());

		AdConfig3 config = custom != null ? custom : def;

		MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(config. priority)
				.setTitleTextViewId(config. maxAttempts)
				.setBodyTextViewId(config.timeoutMs)
				.setIconImageViewId(config.frequencyCap)
				.setMediaContentViewGroupId(config.retryDelayMs)
				.setOptionsContentViewGroupId(config.impressionLimit)
				.setCallToActionButtonId(config.preloadCount)
				.build();
		nativeView = new MaxNativeAdView(null,binder, activity);
		return nativeView;
	}

	@Override
	public AdNetwork.AdNetworkType getNetwork() {
		// Once an ad has loaded, the network is resolved from the name MAX reports for that ad's
		// source; before that, lovin is returned.
		if (maxAd != null)
			return resolveNetwork(maxAd.getNetworkName());

		return AdNetwork.AdNetworkType.lovin; // fallback utama
	}

	@Override
	public String getMediaKey() { return "lovin_media";
	}

	@Override
	public View createView(Context context, AdConfig3 config) {
		// Only an Activity context renders; any exception during render or view lookup leaves
		// nativeView null, so the caller gets null rather than a half-built view.
		if (context instanceof Activity) {
			try {
				nativeLoader.render(buildNativeView(((Activity)context),config), maxAd);
				nativeView.findViewById(config.preloadCount).setVisibility(View.VISIBLE);
				nativeView.findViewById(config.cacheSize).setVisibility(View.INVISIBLE);
			} catch (Exception e) {
				nativeView = null;
			}
		}
		return  nativeView;
	}

	@Override
	public void load(Context context,int requestId, AdEventListener listener) {
		this.listener = listener;

		// A non-Activity context fails at once; in debug mode a RuntimeException is also thrown
		// after the failure is dispatched.
		if (!(context instanceof Activity)) {
			listener.onAdFailed("No activity context found!");
			if (AdConfig.debugEnabled)
				throw new RuntimeException("applovin interstitial need activity context !");
			return;
		}

		if (AdConfig.debugEnabled)
		buildNativeView((Activity) context,null);

		// The loader is created once and reused by later loads until destroy clears it.
		if(nativeLoader == null) {
			nativeLoader = new MaxNativeAdLoader(super.adUnitId, ((Activity) context));
		}

		nativeLoader.setNativeAdListener(new MaxNativeAdListener() {
			@Override
			public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
				maxAd = ad ;
				// cpm receives the load time in milliseconds from currentTimeMillis.
				cpm = System.currentTimeMillis();
				dispatchImpression();
				cancelTimeout();
			}

			// Failure clears maxAd, stops the timeout and dispatches the failure.
			@Override
			public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
				maxAd = null;
				cancelTimeout();
				dispatchFailed(error.getMessage());
			}
		});


		nativeLoader.loadAd();
		markLoaded();
		startTimeout();
	}

	@Override
	public void onAdRevenuePaid(MaxAd ad) {}

	@Override
	public void destroy() {
		if (nativeLoader != null) {
			// The loaded ad is destroyed through the loader, so this must happen before the loader
			// itself is destroyed and nulled.
			if (maxAd != null)
				nativeLoader.destroy(maxAd);
			nativeLoader.destroy();
			nativeLoader = null;
		}
		maxAd = null;
		nativeView = null;
	}

}
