/*
 * Reuses the AdMob banner adapter unchanged except that it reports the media key
 * adm_media_banner_h.
 */
package mediation.ad.adapter;

import android.content.Context;

public  final  class AdmBannerHAdapter extends AdmobBannerAdapter {

    public AdmBannerHAdapter(Context context, String appId, String placementId, String size) {
        super(context, appId, placementId, size);
    }
    @Override
    public String getMediaKey() {
        return "adm_media_banner_h";
    }
}
