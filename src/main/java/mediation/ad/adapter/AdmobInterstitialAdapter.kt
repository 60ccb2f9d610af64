/*
 * Loads one interstitial through the Google Mobile Ads SDK and shows it on request, reporting
 * results to the adapter listener. load stores the listener, builds the request and schedules the
 * SDK load on the main dispatcher, then marks the adapter loaded and starts its timeout. Load
 * callbacks are posted to the loader's main handler and reach reportSuccess or reportFailure.
 * Those record the outcome in AdPreferences under mediaKey, notify the listener and cancel the
 * timeout. initialize can show only the ad kept by a successful load.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mediation.ad.AdConfig
import mediation.ad.AdPreferences

internal class AdmobInterstitialAdapter(context: Context?, key: String, s: String?) :
    BaseAdapter(context, key, s) {

    private var adUnitKey: String = key
    /**
     * Set only in onAdLoaded. It stays null after a failed or pending load, so a show before then
     * does nothing because of the safe call.
     */
    private var ad: InterstitialAd? = null

    override val network: AdNetworkType
        get() = AdNetworkType.admob

    override val mediaKey: String
        get() = "adm_media_interstitial"

    override fun load(context: Context, count: Int, listener: AdListener) {
        val isDebug = AdConfig.debugEnabled
        if (isDebug) {
            // In debug mode the configured key is overwritten with a fixed unit id. The field is
            // replaced, not shadowed, so every later load of this instance also uses that id.
            adUnitKey = "ca-app-pub-3940256099942544/1033173712"
        }
        this@AdmobInterstitialAdapter.listener = listener

        val adRequest = AdRequest.Builder(adUnitKey).build()
        // launch only schedules the SDK call. markLoaded and startTimeout below therefore run
        // before InterstitialAd.load is reached.
        GlobalScope.launch(Dispatchers.Main) {
            InterstitialAd.load(
                adRequest,
                object : AdLoadCallback<InterstitialAd> {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        // The ad was loaded successfully.

                        ad = interstitialAd
                        ad?.setAdEventCallback(object : InterstitialAdEventCallback {
                            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                                // Called when the ad failed to show.
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when the ad showed full screen content.
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Called when the ad dismissed full screen content.
                            }

                            override fun onAdImpression() {
                                // Called when an impression is recorded for the ad.
                            }

                            override fun onAdClicked() {
                                // Called when a click is recorded for the ad.
                                dispatchLoaded()
                            }
                        })
                        // The success path is posted to the main handler rather than run inline.
                        // Preference writes and listener calls happen there, in post order with
                        // failures.
                        onLoadSuccess(this@AdmobInterstitialAdapter)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        val code = adError.code
                        // The SDK error code is passed as its integer value together with the
                        // message. reportFailure joins them as "code_message", so code 7 with
                        // message "x" becomes "7_x".
                        val message = adError.message

                        // Handle the error.
                        onLoadFailed(this@AdmobInterstitialAdapter, code.value, message)
                    }
                })
        }

        markLoaded()
        startTimeout()
    }

    override fun initialize(activity: Activity, scenes: String) {
        setScene(scenes)
        onViewAttached(null)

        // Shows the ad kept from the last successful load. If nothing loaded, the call is skipped.
        ad?.show(activity)
        dispatchClick()
    }

    companion object {
        /**
         * Clears the loaded flag for mediaKey only when an app context is available. It always
         * notifies the listener, shows a toast only in debug mode, and cancels the timeout so it
         * cannot also fire after the failure.
         */
        private fun reportFailure(i: Int?, s: String?, admobInterstitialAdapter: AdmobInterstitialAdapter) {
            val errorMessage = "${i}_$s"
            MediaAdLoader.appContext()?.let {
                AdPreferences.get(it).setLoaded(admobInterstitialAdapter.mediaKey, false)
            }

            admobInterstitialAdapter.dispatchFailed(errorMessage)
            if (AdConfig.debugEnabled) {
                Toast.makeText(MediaAdLoader.appContext(), errorMessage, Toast.LENGTH_SHORT).show()
            }
            admobInterstitialAdapter.cancelTimeout()
        }

        private fun reportSuccess(admobInterstitialAdapter: AdmobInterstitialAdapter) {
            // Marks mediaKey as loaded in preferences. With no app context this step is skipped,
            // but the listener is still notified.
            MediaAdLoader.appContext()?.let {
                AdPreferences.get(it).setLoaded(admobInterstitialAdapter.mediaKey, true)
            }
            admobInterstitialAdapter.cpm = System.currentTimeMillis()
            admobInterstitialAdapter.dispatchImpression()
            admobInterstitialAdapter.cancelTimeout()
        }

        private fun onLoadSuccess(admobInterstitialAdapter: AdmobInterstitialAdapter) {
            MediaAdLoader.mainHandler().post {
                reportSuccess(admobInterstitialAdapter)
            }
        }

        private fun onLoadFailed(admobInterstitialAdapter: AdmobInterstitialAdapter, i: Int?, s: String?) {
            MediaAdLoader.mainHandler().post {
                reportFailure(i, s, admobInterstitialAdapter)
            }
        }
    }

    init {
        // The timeout for this adapter is 20000 ms, i.e. 20 seconds, counted from startTimeout in
        // load.
        timeoutMillis = 20000
    }
}
