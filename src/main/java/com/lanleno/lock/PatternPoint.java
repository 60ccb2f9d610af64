/*
 * Holds one grid dot: its on-screen position from PointF, its grid index, and whether it is in the
 * current pattern.
 */
package com.lanleno.lock;

import android.graphics.PointF;

/**
 * Enhanced PointF class to PatternPoint
 *
 */
public class PatternPoint extends PointF {

    //0 1 2
    //3 4 5
    //6 7 8
    public int index;

    public boolean isConnect;

    public PatternPoint(int idx) {
        index = idx;
    }

    public void setPointStatus(PatternPoint p) {
        index = p.index;
        isConnect = p.isConnect;
    }
}
