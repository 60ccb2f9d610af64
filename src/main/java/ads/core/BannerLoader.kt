/*
 * Starts banner ad loads, either from a request or from a response string that has already been
 * fetched. Both entry points follow the same order. They refuse to run if gt0.b is set, take uc1
 * from the fb0 held by gt0.a, check the flag again and take fb0.c. They then build a per-load
 * object around fb0.c, wrap it with the caller's callback, hand that to uc1.a, and return the
 * rf.g_2 that the built object supplies.
 */
package ads.core

import ads_mobile_sdk.dr2
import ads_mobile_sdk.ed0
import ads_mobile_sdk.fb0
import ads_mobile_sdk.gd0
import ads_mobile_sdk.gt0
import ads_mobile_sdk.nl2
import ads_mobile_sdk.uc1
import ads_mobile_sdk.vk
import ads_mobile_sdk.yk
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback

/** Helper functions for banner ads. */
abstract class BannerLoader {
  companion object {
    @JvmStatic
    fun loadBannerAd(
        adRequest: BannerAdRequest,
        adLoadCallback: AdLoadCallback,
        isAppStartupScoBanner: Boolean,
    ): rf.g_2 {
      // Throws before gt0.a is touched whenever gt0.b is set; the same check guards each later
      // fetch from gt0.a.
      if (gt0.b) {
        throw IllegalStateException(
            "The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again."
        )
      }
      val holder = gt0.a
      val loader =
          (holder.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.")
                  as fb0)
              .T2
              .get() as uc1
      // The flag is read again, so a stop that happens after uc1 was obtained ends the call before
      // any load is queued.
      if (gt0.b) {
        throw IllegalStateException(
            "The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again."
        )
      }
      val component =
          (holder.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.")
                  as fb0)
              .c
      // The request is passed twice, once in second position and once as the last argument, and
      // BANNER fixes the format.
      val banner = gd0(component, adRequest, dr2.BANNER, false, false, adRequest)
      // The job is handed to uc1.a before banner.j is read, so the returned value is obtained only
      // after submission.
      loader.a(vk(banner, adLoadCallback, isAppStartupScoBanner, null) as df.l_2)
      return banner.j.get() as rf.g_2
    }

    @JvmStatic
    fun loadBannerAdFromResponse(
        adResponse: String,
        adLoadCallback: AdLoadCallback,
    ): rf.g_2 {
      if (gt0.b) {
        throw IllegalStateException(
            "The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again."
        )
      }
      val holder = gt0.a
      val loader =
          (holder.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.")
                  as fb0)
              .T2
              .get() as uc1
      if (gt0.b) {
        throw IllegalStateException(
            "The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again."
        )
      }
      val component =
          (holder.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.")
                  as fb0)
              .c
      val banner = ed0(component, dr2.BANNER, adResponse, false)
      // The nl2 taken from ed0 stands in for the request as yk's input; yk, unlike vk, gets no
      // startup flag.
      val response = banner.i.get() as nl2
      loader.a(yk(response, adLoadCallback, null) as df.l_2)
      return banner.h.get() as rf.g_2
    }
  }
}
