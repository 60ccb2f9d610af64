package topics

import adservices.BackCompatLoader
import adservices.ServiceVersions
import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi31Ext9Impl
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext4Impl
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext5Impl

/** TopicsManager provides methods for SDKs to get user topics of interest. */
abstract class TopicsManager {
    /** Get user topics for ads personalization. */
    abstract suspend fun getTopics(request: GetTopicsRequest): GetTopicsResponse

    companion object {
        /** Factory method for creating [TopicsManager] instance. */
        /** 于运行时根据设备与可用扩展能力选择合适的实现（API 33 扩展优先，其次 31 扩展，否则为空）。 */
        fun create(context: Context): TopicsManager? {
            val apiVersion = ServiceVersions
            // Checked in order: adServices 5 or above, then exactly 4, then extServices 9 or
            // above. Returns null when none applies, so callers must handle a missing manager.
            return when {
                apiVersion.adServicesVersion() >= 5 -> TopicsManagerApi33Ext5Impl(context)
                apiVersion.adServicesVersion() == 4 -> TopicsManagerApi33Ext4Impl(context)
                apiVersion.extServicesVersion() >= 9 -> {
                    // The Ext9 implementation is supplied as a lambda to BackCompatLoader rather
                    // than constructed directly.
                    BackCompatLoader.getManager(context, "TopicsManager") {
                        TopicsManagerApi31Ext9Impl(context,)
                    }
                }
                else -> null
            }
        }
    }
}
