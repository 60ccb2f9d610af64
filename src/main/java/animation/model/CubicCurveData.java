/*
 * Stores a curve segment as three mutable PointF values: two control points and a vertex. The
 * no-argument constructor allocates fresh points, so the setters can write into them in place. The
 * three-argument constructor keeps the caller's PointF references, so later setter calls also
 * change those caller-owned objects.
 */
package animation.model;

import android.graphics.PointF;

public class CubicCurveData {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public CubicCurveData() {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        vertex = new PointF();
    }

    public CubicCurveData(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    public PointF getControlPoint1() {
        return controlPoint1;
    }

    public PointF getControlPoint2() {
        return controlPoint2;
    }

    public PointF getVertex() {
        return vertex;
    }

    public void setControlPoint1(float x, float y) {
        controlPoint1.set(x, y);
    }

    public void setControlPoint2(float x, float y) {
        controlPoint2.set(x, y);
    }

    public void setVertex(float x, float y) {
        vertex.set(x, y);
    }

    @Override public String toString() {
        // The vertex is printed first, then both control points, with every coordinate rounded to
        // two decimals, for example v=1.00,2.00 cp1=0.50,0.50 cp2=0.75,1.25.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                vertex.x, vertex.y,
                controlPoint1.x, controlPoint1.y,
                controlPoint2.x, controlPoint2.y);

    }
}
