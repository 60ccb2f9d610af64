/*
 * Handles any broadcast by composing its simple class name with the intent's action, or a null
 * notice when no intent arrives.
 */
package com.lanleno.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AliveReceiver extends BroadcastReceiver {
    public final String tag = AliveReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(tag)
                .append(":")
                .append(intent != null ? intent.getAction() : "intent is null.");
    }
}
