/*
 * Draws a three-by-three grid of dots and records the order in which a finger drags across them.
 * The constructors read XML settings and create nine points. onMeasure places the points inside
 * the measured square. onTouchEvent passes each touch position to updateConnections, which appends
 * hit points to mConnectedPoints and fills in a skipped middle point. onDraw paints rings, dots
 * and lines or arrows from that list. The listener hears when a gesture starts, about each touched
 * point, and gets the index list when it ends, while setPattern and clearPattern show or wipe a
 * pattern without touch.
 */
package com.lanleno.lock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanleno.R;

import java.util.ArrayList;
import java.util.List;

import app.intent.ScreenUtils;

public class LockPatternView extends View {

    /**
     * Calls arrive in order: onPatternStarted on touch-down, onPointConnected for each newly
     * touched point, then onPatternComplete once when the gesture ends.
     */
    public interface PatternStatusListener {

        void onPatternComplete(List<Integer> connectList);

        /**
         * A middle point filled in automatically by updateConnections is not reported here, only
         * the point the finger reached.
         */
        void onPointConnected(PatternPoint point);

        void onPatternStarted();
    }

    public void setStatusListener(PatternStatusListener listener) {
        this.mListener = listener;
    }

    public LockPatternView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public LockPatternView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * mPoints holds the nine points in index order, so mPoints.get(i) has index i;
     * mConnectedPoints holds the same objects in the order they were joined.
     */
    public List<PatternPoint> mPoints = new ArrayList<PatternPoint>();
    public List<PatternPoint> mConnectedPoints = new ArrayList<PatternPoint>();
    public Paint mLinePaint = new Paint();
    public Paint mActivePaint = new Paint();
    public Paint mArrowPaint = new Paint();
    public Paint mIdlePaint = new Paint();
    public Paint mRingFillPaint = new Paint();
    public Paint mRingStrokePaint = new Paint();
    public int mStrokeWidth = ScreenUtils.dpToPxInt(2);
    public float mPointRadius = ScreenUtils.dpToPxInt(10);
    public float mRingRadius = ScreenUtils.dpToPxInt(30);
    /**
     * A touch closer than this to a point's centre connects it; unlike the sizes above, it is not
     * read from XML.
     */
    public float mHitRadius = ScreenUtils.dpToPxInt(40);
    public float mRingStrokeWidth = ScreenUtils.dpToPxInt(1);

    public PointF mTouchPoint = new PointF();
    public boolean isTouching = false;
    public boolean showPoints = true;
    /**
     * Chooses the ring style in onDraw; a value outside 1 to 4 draws no ring at all.
     */
    public int mode = 3;
    public boolean showArrow = false;
    public boolean showLines = true;

    public PatternStatusListener mListener;
    public boolean touchEnabled = true;

    /**
     * m and mBuffer are scratch objects reused by the arrow-drawing methods instead of being
     * created on each draw.
     */
    public Matrix m = new Matrix();

    public float mArrowLength = ScreenUtils.dpToPxInt(2);
    public float mArrowSize = ScreenUtils.dpToPxInt(8);
    public Path mCurvePath = new Path();
    public float[] mBuffer = {0f, 0f};
    public Path mArrowPath = new Path();

    //箭头点
    public float ax;
    public float ay;
    public float bx;
    public float by;
    public float cx;
    public float cy;

