/*
 * Turns single-finger touch input into a variable-width stroke and paints it as a chain of filled
 * ovals. handleTouchEvent routes down, move and up events to startStroke, continueStroke and
 * endStroke. These pass each input point, with its width in z, to the shared CurveInterpolator and
 * append samples of the curve to curvePoints. Width shrinks as finger speed grows, through
 * getStrokeWidth. draw walks curvePoints in order, and drawTaperedDots fills each gap between
 * consecutive samples with ovals whose size moves linearly from one sample's width to the next.
 */
package com.lanleno.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lanleno.model.ColoredVector3;
import com.lanleno.model.CurveInterpolator;

import java.util.ArrayList;
import java.util.List;

import stroke.StrokeRenderer;

public class BrushStrokeRenderer implements StrokeRenderer {
    /**
     * Speed of the previous move segment, blended into the next width; reset to 0 when a stroke
     * starts and when another pointer lands.
     */
    public double lastSpeed;
    public double currentWidth;
    /**
     * Drawing cursor: the sample that the next run of ovals starts from.
     */
    public ColoredVector3 lastDrawnPoint;
    public final List paints = new ArrayList();
    /**
     * Sampled curve points in drawing order, where z holds the stroke width at that point;
     * startStroke clears them, so draw shows only the current stroke.
     */
    public ArrayList curvePoints = new ArrayList();
    /**
     * Last raw input point, from which the next segment's distance and speed are measured.
     */
    public ColoredVector3 lastPoint = new ColoredVector3(0.0F, 0.0F);
    /**
     * Converts the pixel distance between events into speed: 125 px gives 1.0.
     */
    public final float widthFactor = 0.008f;
    public List points;
    public CurveInterpolator curve;
    /**
     * Pointer id whose moves extend the stroke; moves reported for other pointer ids are ignored.
     */
    public int activePointerId;
    public Paint paint;
    /**
     * Stroke width of the last paint, which is the width reached at zero speed.
     */
    public double baseWidth;

    public BrushStrokeRenderer(Paint... paints) {
        this.points = new ArrayList();
        this.curve = new CurveInterpolator();
        this.activePointerId = 0;
        // Each paint is copied, so later edits to the caller's Paint objects leave this stroke
        // unchanged. With a null array, paint stays null and startStroke throws.
        if (paints != null) {
            for (Paint source : paints) {
                this.paints.add(new Paint(source));
            }
            this.paint = (Paint) this.paints.get(this.paints.size() - 1);
            this.baseWidth = ((Paint) this.paints.get(this.paints.size() - 1)).getStrokeWidth();
        }
    }

    /**
     * Returns baseWidth * (2*base)^-(0.6*speed + 0.4*previousSpeed), so width falls exponentially
     * as the weighted speed rises. With base 1.7 and both speeds at 0.4, the factor is 3.4^-0.4,
     * about 0.61 of baseWidth.
     */
    public double getStrokeWidth(double speed, double previousSpeed, double base) {
        return this.baseWidth * Math.exp(-(Math.log(base * 2.0) * ((0.6d * speed) + (0.4d * previousSpeed))));
    }

    /**
     * Reads position and tool type of pointer index 0 only, whichever pointer the event is about.
     */
    public TouchSample toTouchSample(MotionEvent event) {
        return new TouchSample(event.getX(0), event.getY(0), event.getPressure(), event.getToolType(0));
    }

    public void drawFromLast(Canvas canvas, ColoredVector3 point, Paint paint) {
        this.drawTaperedDots(canvas, this.lastDrawnPoint.x, this.lastDrawnPoint.y, ((double) this.lastDrawnPoint.z), point.x, point.y, ((double) point.z), paint);
    }

