/*
 * Reuses the AdMob native adapter unchanged except for reporting the media key adm_media_h.
 */
package mediation.ad.adapter;

import android.content.Context;

public class AdmHybridAdapter extends AdmobNativeAdapter {
    public AdmHybridAdapter(Context context, String appId, String placementId) {
        super(context, appId, placementId);
    }
    @Override
    public String getMediaKey() {
        return "adm_media_h";
    }
}
