/*
 * Declares a web-view-backed ad that adds nothing to BaseAd and passes its eleven constructor
 * arguments on in the same order. The web view is an Optional, so the ad can be built without one.
 */
package ads.core

import ads_mobile_sdk.AdConfiguration
import ads_mobile_sdk.AdEventEmitter
import ads_mobile_sdk.BaseAd
import ads_mobile_sdk.CommonConfiguration
import ads_mobile_sdk.DelegatingAdListener
import ads_mobile_sdk.PhantomReferences
import ads_mobile_sdk.PlacementIdWrapper
import ads_mobile_sdk.SafeBrowsingManager
import ads_mobile_sdk.TraceMetaSet
import java.util.Optional

class WebAdImpl(
    adId: String,
    adConfiguration: AdConfiguration,
    commonConfiguration: CommonConfiguration,
    traceMetaSet: TraceMetaSet,
    webView: Optional<IWebView>,
    adEventEmitter: AdEventEmitter,
    delegatingAdListener: DelegatingAdListener,
    fullScreenAdPresenter: FullScreenAdPresenter,
    phantomReferences: PhantomReferences,
    safeBrowsingManager: SafeBrowsingManager,
    placementIdWrapper: PlacementIdWrapper
) : BaseAd(
    adId,
    adConfiguration,
    commonConfiguration,
    traceMetaSet,
    webView,
    adEventEmitter,
    delegatingAdListener,
    fullScreenAdPresenter,
    phantomReferences,
    safeBrowsingManager,
    placementIdWrapper
)
