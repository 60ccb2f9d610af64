/*
 * Triggers device vibration, either as a one-shot of a given length or as a timed waveform. The
 * API used depends on the SDK level: VibratorManager from 31, VibrationEffect on Vibrator from 26,
 * and the older Vibrator calls below that.
 */
package com.lanleno.utils;

import android.content.Context;
import android.os.Build;
import android.os.CombinedVibration;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

public abstract class VibrateUtils {
    public static void vibrate(Context context, long milliseconds) {
        if (Build.VERSION.SDK_INT < 31) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, 10));
            } else {
                vibrator.vibrate(milliseconds);
            }
        } else {
            ((VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).vibrate(CombinedVibration.createParallel(VibrationEffect.createOneShot(milliseconds,
                    10)));
        }
    }
    /**
     * A repeat index of -1 plays the waveform once without repeating.
     */
    public static void vibrateWaveform(Context context, long[] timings) {
        vibrateWaveformAt(context, timings, -1);
    }
    /**
     * repeat is the index in timings where playback loops back. It is passed unchanged to
     * whichever API the SDK level selects.
     */
    public static void vibrateWaveformAt(Context context, long[] timings, int repeat) {
        if (Build.VERSION.SDK_INT < 31) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createWaveform(timings, repeat));
            } else {
                vibrator.vibrate(timings, repeat);
            }
        } else {
            ((VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).vibrate(CombinedVibration.createParallel(VibrationEffect.createWaveform(timings,
                    repeat)));
        }
    }
}
