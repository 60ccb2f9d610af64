/*
 * Turns off ad sound and video autoplay across several ad SDKs by calling their setters through
 * reflection. Each method catches Throwable around its lookup and call, so a missing SDK class, an
 * absent method or a failed call is swallowed and muteAll still moves on to the next SDK. Vungle
 * and the TikTok config are found by class name at run time, so those two calls need no
 * compile-time link to their SDKs.
 */
package mediation.ad;

import com.facebook.ads.AdSettings;
import com.inmobi.sdk.InMobiSdk;
import com.pubmatic.sdk.openwrap.core.POBRequest;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.vpaid.enums.AudioState;

import java.lang.reflect.Method;

public abstract class AdMuteHelper {

    /**
     * Gets the MUTED constant by name and passes it to HyBid's setVideoAudioStatus; the null
     * receiver means the call works only if that method is static, and any other outcome ends in
     * the catch.
     */
    public static void muteHyBid() {
        try {
            String version = HyBid.HYBID_VERSION;
            AudioState state = AudioState.MUTED;

            Object mutedState = Enum.valueOf(AudioState.class, "MUTED");

            HyBid.class.getMethod("setVideoAudioStatus", AudioState.class).invoke(null, mutedState);
        } catch (Throwable ignored) {
            ignored.getMessage();
        }
    }

    public static void muteInMobi() {
        try {
            // Dapatkan singleton instance
            InMobiSdk sdkInstance = InMobiSdk.INSTANCE;

            // Panggil setMuted(true)
            InMobiSdk.class.getMethod("setMuted", boolean.class).invoke(null, true);
        } catch (Throwable ignored) {
        }
    }


    public static void muteVungle() {
        try {
            Class<?> sdkClass = Class.forName("com.vungle.ads.VungleAds");
            sdkClass.getMethod("setMuted", boolean.class).invoke(null, true);
        } catch (Throwable ignored) {
        }
    }

    public static void disableVideoAutoplay() {
        try {
            // Method signature: setVideoAutoplay(boolean)
            Method method = AdSettings.class.getMethod("setVideoAutoplay", boolean.class);

            // Invoke: set autoplay OFF
            method.invoke(null, Boolean.FALSE);
        } catch (Throwable ignored) {
            // Safe fallback kalau SDK tidak tersedia
            ignored.getMessage();
        }
    }
    /**
     * Runs every muting step in a fixed order; because each step catches its own failures, one
     * absent SDK does not stop the rest.
     */
    public static void muteAll() {
        muteHyBid();
        disableVideoAutoplay();
        muteVungle();
        muteInMobi();
        muteTikTok();
        muteOpenWrap();
    }


    public static void muteTikTok() {
        try {
            Class<?> paGlobalConfigClass =
                    Class.forName("com.bytedance.sdk.openadsdk.api.PAGConfig");

            paGlobalConfigClass
                    .getMethod("setVideoMuted", boolean.class)
                    .invoke(null, true);

        } catch (Throwable t) {
        }
    }

    /**
     * Any failure, such as setMuted not existing as a static method on POBRequest, is caught and
     * ignored.
     */
    public static void muteOpenWrap() {
        try {
            POBRequest.class
                    .getMethod("setMuted", boolean.class)
                    .invoke(null, true);

        } catch (Throwable t) {
        }
    }


}
