/*
 * A function object that hands a MultiFormatAd to the shared result processor and returns its
 * AdLoadResult.
 */
package ads.core

import ads_mobile_sdk.AdProcessors
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadResult

class MultiFormatAdFunction : (MultiFormatAd) -> AdLoadResult {
    override fun invoke(multiFormatAd: MultiFormatAd): AdLoadResult =
        AdProcessors.resultProcessor.processMultiFormatAd(multiFormatAd)
}
