/*
 * Declares the callbacks an ad adapter reports through; a failure carries only a message, not the
 * adapter.
 */
package mediation.ad.adapter;

public interface AdEventListener {
    void onAdLoaded(AdNetwork adapter);
    void onAdShown(AdNetwork adapter);
    void onAdClicked(AdNetwork adapter);
    void onAdClosed(AdNetwork adapter);
    void onAdFailed(String message);
    void onAdRevenue(AdNetwork adapter);

}
