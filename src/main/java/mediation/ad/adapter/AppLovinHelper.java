/*
 * Wraps AppLovin setup: a class lookup that tells whether the SDK is on the classpath, an
 * initialization that reports back through AppLovinInitListener, and a mute call on the SDK
 * settings.
 */
package mediation.ad.adapter;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public class AppLovinHelper {
    public static boolean isAppLovinAvailable() {
        try {
            Class.forName("com.applovin.sdk.AppLovinSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // -------------------------
    // Core init
    // -------------------------
    public void mediationInit2(Activity activity, MediaAdLoader.AdInitCallback listener) {

        // Builds the initialization config with the SDK key and selects the max mediation
        // provider.
        AppLovinSdkInitializationConfiguration config =
                AppLovinSdkInitializationConfiguration.builder(
                                "YOUR_APPLOVIN_SDK_KEY"
                        )
                        .setMediationProvider("max")
                        .build();

        // Initialization is asynchronous; the caller's callback runs only when AppLovin invokes
        // the listener's onSdkInitialized.
        AppLovinSdk.getInstance(activity).initialize(
                config,
                new AppLovinInitListener(activity, listener)
        );
    }


    // -------------------------
    // Mute / Unmute
    // -------------------------
    public void muteAppLovin(Context context) {
        AppLovinSdk.getInstance(context)
                .getSettings()
                .setMuted(true);
    }
}
