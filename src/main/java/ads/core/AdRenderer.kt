/*
 * Declares a renderer that adds no behavior of its own and only passes its sixteen constructor
 * arguments to BaseAdRenderer, in the order the base class takes them.
 */
package ads.core

import ads_mobile_sdk.AdConfiguration
import ads_mobile_sdk.AppSettings
import ads_mobile_sdk.BaseAdRenderer
import ads_mobile_sdk.CommonConfiguration
import ads_mobile_sdk.CsiTicker
import ads_mobile_sdk.HtmlUtil
import ads_mobile_sdk.PlacementIdWrapper
import ads_mobile_sdk.RequestType
import ads_mobile_sdk.ServerTransaction
import ads_mobile_sdk.TraceMetaSet
import ads_mobile_sdk.WebViewFactory
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest
import kotlinx.coroutines.CoroutineScope

/**
 * The placement id wrapper is resolved once, by calling placementIdWrapperProvider.get() while the
 * object is built. The ad component provider is passed on unresolved, so BaseAdRenderer decides
 * when to obtain an AdComponent.
 */
class AdRenderer(
    adLoadAndroidId: Int,
    adLoadId: Long,
    baseRequest: BaseRequest,
    adConfiguration: AdConfiguration,
    appSettings: AppSettings,
    commonConfiguration: CommonConfiguration,
    requestType: RequestType,
    serverTransaction: ServerTransaction,
    traceMetaSet: TraceMetaSet,
    csiTicker: CsiTicker,
    htmlUtil: HtmlUtil,
    webViewFactory: WebViewFactory,
    renderId: String,
    adComponentProvider: ComponentProvider<AdComponent>,
    placementIdWrapperProvider: ComponentProvider<PlacementIdWrapper>,
    uiScope: CoroutineScope
) : BaseAdRenderer(
    adComponentProvider,
    csiTicker,
    webViewFactory,
    uiScope,
    htmlUtil,
    appSettings,
    traceMetaSet,
    baseRequest,
    requestType,
    adLoadId,
    adLoadAndroidId,
    adConfiguration,
    commonConfiguration,
    serverTransaction,
    renderId,
    placementIdWrapperProvider.get()
)
