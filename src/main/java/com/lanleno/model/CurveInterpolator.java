/*
 * Turns a series of input points into smooth curve segments. It keeps four points and draws a
 * quadratic curve from basePoint, bent toward posPoint, to velPoint, while z moves linearly
 * between the same two ends. reset starts a series, each advance moves one segment forward, and
 * smooth ends the series at the last input. pointAt samples the current segment for t from 0 to 1.
 * All four points are overwritten in place, so a segment must be sampled before the next advance
 * or smooth.
 */
package com.lanleno.model;

public class CurveInterpolator {
    public ColoredVector3 posPoint;
    public ColoredVector3 velPoint;
    public ColoredVector3 targetPoint;
    public ColoredVector3 basePoint;

    public CurveInterpolator() {
        velPoint = new ColoredVector3();
        posPoint = new ColoredVector3();
        targetPoint = new ColoredVector3();
        basePoint = new ColoredVector3();
    }

    public void advance(float x, float y, float z) {
        basePoint.copyFrom(velPoint);
        posPoint.copyFrom(targetPoint);
        // Segment ends are midpoints between consecutive inputs. After reset(0,0,0,4,0,0), calling
        // advance(8,0,0) gives base 2, pos 4, vel 6 and target 8, and pointAt(0.5) then has x = 4.
        velPoint.set(average(targetPoint.x, x),
                average(targetPoint.y, y),
                average(targetPoint.z, z));
        targetPoint.set(x, y, z);
    }

    public void advanceTo(ColoredVector3 newVector) {
        advance(newVector.x, newVector.y, newVector.z);
    }

    public void smooth() {
        basePoint.copyFrom(velPoint);
        float avgX = average(targetPoint.x, basePoint.x);
        float avgY = average(targetPoint.y, basePoint.y);
        float avgZ = average(targetPoint.z, basePoint.z);
        posPoint.set(avgX, avgY, avgZ);
        // The last segment runs from the previous midpoint to targetPoint itself, so the curve
        // reaches the final input.
        velPoint.copyFrom(targetPoint);
    }

    public final float average(float n1, float n2) {
        return (float) ((n1 + n2) / 2.0);
    }


    public ColoredVector3 pointAt(double t) {
        float x = (float) interpolateX(t);
        float y = (float) interpolateY(t);
        float z = (float) interpolateZ(t);
        ColoredVector3 newPoint = new ColoredVector3();
        newPoint.set(x, y, z);
        return newPoint;
    }

    // quadratic Bezier curve through three control values
    public final double quadraticBlend(double c0, double c1, double c2, double t) {
        return (c2 - c1 * 2.0 + c0) * t * t + (c1 - c0) * 2.0 * t + c0;
    }


    public final double interpolateZ(double frac) {
        return lerp(basePoint.z, velPoint.z, frac);
    }


    public final double lerp(double start, double end, double ratio) {
        return start + ((end - start) * ratio);
    }

    public final double interpolateX(double frac) {
        return quadraticBlend(basePoint.x, posPoint.x, velPoint.x, frac);
    }

    public final double interpolateY(double frac) {
        return quadraticBlend(basePoint.y, posPoint.y, velPoint.y, frac);
    }


    public void reset(float baseX, float baseY, float baseZ, float velX, float velY, float velZ) {
        basePoint.set(baseX, baseY, baseZ);
        float newVecX = average(baseX, velX);
        float newVecY = average(baseY, velY);
        float newVecZ = average(baseZ, velZ);
        velPoint.set(newVecX, newVecY, newVecZ);
        // posPoint is the midpoint of base and vel, so the first segment is a straight line; with
        // a start of 0 and an end of 4 this gives base 0, pos 1, vel 2 and target 4.
        float newPosX = average(baseX, newVecX);
        float newPosY = average(baseY, newVecY);
        float newPosZ = average(baseZ, newVecZ);
        posPoint.set(newPosX, newPosY, newPosZ);
        targetPoint.set(velX, velY, velZ);
    }


    public void reset(ColoredVector3 baseVec, ColoredVector3 velVec) {
        reset(baseVec.x, baseVec.y, baseVec.z, velVec.x, velVec.y, velVec.z);
    }
}