    /**
     * Each constructor calls this after the super constructor returns, by which time the field
     * initializers have run, so the field values serve as XML defaults. Attributes are read by raw
     * position in the styleable array, so those positions must match its declared order. Radii are
     * read as whole pixels, so their float defaults are truncated to int first.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        //从XML中读取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
        touchEnabled = ta.getBoolean(1, touchEnabled);
        showLines = ta.getBoolean(2, showLines);
        showArrow = ta.getBoolean(0, showArrow);
        showPoints = ta.getBoolean(3, showPoints);
        mode = ta.getInt(6, mode);
        mStrokeWidth = ta.getDimensionPixelOffset(4, mStrokeWidth);
        mPointRadius = ta.getDimensionPixelOffset(5, (int) mPointRadius);
        mRingRadius = ta.getDimensionPixelOffset(7, (int) mRingRadius);
        mRingStrokeWidth = ta.getDimensionPixelOffset(8, (int) mRingStrokeWidth);
        ta.recycle();

        // Indices go in as 0 to 8 in order, which keeps the rule that mPoints.get(i) has index i.
        mPoints.clear();
        mPoints.add(new PatternPoint(0));
        mPoints.add(new PatternPoint(1));
        mPoints.add(new PatternPoint(2));
        mPoints.add(new PatternPoint(3));
        mPoints.add(new PatternPoint(4));
        mPoints.add(new PatternPoint(5));
        mPoints.add(new PatternPoint(6));
        mPoints.add(new PatternPoint(7));
        mPoints.add(new PatternPoint(8));

        // Paints are set up after the attributes are read so that both stroke widths use the XML
        // values.
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(mStrokeWidth);
        mLinePaint.setColor(Color.WHITE);

        mIdlePaint.setAntiAlias(true);
        mIdlePaint.setStyle(Paint.Style.FILL);
        mIdlePaint.setColor(Color.parseColor("#66FFFFFF"));

        mActivePaint.setAntiAlias(true);
        mActivePaint.setStyle(Paint.Style.FILL);
        mActivePaint.setColor(Color.WHITE);

        mRingFillPaint.setAntiAlias(true);
        mRingFillPaint.setStyle(Paint.Style.FILL);
        mRingFillPaint.setColor(Color.parseColor("#1AFFFFFF"));

        mRingStrokePaint.setAntiAlias(true);
        mRingStrokePaint.setStyle(Paint.Style.STROKE);
        mRingStrokePaint.setStrokeWidth(mRingStrokeWidth);
        mRingStrokePaint.setColor(Color.parseColor("#1AFFFFFF"));

        mArrowPaint.setAntiAlias(true);
        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPaint.setColor(Color.parseColor("#CCFFFFFF"));
    }

    /**
     * Both the list and each point's flag are reset, because updateConnections skips flagged
     * points and could never hit them again. The listener is not told and isTouching is left as it
     * is.
     */
    public void clearPattern() {
        mConnectedPoints.clear();
        for (PatternPoint point : mPoints) {
            point.isConnect = false;
        }

        invalidate();
    }

    /**
     * Each entry indexes mPoints directly, so a value outside 0 to 8 throws
     * IndexOutOfBoundsException, and a repeated value is appended twice. No listener call is made.
     */
    public void setPattern(List<Integer> patterns) {
        mConnectedPoints.clear();
        for (PatternPoint point : mPoints) {
            point.isConnect = false;
        }
        for (int i : patterns) {
            PatternPoint p = mPoints.get(i);
            p.isConnect = true;
            mConnectedPoints.add(p);
        }

        invalidate();
    }

