/*
 * Bridges AppLovin's initialization callback to the loader's AdInitCallback, reporting the lovin
 * network as initialized with success true whatever the returned configuration holds.
 */
package mediation.ad.adapter;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public  final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    public final Activity activity;
    public final MediaAdLoader.AdInitCallback listener;

    public AppLovinInitListener(
            Activity activity,
            MediaAdLoader. AdInitCallback listener
    ) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        listener.onInitialized(AdNetwork.AdNetworkType.lovin, true);
    }
}
