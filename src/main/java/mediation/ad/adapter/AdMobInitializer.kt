/*
 * Starts the app's ad stack on a background coroutine and brings up the AdMob SDK inside it.
 * startInit loads local state, records network and VIP events and fetches settings. For non-VIP
 * users it then calls initializeAdMob when the config asks for it, initializes the other networks
 * through MediaAdLoader and schedules a preload on the main thread. initializeAdMob gives
 * MobileAds a completion callback that routes to onInitializationComplete, which sets
 * MediaAdLoader's admob flags, reports the result and forwards it to the caller's AdInitCallback.
 */
package mediation.ad.adapter

import android.app.Activity
import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mediation.ad.AdClickTracker
import mediation.ad.AdConfig
import mediation.ad.AdConfig2
import mediation.ad.AdDataReporter
import mediation.ad.AdEnvironment
import mediation.ad.AdLog
import mediation.ad.AdSettings2
import mediation.ad.AdUtils
import mediation.ad.NetworkMonitor
import mediation.ad.drainage.DrainageConfigManager

/**
 * AdMob 广告初始化器（Kotlin）
 * - 负责 AdMob SDK 的启动时机与延时逻辑
 * - 与 `MediaAdLoader` 配合完成初始化回调
 */
object AdMobInitializer {

    /**
     * Treats AdMob as ready if at least one adapter reached COMPLETE, so a map with no COMPLETE
     * entry, or an empty map, reports failure.
     */
    private fun onInitializationComplete(
            adInitCallback: MediaAdLoader.AdInitCallback?,
            adConfig: AdConfig2,
            initializationStatus: InitializationStatus
    ) {
        // Set before the adapter scan, so it marks initialization as finished even when no adapter
        // succeeded.
        MediaAdLoader.admobInitFinished = true
        var isSuccess = false

        // 遍历适配器状态
        for ((adapterClass, status) in initializationStatus.adapterStatusMap) {
            val logMessage =
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d, %s",
                            adapterClass,
                            status.description,
                            status.latency,
                            status.initializationState.name
                    )
            Log.e("Ads", logMessage)

            // 关键：只要有一个适配器初始化完成，就标记成功
            if (status.initializationState == AdapterStatus.InitializationState.COMPLETE) {
                // Only ever set to true here, so a failed run leaves any earlier value unchanged.
                MediaAdLoader.admobReady = true
                isSuccess = true
            }
        }

        // 上报结果
        AdDataReporter.getInstance().reportInitResult(AdNetwork.AdNetworkType.admob, isSuccess)

        AdLog.debug("admob onInitializationComplete ready = $isSuccess")

        // 回调
        adInitCallback?.onInitResult(AdNetwork.AdNetworkType.admob, isSuccess)

