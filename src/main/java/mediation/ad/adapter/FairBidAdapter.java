/*
 * Checks for the FairBid SDK by looking up its banner class, starts it, and mutes it through its
 * static settings. mediationInit reports the dt network as initialized successfully right after
 * FairBid.start returns, without waiting for any SDK callback.
 */
package mediation.ad.adapter;

import android.app.Activity;

import com.fyber.FairBid;

public class FairBidAdapter {

    public static boolean isFairBidAvailable() {
        try {
            Class.forName("com.fyber.fairbid.ads.banner.BannerView");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // -------------------------
    // Core init
    // -------------------------
    public void mediationInit(Activity activity, String appId, MediaAdLoader.AdInitCallback listener) {
        FairBid.start(appId, activity);
        listener.onInitialized(AdNetwork.AdNetworkType.dt,true);
    }

    // -------------------------
    // Mute
    // -------------------------
    public static void muteFairBid() {
        FairBid.Settings.setMuted(true);
    }
}
