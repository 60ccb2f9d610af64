/*
 * Creates a mediation adapter by reflection from a class name and wraps it as an RTB, mediation or
 * legacy adapter. The choice depends on the flags, the request type and the interfaces the
 * instance implements, and any failure yields null.
 */
package ads.core

import ads_mobile_sdk.AdapterWrapper
import ads_mobile_sdk.LegacyAdapterWrapper
import ads_mobile_sdk.MediationAdapterWrapper
import ads_mobile_sdk.RequestType
import ads_mobile_sdk.RtbAdapterWrapper
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdapter
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationNativeAdapter
import com.google.android.gms.ads.mediation.rtb.RtbAdapter

class AdapterFactory {

    fun createAdapter(
        adapterClassName: String,
        isRtbAdapter: Boolean = false,
        disableDefaultMediationWrapper: Boolean = false,
        requestType: RequestType = RequestType.UNKNOWN
    ): AdapterWrapper? {
        return try {
            // The class needs an accessible no-argument constructor; if it has none, the exception
            // is caught below and null is returned.
            val adapterClass = Class.forName(adapterClassName)
            val adapterInstance = adapterClass.getDeclaredConstructor().newInstance()

            when {
                // When isRtbAdapter is true, a class that is not an RtbAdapter gives null, and the
                // later branches are not tried.
                isRtbAdapter -> if (adapterInstance is RtbAdapter) RtbAdapterWrapper(adapterInstance) else null
                adapterInstance is MediationAdapter &&
                    !disableDefaultMediationWrapper &&
                    (
                        (requestType == RequestType.BANNER && adapterInstance is MediationBannerAdapter) ||
                        (requestType == RequestType.INTERSTITIAL && adapterInstance is MediationInterstitialAdapter) ||
                        (requestType == RequestType.NATIVE && adapterInstance is MediationNativeAdapter)
                    ) -> MediationAdapterWrapper(adapterInstance)
                // For example, a MediationAdapter loaded with the default UNKNOWN request type
                // lands here, and it is wrapped only if it also implements Adapter.
                adapterInstance is Adapter -> LegacyAdapterWrapper(adapterInstance)
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }
}
