/*
 * Gives every AdEventListener callback an empty body, so a listener can extend it and override
 * only the events it needs.
 */
package mediation.ad.adapter;

// ---------------- Base listener ----------------
 public abstract class AdListenerAdapter implements AdEventListener {

    @Override public void onAdLoaded(AdNetwork network)  {}
    @Override public void onAdShown(AdNetwork network)  {}
    @Override public void onAdClicked(AdNetwork network)   {}
    @Override public void onAdClosed(AdNetwork network)  {}
    @Override public void onAdFailed(String message )  {}
    @Override public void onAdRevenue(AdNetwork network) {}
}