        // 静音处理
        if (adConfig.muted) {
            MediaAdLoader.applyMuteSetting()
        }
    }

    /**
     * Any exception is logged and swallowed; if initialize itself throws, the completion callback
     * never runs, and adInitCallback gets no AdMob result.
     */
    fun initializeAdMob(
            activity: Activity,
            adConfig: AdConfig2,
            adInitCallback: MediaAdLoader.AdInitCallback?
    ) {
        try {
            // 构建初始化配置
            val config = InitializationConfig.Builder(adConfig.admobAppId).build()

            // 初始化 AdMob SDK
            MobileAds.initialize(activity, config) { status ->
                onInitializationComplete(adInitCallback, adConfig, status)
            }

            if (AdConfig.debugEnabled) {
                // The test device id is the uppercase form of AdUtils.MD5 applied to the device
                // id, and it is registered only when AdConfig.debugEnabled is set.
                val deviceAdIdMd5 = AdUtils.MD5(AdUtils.getDeviceId(activity)).uppercase(Locale.ROOT)
                val testDeviceIds = listOf(deviceAdIdMd5)
                val requestConfiguration =
                        RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
                MobileAds.setRequestConfiguration(requestConfiguration)
            }

            // 静音处理
            if (adConfig.muted) {
                // This has its own try, so a mute failure is only warned about and does not abort
                // the rest of the setup.
                try {
                    MobileAds.setUserMutedApp(true)
                } catch (e: Exception) {
                    AdLog.warn("Failed to mute AdMob: ${e.message}")
                }
            }
        } catch (e: Exception) {
            AdLog.error("Failed to initialize AdMob: ${e.message}", e)
        }
    }

    /**
     * 启动初始化流程：在后台异步执行 SDK 的初始化、调用初始化入口并安排广告加载计划。
     *
     * @param depends 初始化依赖注入接口，用于判断 VIP 等条件。
     * @param context 用于 SDK 初始化与广告调度的 Activity 上下文。
     * @param configuration 广告配置对象，包含是否自动初始化 AdMob 等信息。
     * @param adInitCallback 初始化结果回调，用于接收每个广告平台的就绪状态。
     *
     * 调用典型实现了网络监测、统计缓存加载以及延迟的广告加载流程。
     */
    fun startInit(
            depends: MediaAdLoader.InitDependencies,
            context: Activity,
            configuration: AdConfig2,
            adInitCallback: MediaAdLoader.AdInitCallback?
    ) {
        // The scope is created here and not stored, so nothing can cancel the job; steps run on a
        // Default thread unless switched to Main.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                AdLog.debug("MediaAdLoader init (coroutine)")

                // AdSettings2.init must run before AdSettings2.getInstance().fetchConfig below.
                AdEnvironment.init(context)
                AdSettings2.init(context)
                AdClickTracker.getInstance().loadStats()
                AdDataReporter.getInstance().resetDailyCountsIfNewDay()

                NetworkMonitor(MediaAdLoader.appContext).start()

                // init_network_total counts every run, and exactly one of init_network_no or
                // init_network_yes follows it.
                AdDataReporter.getInstance().sendEvent("init_network_total")
                if (!AdUtils.isNetworkAvailable(context)) {
                    AdDataReporter.getInstance().sendEvent("init_network_no")
                } else {
                    AdDataReporter.getInstance().sendEvent("init_network_yes")
                }

                MediaAdLoader.initStartTime = System.currentTimeMillis()

                // 拉取参数配置
                AdSettings2.getInstance().fetchConfig(context)

                AdDataReporter.getInstance().sendEvent("init_vip_total")
                // VIP users stop here, with no AdMob or network init, no preload and no drainage
                // setup, and initialized is not set by this run.
                if (depends.isVip("")) {
                    // VIP 用户不加载广告
                    AdDataReporter.getInstance().sendEvent("init_vip_yes")
                    return@launch
                }
                AdDataReporter.getInstance().sendEvent("init_vip_no")

                // AdMob is optional per config, while initAdNetworks below runs for every non-VIP
                // user.
                if (configuration.shouldInitAdMob()) {
                    initializeAdMob(context, configuration, adInitCallback)
                }

                MediaAdLoader.initAdNetworks(context, adInitCallback)
                withContext(Dispatchers.Main) {
                    MediaAdLoader.mainHandler.postDelayed({ MediaAdLoader.preloadAds(context, adInitCallback) }, 500)
                }

                MediaAdLoader.onInitFinished()
                // Reached only when no earlier step threw, because an exception anywhere above
                // jumps to the catch.
                MediaAdLoader.initialized = true
                AdLog.debug("MediaAdLoader end (coroutine)")

                // 初始化引流配置管理器
                DrainageConfigManager.getInstance().init()

                if (configuration.muted) {
                    // Mute is also applied here on the main thread, whenever the AdMob completion
                    // callback happens to fire.
                    withContext(Dispatchers.Main) { MediaAdLoader.applyMuteSetting() }
                }
            } catch (e: Exception) {
                AdLog.error("MediaAdLoader init error: ${e.message}", e)
            }
        }
    }
}
