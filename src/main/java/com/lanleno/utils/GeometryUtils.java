/*
 * Tests whether a point lies inside a polygon by casting a horizontal ray to the right and
 * counting edge crossings; an odd count means inside.
 */
package com.lanleno.utils;

import android.graphics.PointF;

import java.util.List;

public abstract class GeometryUtils {

    public static boolean isPointInPolygon(List<PointF> points, PointF testPt) {
        //判断是偶数个点在外，还是奇数个点在外
        boolean flag = false;
        //j=i-1,先取最后一个顶点坐标
        int j = points.size() - 1;
        //判断j(j = i - 1)点和i点是分别在testPt点上下两方
        //如果都在上方，或都在下方，那就不存在上下两方的顶点，不放进去验证
        //如果一个点在上方一个点在下回
        for (int i = 0; i < points.size(); j = i++) {
            // The straddle test guarantees the two y values differ, so the division below is never
            // by zero.
            if (((points.get(i).y > testPt.y) != (points.get(j).y > testPt.y))) {
                //判断点在多边形矢量边的左侧还是右侧
                if (testPt.x < (points.get(j).x - points.get(i).x) * (testPt.y - points.get(i).y)
                        / (points.get(j).y - points.get(i).y) + points.get(i).x) {
                    flag = !flag;
                }
            }
        }
        return flag;
    }
}
