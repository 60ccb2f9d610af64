/*
 * Serves a cross-promotion entry, a DrainageApp, as an ad. load picks the first app from a list
 * that is refreshed from DrainageConfigManager at most once a day, or sooner after a newer config,
 * and cached per networkName in AdSharedPrefImpl. createView inflates a layout from AdConfig3 ids,
 * fills it from that app and records it as shown. A click opens the app, its store page or a web
 * link, then reports the click.
 */
package mediation.ad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mediation.ad.AdConfig3;
import mediation.ad.AdSharedPrefImpl;
import mediation.ad.drainage.DrainageApp;
import mediation.ad.drainage.DrainageConfig;
import mediation.ad.drainage.DrainageConfigManager;
import mediation.ad.drainage.DrainageIntents;

public class DrainageAdapter extends BaseAdAdapter {

	public DrainageApp drainageApp;

	public DrainageAdapter(Context context, String appId, String placementId) {
		super(context, appId, placementId);
	}

	public static DrainageApp getDrainageApp(DrainageAdapter adapter) {
		return adapter.drainageApp;
	}

	@Override
	public AdNetwork.AdNetworkType getNetwork() {
		return AdNetwork.AdNetworkType.drainage;
	}

	@Override
	public String getMediaKey() {
		return "drainage";
	}

	/**
	 * Requires a prior successful load, since drainageApp is dereferenced throughout;
	 * config.priority is the layout id, and cacheSize, maxAttempts, timeoutMs, frequencyCap and
	 * expiryMs are the ids of the button, title, description, icon and image views.
	 */
	@Override
	public View createView(final Context context, AdConfig3 config) {
		View view = LayoutInflater.from(context).inflate(config. priority, null);

		// Button text from the drainageApp, "GO" if it has none
		TextView button = view.findViewById(config.cacheSize);
		if (button != null) {
			if (!TextUtils.isEmpty(drainageApp.getButton())) {
				button.setText(drainageApp.getButton());
			} else {
				button.setText("GO");
			}
		}

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Launch intent if app
				// See if app is installed on device
				boolean installed = DrainageIntents.isAppInstalled(context, getDrainageApp(DrainageAdapter.this).getPkg());
				// Types other than app and web open nothing, but the click is still dispatched.
				if ( getDrainageApp(DrainageAdapter.this).getType().equals("app")) {
					if (installed) {
						DrainageIntents.launchApp(context,  getDrainageApp(DrainageAdapter.this).getPkg());
					} else {
						DrainageIntents.openStore(context,  getDrainageApp(DrainageAdapter.this).getPkg(), adUnitId );
					}
					// Otherwise launch browser
				} else if ( getDrainageApp(DrainageAdapter.this).getType().equals("web")) {
					DrainageIntents.openLink(context,  getDrainageApp(DrainageAdapter.this).getLink());
				}

				dispatchClick();
			}
		});



		// Set title and description
		TextView title = view.findViewById(config. maxAttempts);
		title.setText(drainageApp.getTitle());
		TextView description = view.findViewById(config. timeoutMs);
		description.setText(drainageApp.getDescription());

		// Set icon and image
		View iconView = view.findViewById(config. frequencyCap);
		View imageView = view.findViewById(config. expiryMs);

		// if icon and image share the same view id, only use the icon

		if (config.frequencyCap > 0 && config.frequencyCap == config.expiryMs) {
			if (iconView != null) {
				drainageApp .showInImageView((ImageView) iconView, drainageApp.getIcon());
			}
		} else {
			if (imageView != null) {
				drainageApp .showInImageView((ImageView) imageView, drainageApp.getImage());
			}
			if (iconView != null) {
				drainageApp .showInImageView((ImageView) iconView, drainageApp .getIcon());
			}
		}
		// The shown app is recorded on every createView call, keyed by networkName.
		AdSharedPrefImpl.getInstance().setShownDrainageApp(networkName,drainageApp);

		return view;
	}

	@Override
	public void load(Context context,int requestId, AdEventListener listener) {
		this.listener = listener;
		startTimeout();

		List<DrainageApp> drainageAppList = null;

		long lastUpdatedTime = AdSharedPrefImpl.getInstance().getDrainageUpdateTime(networkName);
		// Refreshes when the config was updated after the last drainage refresh or more than 24
		// hours (86,400,000 ms) have passed; for example, a refresh 1,000 ms ago with no newer
		// config reads the cached list instead.
		if (AdSharedPrefImpl.getInstance().getConfigUpdateTime() > lastUpdatedTime
				|| System.currentTimeMillis() - lastUpdatedTime > (1000 * 60 * 60 * 24)) {

			DrainageConfig config = DrainageConfigManager.getInstance().getConfig();

			// With a null config the list stays null and the cache is not read, so the load ends
			// in NO_FILL; the update time advances only when a config was found.
			if (config != null) {
				drainageAppList = config.getDrainageAppList();
				AdSharedPrefImpl.getInstance().setDrainageAppList(networkName, drainageAppList);
				AdSharedPrefImpl.getInstance().setDrainageUpdateTime(networkName, System.currentTimeMillis());
			}

		} else {
			// if the current time is less than 24 hours after updated time, load from
			// shared preferences if it's available

			drainageAppList = AdSharedPrefImpl.getInstance().getDrainageAppList(networkName);
		}

		// Use the first drainageApp of the list
		if (drainageAppList != null && drainageAppList.size() > 0) {
			// Preloads both icon and image for createView; the load finishes synchronously here,
			// so the timeout started above is cancelled on either outcome.
			drainageApp = drainageAppList.get(0);
			drainageApp.preload(drainageApp.getIcon());
			drainageApp.preload(drainageApp.getImage());
			cpm = System.currentTimeMillis();
			dispatchImpression();
			cancelTimeout();
		} else {
			dispatchFailed("NO_FILL");
			cancelTimeout();
		}

	}

	/**
	 * Holds no resources, so there is nothing to release.
	 */
	@Override
	public void destroy() {}
}
