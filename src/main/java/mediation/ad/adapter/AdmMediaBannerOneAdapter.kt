/*
 * AdMob banner adapter with its own media key that, before every load, marks this placement as
 * requested in MediaAdLoader.requestedAdMap.
 */
package mediation.ad.adapter

import android.content.Context

class AdmMediaBannerOneAdapter(
    context: Context,
    adUnitId: String,
    adType: String,
    placementTag: String
) : AdmobBannerAdapter(context, adUnitId, adType, placementTag) {

    companion object {
        const val MEDIA_KEY = "adm_media_banner_one"
    }
    override fun getMediaKey(): String {
        return MEDIA_KEY
    }

    override fun load(context: Context, retries: Int, listener: AdEventListener) {
        // The key joins placement tag and media key, e.g. tag home gives homeadm_media_banner_one.
        MediaAdLoader.requestedAdMap[placementTag + getMediaKey()] = true
        super.load(context, retries, listener)
    }
}
