/*
 * MREC adapter with a separate media key; load only delegates to LovinMrecAdapter, so the refresh
 * loop and visibility rules are inherited unchanged.
 */
package mediation.ad.adapter

import android.content.Context

class LovinMrecNoRefreshAdapter(
    context: Context,
    adUnitId: String,
    adType: String
) : LovinMrecAdapter(context, adUnitId, adType) {
    companion object {
        const val MEDIA_KEY = "lovin_media_norefresh_mrec"
    }

    override fun getMediaKey() = MEDIA_KEY

    override fun load(context: Context, retries: Int, listener: AdEventListener) {
        super.load(context, retries, listener)
    }

}
