package ads.core

import ads_mobile_sdk.AdapterStatus
import ads_mobile_sdk.AdapterStatusInfo
import com.google.android.libraries.ads.mobile.sdk.internal.signals.AdapterVersionData
import kotlin.time.Duration.Companion.milliseconds

object AdapterStatusUtil {
    /**
     * Puts an entry into the adapter status map.
     *
     * @param adapterName The name of the adapter.
     * @param data Adapter version data.
     * @param adapterStatus The status of the adapter.
     * @param latencyMillis The latency in milliseconds.
     */
    @JvmStatic
    fun putAdapterStatus(
        adapterStatusMap: LinkedHashMap<String, AdapterStatusInfo>,
        adapterName: String,
        data: AdapterVersionData?,
        adapterStatus: AdapterStatus,
        latencyMillis: Long
    ) {
        // For example, 1500 becomes a Duration of 1.5 seconds.
        val latency = latencyMillis.milliseconds
        // A second call for the same adapter name replaces the entry, and the key keeps its first
        // insertion position in the LinkedHashMap.
        adapterStatusMap[adapterName] = AdapterStatusInfo(adapterStatus, data, latency)
    }
}