    /**
     * Rebuilds path as a polyline with rounded interior corners. For each interior point it stops
     * offset short of the point, bends with a cubic curve whose controls are that stop and the
     * point itself, and ends offset past the point toward the next one. The last point is reached
     * by a straight line. With default dp sizes, offset = (30 - 10) / 2 + 10 - 2 = 18 dp. Fewer
     * than two points leave the path empty.
     */
    public final void buildCurvePath(List<PatternPoint> points, Path path) {
        path.rewind();
        if (points.size() > 1) {
            PointF p = points.get(0);
            PointF next;
            float dst1;
            float dst2;
            float c1x;
            float c1y;
            float c2x;
            float c2y;
            float offset = (mRingRadius - mPointRadius) / 2.0f + (mPointRadius) - ((mStrokeWidth * 2) / 2.0f);
            path.moveTo(p.x, p.y);
            for (int i = 1; i < points.size(); ++i) {
                p = points.get(i);
                if (i < points.size() - 1) {
                    next = points.get(i + 1);
                    // dst1 is the fraction of the segment that offset covers, so interpolating
                    // from p toward the earlier point by it lands exactly offset pixels from p.
                    dst1 = offset / (float) distance(p, points.get(i - 1));
                    c1x = interpolate(p.x, points.get(i - 1).x, dst1);
                    c1y = interpolate(p.y, points.get(i - 1).y, dst1);
                    dst2 = offset / (float) distance(next, p);
                    c2x = interpolate(p.x, next.x, dst2);
                    c2y = interpolate(p.y, next.y, dst2);
                    path.lineTo(c1x, c1y);
                    path.cubicTo(c1x, c1y, p.x, p.y, c2x, c2y);
                    path.lineTo(c2x, c2y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
        }
    }

    /**
     * Rings and dots are painted first, so the lines drawn afterwards sit on top of them.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //Draw  point
        for (PatternPoint p : mPoints) {
            if (mode == 1) {
                //All the time
                canvas.drawCircle(p.x, p.y, mRingRadius, mRingFillPaint);
            } else if (mode == 2) {
                //All the time，but no fill
                canvas.drawCircle(p.x, p.y, mRingRadius, mRingStrokePaint);
            } else if (mode == 3) {
                //When connected
                if (p.isConnect) {
                    canvas.drawCircle(p.x, p.y, mRingRadius, mRingFillPaint);
                }
            } else if (mode == 4) {
                //When connected,but no fill
                if (p.isConnect) {
                    canvas.drawCircle(p.x, p.y, mRingRadius, mRingStrokePaint);
                }
            }
            if (showPoints) {
                //连接成功的话，更换个画笔
                canvas.drawCircle(p.x, p.y, mPointRadius, p.isConnect ? mActivePaint : mIdlePaint);
            }
        }

        if (showLines && mConnectedPoints.size() > 0) {
            Paint paint = mLinePaint;
            // With arrows on, the rounded path carries the line, and the loop below adds arrow
            // shapes instead of straight segments.
            if (showArrow) {
                buildCurvePath(mConnectedPoints, mCurvePath);
                canvas.drawPath(mCurvePath, paint);
            }
            //Link PatternPoint
            PatternPoint previous = null;
            for (int i = 0; i < mConnectedPoints.size(); ++i) {
                PatternPoint p = mConnectedPoints.get(i);
                if (previous == null) {
                    // The first point is repainted in the active colour so the start of the curved
                    // path is covered by a solid dot.
                    if (showArrow) {
                        canvas.drawCircle(p.x, p.y, mPointRadius, mActivePaint);
                    }
                } else if (showArrow) {
                    drawArrow(canvas, previous, p);
                    // Only the final segment gets a chevron, marking where the pattern ends.
                    if (i == mConnectedPoints.size() - 1) {
                        drawArrowHead(canvas, previous, p);
                    }
                } else {
                    canvas.drawLine(previous.x, previous.y, p.x, p.y, paint);
                }
                previous = p;
            }
            // While the finger is down, a line follows it from the last connected point; it
            // vanishes once the gesture end clears isTouching.
            if (previous != null && showLines && isTouching) {
                canvas.drawLine(previous.x, previous.y, mTouchPoint.x, mTouchPoint.y, paint);
            }
        }
    }

    /**
     * The height is measured from the width spec as well, so the view normally comes out square.
     * Each dot is centred in a third of the width: with width 600 px and mPointRadius 10 px,
     * slotWidth = (600 - 60) / 3 = 180, left = 10 + 90 = 100, center = 100 + 180 + 20 = 300,
     * bottom = 300 + 200 = 500. bottom also serves as the right column's x.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        float w = getMeasuredWidth();
        float slotWidth = (w - mPointRadius * 2 * 3) / 3;
        float left = mPointRadius + slotWidth / 2;
        float top = left;
        float center = left + slotWidth + mPointRadius * 2;
        float bottom = center + slotWidth + mPointRadius * 2;

        // Indices run row by row, so index / 3 picks the y value and index % 3 picks the x value
        // from left, center and bottom.
        for (PatternPoint p : mPoints) {
            if (p.index == 0) {
                p.set(left, top);
            } else if (p.index == 1) {
                p.set(center, top);
            } else if (p.index == 2) {
                p.set(bottom, top);
            } else if (p.index == 3) {
                p.set(left, center);
            } else if (p.index == 4) {
                p.set(center, center);
            } else if (p.index == 5) {
                p.set(bottom, center);
            } else if (p.index == 6) {
                p.set(left, bottom);
            } else if (p.index == 7) {
                p.set(center, bottom);
            } else if (p.index == 8) {
                p.set(bottom, bottom);
            }
        }
    }

    /**
     * With touch disabled, the event goes to default View handling. Otherwise every event is
     * consumed by returning true, which keeps the rest of the gesture's MOVE and UP events coming
     * here. The position is stored first so the hit test and the trailing line both use it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();

        mTouchPoint.set(x, y);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing before the listener is told keeps the old pattern out of the new one.
                // The updateConnections call lets the touch-down spot itself connect a point.
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternStarted();
                }
                updateConnections();
                isTouching = true;
                break;

            case MotionEvent.ACTION_MOVE:
                updateConnections();
                isTouching = true;
                break;

            // An extra finger going down or up does not affect the gesture.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;

            // Any other action, including CANCEL, ends the gesture and reports
            // the pattern. The report goes out even when it is empty.
            default:
                isTouching = false;
                notifyPatternComplete();
                break;
        }
        // Redrawing after every event lets the trailing line track the finger.
        invalidate();
        return true;
    }

    /**
     * Every unconnected point is tested against the current touch, so one call can connect several
     * points if more than one lies within mHitRadius. When the new point and the last connected
     * one are the two ends of a row, column or diagonal and the middle is free, the middle is
     * appended first: dragging from 0 straight to 2 gives [0, 1, 2].
     */
    public final void updateConnections() {
        for (PatternPoint p : mPoints) {
            if (!p.isConnect) {
                double d = distance(p, mTouchPoint);
                if (d < mHitRadius) {
                    p.isConnect = true;
                    //后续开始判断中间的点是否已经连接上，若没有连接上，则直接连接，这里实现只能
                    // 判断相邻的间隔一个点
                    if (mConnectedPoints.size() > 0) {
                        int lastIndex = mConnectedPoints.get(mConnectedPoints.size() - 1).index;
                        int interIndex = getInterMediate(lastIndex, p.index);
                        // interIndex > 0 rejects the -1 result; index 0 is never a middle point,
                        // so no real case is lost.
                        if (interIndex > 0 && interIndex < mPoints.size()) {
                            PatternPoint p2 = mPoints.get(interIndex);
                            if (!p2.isConnect) {
                                p2.isConnect = true;
                                mConnectedPoints.add(p2);
                            }
                        }
                    }
                    mConnectedPoints.add(p);
                    if (mListener != null) {
                        mListener.onPointConnected(p);
                    }
                }
            }
        }
    }

    // Index of the point lying between two points of a line, row or diagonal; -1 if none
    public int getInterMediate(int from, int to) {
        // Argument order does not matter. Adjacent pairs such as 0 and 1, or 1 and 5, give -1.
        if (from == 0 && to == 2 || from == 2 && to == 0) {
            return 1;
        }
        if (from == 0 && to == 6 || from == 6 && to == 0) {
            return 3;
        }
        if (from == 0 && to == 8 || from == 8 && to == 0) {
            return 4;
        }
        if (from == 1 && to == 7 || from == 7 && to == 1) {
            return 4;
        }
        if (from == 2 && to == 8 || from == 8 && to == 2) {
            return 5;
        }
        if (from == 2 && to == 6 || from == 6 && to == 2) {
            return 4;
        }
        if (from == 3 && to == 5 || from == 5 && to == 3) {
            return 4;
        }
        if (from == 6 && to == 8 || from == 8 && to == 6) {
            return 7;
        }
        return -1;
    }

    /**
     * getConnectList builds a new list, so later changes to the view do not alter what the
     * listener received.
     */
    public final void notifyPatternComplete() {
        if (mListener != null) {
            mListener.onPatternComplete(getConnectList());
        }
    }

    /**
     * Plain Euclidean distance in pixels, e.g. (0,0) to (3,4) gives 5.
     */
    public final double distance(PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Draws a chevron at s pointing away from d, the direction of travel on the last segment. The
     * tip b is the point mArrowLength from s toward d, turned 180 degrees about s, so it lies
     * mArrowLength beyond s. The arm ends are the point r back toward d, turned -45 and 45 degrees
     * about s. With default dp sizes, r = 10 + 10 - 3 = 17 dp and the tip sits 2 dp past s. The
     * local bx, by, cx and cy hide the fields of the same names, which stay unchanged.
     */
    public final void drawArrowHead(Canvas canvas, PatternPoint d, PatternPoint s) {
        float r = mPointRadius + (mRingRadius - mPointRadius) / 2.0f - ((mStrokeWidth * 3) / 2.0f);

        float distance = (float) distance(s, d);

        float afromy = mArrowLength / distance;
        float ascaley = r / distance;
        float amaxX = interpolate(s.x, d.x, afromy);
        float amaxY = interpolate(s.y, d.y, afromy);
        float maxX = interpolate(s.x, d.x, ascaley);
        float maxY = interpolate(s.y, d.y, ascaley);
        mBuffer[0] = amaxX;
        mBuffer[1] = amaxY;
        m.reset();
        m.setRotate(180, s.x, s.y);
        m.mapPoints(mBuffer);
        float bx = mBuffer[0];
        float by = mBuffer[1];
        mBuffer[0] = maxX;
        mBuffer[1] = maxY;
        m.reset();
        m.setRotate(-45, s.x, s.y);
        m.mapPoints(mBuffer);
        float cx = mBuffer[0];
        float cy = mBuffer[1];
        mBuffer[0] = maxX;
        mBuffer[1] = maxY;
        m.reset();
        m.setRotate(45, s.x, s.y);
        m.mapPoints(mBuffer);
        float dx = mBuffer[0];
        float dy = mBuffer[1];
        canvas.drawLine(cx, cy, bx, by, mLinePaint);
        canvas.drawLine(dx, dy, bx, by, mLinePaint);
    }

    /**
     * Linear blend where t = 0 gives a and t = 1 gives b; interpolate(100, 300, 0.25) = 150.
     */
    public float interpolate(float a, float b, float t) {
        return (b - a) * t + a;
    }

    /**
     * Fills a small triangle on the segment from s to d, near s and pointing toward d. The base
     * centre lies r along the segment, and the tip a lies 2 * mStrokeWidth further on. Turning the
     * tip by 90 and -90 degrees about the base centre gives corners b and c, so the base is 4 *
     * mStrokeWidth wide. With default dp sizes, r = 18 dp, the tip is at 22 dp and the base spans
     * 8 dp. The corners stay in ax to cy after the call.
     */
    public final void drawArrow(Canvas canvas, PatternPoint s, PatternPoint d) {
        float r = mPointRadius + (mRingRadius - mPointRadius) / 2.0f - ((mStrokeWidth * 2) / 2.0f);
        float distance = (float) distance(s, d);
        float afromx = r / distance;
        float afromy = (r + mStrokeWidth * 2) / distance;
        float maxX = interpolate(s.x, d.x, afromx);
        float maxY = interpolate(s.y, d.y, afromx);
        this.ax = interpolate(s.x, d.x, afromy);
        this.ay = interpolate(s.y, d.y, afromy);
        m.reset();
        m.setRotate(90, maxX, maxY);
        mBuffer[0] = ax;
        mBuffer[1] = ay;
        m.mapPoints(mBuffer);
        this.bx = mBuffer[0];
        this.by = mBuffer[1];
        m.reset();
        m.setRotate(-90, maxX, maxY);
        mBuffer[0] = ax;
        mBuffer[1] = ay;
        m.mapPoints(mBuffer);
        this.cx = mBuffer[0];
        this.cy = mBuffer[1];
        mArrowPath.rewind();
        mArrowPath.moveTo(ax, ay);
        mArrowPath.lineTo(bx, by);
        mArrowPath.lineTo(cx, cy);
        mArrowPath.lineTo(ax, ay);
        canvas.drawPath(mArrowPath, mArrowPaint);
    }

    /**
     * A new list in connection order on each call, so a caller can keep it after the view is
     * cleared.
     */
    public List<Integer> getConnectList() {
        List<Integer> list = new ArrayList<>();

        for (PatternPoint point : mConnectedPoints) {
            list.add(point.index);
        }

        return list;
    }

}
