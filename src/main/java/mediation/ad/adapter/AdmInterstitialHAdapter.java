/*
 * Reuses the AdMob interstitial adapter, reporting media key adm_media_interstitial_h and setting
 * a 20000 ms timeout after the parent constructor runs.
 */
package mediation.ad.adapter;

import android.content.Context;

public class AdmInterstitialHAdapter extends AdmobInterstitialAdapter {

    public AdmInterstitialHAdapter(Context context, String adUnitId,String placementId) {
        super(context, adUnitId, placementId);
        timeoutMillis = 20000;
    }

    @Override
    public String getMediaKey() { return "adm_media_interstitial_h";
    }

}
