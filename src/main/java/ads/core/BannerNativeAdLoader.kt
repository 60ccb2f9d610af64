/*
 * Turns a loaded ya1 banner into a successful native-ad load result. It places banner.k inside a
 * new hr2 sized by banner.k() and built on the main thread. When called from another thread, it
 * switches to the UI coroutine context taken from fb0.w. It then pairs the banner and its
 * container in bl.
 */
package ads.core

import ads_mobile_sdk.bl
import ads_mobile_sdk.fb0
import ads_mobile_sdk.gt0
import ads_mobile_sdk.hr2
import ads_mobile_sdk.ya1
import android.content.Context
import android.os.Looper
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoadResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** Wraps a banner ad view into a banner result of a native ad load. */
class BannerNativeAdLoader {
  /**
   * Throws IllegalStateException when gt0.b is set, and suspends only when called off the main
   * looper.
   */
  suspend fun loadBannerAd(banner: ya1): NativeAdLoadResult {
    if (gt0.b) {
      throw IllegalStateException(
          "The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again."
      )
    }
    val uiContext =
        (gt0.a.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.")
                as fb0)
            .w
            .get() as CoroutineContext
    val adView: hr2

    // The view has to be built on the main thread.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      val size: AdSize = banner.k()
      val context: Context = banner.k.context
      adView = hr2(context, size)
      adView.addView(banner.k)
    } else {
      // withContext suspends until the block has run on uiContext and returns the hr2 it built
      // there.
      adView =
          withContext(uiContext) {
            val size: AdSize = banner.k()
            val context: Context = banner.k.context
            hr2(context, size).also { it.addView(banner.k) }
          }
    }

    val nativeAd = bl(banner, adView)
    return NativeAdLoadResult.BannerAdSuccess(nativeAd)
  }
}
