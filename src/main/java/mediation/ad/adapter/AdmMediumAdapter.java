/*
 * Reuses the AdMob native adapter unchanged except for reporting the media key adm_media_m.
 */
package mediation.ad.adapter;

import android.content.Context;

public class AdmMediumAdapter extends AdmobNativeAdapter {
    public AdmMediumAdapter(Context context, String appId, String placementId) {
        super(context, appId, placementId);
    }
    @Override
    public String getMediaKey() {
        return "adm_media_m";
    }
}
