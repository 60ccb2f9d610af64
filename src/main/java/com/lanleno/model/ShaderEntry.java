/*
 * Turns colour resource ids and stop positions into a horizontal LinearGradient that spans a given
 * width.
 */
package com.lanleno.model;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

/** A left-to-right colour gradient for text (OutLineEditText), made to the text's width. */
public class ShaderEntry {
    public int[] colorResIds;
    public float[] positions;

    public ShaderEntry(int[] colorResIds, float[] positions) {
        this.colorResIds = colorResIds;
        this.positions = positions;
    }

    public Shader getShader(Context context, int width) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colors.length; i++) {
            // Resources are resolved against the given context on each call.
            colors[i] = ContextCompat.getColor(context, colorResIds[i]);
        }
        // A width of 0 is raised to 1 so the start and end points differ, and CLAMP repeats the
        // edge colours past both ends. positions may be null for even spacing; otherwise it must
        // be as long as the colours.
        return new LinearGradient(0, 0, Math.max(width, 1), 0, colors, positions, Shader.TileMode.CLAMP);
    }
}
