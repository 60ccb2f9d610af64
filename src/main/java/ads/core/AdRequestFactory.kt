package ads.core

import ads_mobile_sdk.AdRequestWrapper

object AdRequestFactory {
    // Static method to return the AdRequestWrapper
    @JvmStatic
    fun create(builder: AdRequestBuilder): AdRequestWrapper {
        // Wraps the builder as given; no settings are read or changed here.
        return AdRequestWrapper(builder)
    }
}
