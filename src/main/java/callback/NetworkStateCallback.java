/*
 * Tracks connectivity in a static flag driven by ConnectivityManager network callbacks. The flag
 * is set when a network becomes available and cleared, with an error-level log, when one is lost;
 * capability changes only go to the superclass.
 */
package callback;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public static final String TAG = "e";
    /**
     * Static, so every instance shares it; it stays false until onAvailable first fires.
     */
    public static boolean connected = false;

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        connected = true;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
    }


    @Override
    public void onLost(Network network) {
        super.onLost(network);
        Log.e(TAG, "onLost: ");
        connected = false;
    }
}