    /**
     * Appends samples at t = 0, step, 2*step and so on below 1, about one per 20 px. For example,
     * 45 px gives 45/20 = 2 by integer division, so step is 1/3 and samples fall at t = 0, 1/3 and
     * 2/3.
     */
    public void sampleCurve(double distance) {
        double step = 1.0 / ((int) distance / 20 + 1);
        for (double t = 0.0; t < 1.0; t += step) {
            ColoredVector3 sampled = this.curve.pointAt(t);
            this.curvePoints.add(sampled);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is built from filled ovals, so the style is forced to FILL.
        this.paint.setStyle(Paint.Style.FILL);
        if (this.curvePoints == null) {
            return;
        }

        // Every call redraws all samples gathered since startStroke, with the first one as the
        // starting cursor.
        if (this.curvePoints.size() >= 1) {
            this.lastDrawnPoint = (ColoredVector3) this.curvePoints.get(0);
            this.drawPoints(canvas);
        }
    }

    public void drawPoints(Canvas canvas) {
        // Index 0 is skipped because draw has already made it the cursor.
        for (int i = 1; i < this.curvePoints.size(); ++i) {
            ColoredVector3 point = (ColoredVector3) this.curvePoints.get(i);
            this.drawIfMoved(canvas, point, this.paint);
            this.lastDrawnPoint = point;
        }
    }

    public final void drawTaperedDots(Canvas canvas, double startX, double startY, double startWidth, double endX, double endY, double endWidth, Paint paint) {
        double distance = Math.hypot(startX - endX, startY - endY);
        int steps;
        // thinner strokes get denser dots
        if (paint.getStrokeWidth() < 6f) {
            steps = (int) (distance / 2.0);
        } else if (paint.getStrokeWidth() > 60f) {
            steps = (int) (distance / 4.0);
        } else {
            steps = (int) (distance / 3.0);
        }

        // Adding one gives even a very short segment a dot. With a width under 6, a 10 px segment
        // gives 10/2 + 1 = 6 ovals, spaced 10/6 px apart.
        steps += 1;
        double stepX = (endX - startX) / ((double) steps);
        double stepY = (endY - startY) / ((double) steps);
        double stepWidth = (endWidth - startWidth) / ((double) steps);
        // Each oval is drawn at the current position before the position advances, so the
        // segment's end point is not painted in this call.
        for (int i = 0; i < steps; ++i) {
            RectF rect = new RectF();
            // Each oval is startWidth tall and half as wide, centred on the current point.
            double halfHeight = startWidth / 2.0;
            double quarterWidth = startWidth / 4.0;
            rect.set(((float) (startX - quarterWidth)), ((float) (startY - halfHeight)), ((float) (startX + quarterWidth)), ((float) (startY + halfHeight)));
            canvas.drawOval(rect, paint);
            startX += stepX;
            startY += stepY;
            startWidth += stepWidth;
        }
    }

    /**
     * Samples at the same position as the cursor add no ovals, but drawPoints still moves the
     * cursor onto them.
     */
    public void drawIfMoved(Canvas canvas, ColoredVector3 point, Paint paint) {
        if ((this.lastDrawnPoint.x != point.x) || (this.lastDrawnPoint.y != point.y)) {
            this.drawFromLast(canvas, point, paint);
        }
    }

    /**
     * Returning null, as here, leaves paint unchanged in startStroke; a non-null result replaces
     * it.
     */
    public Paint adjustPaint(Paint paint) {
        return null;
    }

    public void startStroke(TouchSample touch) {
        if (this.paint == null) {
            throw new NullPointerException("paint不能为null");
        }

        if (this.adjustPaint(this.paint) != null) {
            this.paint = this.adjustPaint(this.paint);
        }

        this.curvePoints.clear();
        ColoredVector3 start = new ColoredVector3(touch.x, touch.y);
        // The stroke starts at 70% of baseWidth, stored as the first point's width and as
        // currentWidth.
        start.z = (float) (this.currentWidth = this.baseWidth * 0.7);
        this.lastSpeed = 0d;
        this.lastPoint = start;
    }

    public void continueStroke(TouchSample sample) {
        ColoredVector3 point = new ColoredVector3(sample.x, sample.y);
        double dist = Math.hypot(point.x - this.lastPoint.x, point.y - this.lastPoint.y);
        double speed = dist * this.widthFactor;
        double w;

        // Until curvePoints holds two samples, the curve is restarted between lastPoint and the
        // new point, and the width blends in lastSpeed, which is 0 right after startStroke. After
        // that, lastSpeed is updated first, so the width uses the current speed alone. For
        // example, a 50 px move gives speed 0.4.
        if (this.curvePoints.size() < 2) {
            w = this.getStrokeWidth(speed, this.lastSpeed, 1.7);
            point.z = (float) w;
            this.curve.reset(this.lastPoint, point);
        } else {
            this.lastSpeed = speed;
            w = this.getStrokeWidth(speed, speed, 1.7);
            point.z = (float) w;
            this.curve.advanceTo(point);
        }

        this.currentWidth = w;
        // Sample density follows the raw distance moved since the last input point.
        this.sampleCurve(dist);
        this.lastPoint = point;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        // getActionMasked is getAction with the pointer-index bits removed, so the AND yields the
        // masked action: 0 down, 1 up, 2 move, and 5 and 6 for another pointer going down or up.
        int action = event.getAction() & event.getActionMasked();
        MotionEvent copy = MotionEvent.obtain(event);
        switch (action) {
            case 0: {
                this.activePointerId = copy.getPointerId(0);
                this.startStroke(this.toTouchSample(copy));
                return true;
            }
            case 1: {
                this.activePointerId = copy.getPointerId(0);
                this.endStroke(this.toTouchSample(copy));
                return true;
            }
            case 2: {
                // A move event's action index is 0, so this compares against the pointer at index
                // 0.
                if (this.activePointerId != copy.getPointerId(copy.getActionIndex())) {
                    return true;
                }

                this.continueStroke(this.toTouchSample(copy));
                return true;
            }
            case 5: {
                // When another finger lands, tracking resets to pointer id 0. The next segment
                // starts at the tracked finger's current position with no speed carried over.
                this.activePointerId = 0;
                this.lastSpeed = 0.0;
                this.lastPoint = new ColoredVector3(copy.getX(0), copy.getY(0));
                return true;
            }
            case 6: {
                // Lifting any further pointer also ends the stroke, using the position of pointer
                // index 0.
                this.endStroke(this.toTouchSample(copy));
                return true;
            }
            // Every event is reported as consumed, including ones that change nothing.
            default: {
                return true;
            }
        }
    }

    public void endStroke(TouchSample sample) {
        // A stroke with no samples, such as a tap without movement, adds nothing.
        if (this.curvePoints.size() == 0) {
            return;
        }

        this.lastDrawnPoint = new ColoredVector3(sample.x, sample.y);
        double dist = Math.hypot(this.lastDrawnPoint.x - this.lastPoint.x, this.lastDrawnPoint.y - this.lastPoint.y);
        // The end point gets width 0, so the last segment tapers to a point.
        this.lastDrawnPoint.z = 0f;
        this.curve.advanceTo(this.lastDrawnPoint);
        // Uses the same density rule as sampleCurve, measured from the last input point.
        double step = 1.0 / ((int) dist / 20 + 1);
        double t2 = 0.0;
        for (double t = 0.0; t < 1.0; t += step) {
            ColoredVector3 sampled = this.curve.pointAt(t);
            this.curvePoints.add(sampled);
        }

        // After smooth(), the curve is sampled again with the same step, and those points are
        // appended after the first pass.
        this.curve.smooth();
        for (; t2 < 1.0; t2 += step) {
            ColoredVector3 sampled = this.curve.pointAt(t2);
            this.curvePoints.add(sampled);
        }
    }
}
