/*
 * Behaves like MrecAdapter and calls its load unchanged, but reports its own media key for this
 * slot type
 */
package mediation.ad.adapter

import android.content.Context

class NoRefreshMrecAdapter(
    context: Context,
    adUnitId: String,
    network: String,
    unitId: String,
) : MrecAdapter(context, adUnitId, network, unitId) {

    override fun getMediaKey(): String = "adm_media_norefresh_mrec"

    override fun load(context: Context, format: Int, listener: AdEventListener) {
        super.load(context, format, listener)
    }
}
