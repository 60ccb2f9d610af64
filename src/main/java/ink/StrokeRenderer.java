/*
 * Turns touch input into variable-width ink strokes kept in a StrokeStore and drawn through
 * offscreen bitmaps. Callers set the brush size and a SpeedTracker and call init before drawing.
 * startStroke then adds a stroke, and each endOrAddPoint feeds addPoint, which forms a four-point
 * window, derives a width from pressure and pen speed, records it on the newest Stroke and hands
 * the window to a StrokeSegment. drawHandler refreshes strokeBitmap from tempBitmap, and drawTo
 * paints strokeBitmap onto a canvas.
 */
package ink;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Vector;

public class StrokeRenderer
{
	public float canvasWidth;
	public float canvasHeight;
	public Bitmap strokeBitmap;
	public Canvas strokeCanvas;
	public Bitmap tempBitmap;
	public Canvas tempCanvas;
	public StrokeSegment currentSegment;
	public float previousX;
	public float previousY;
	public float startX;
	public float startY;
	public float lastX;
	public float lastY;
	public float currentWidth;
	public float brushSize;
	public SpeedTracker speedTracker;
	/**
	 * Holds at most four points and is trimmed back to three after each processed point.
	 */
	public Vector recentPoints;
	public TimedPoint filterPoint1 = new TimedPoint();
	public TimedPoint filterPoint2 = new TimedPoint();
	public Paint paint;
	public boolean drawing = false;
	public boolean finishing = false;
	public float distance = 0;
	public StrokeStore strokeStore = null;
	public Vector pendingPoints = new Vector();
	public boolean needsRedraw = false;
	public Path path = null;
	public int selectedIndex = -1;
	public boolean eraser = false;
	public View view;
	
	public StrokeRenderer(View view, StrokeStore strokeStore)
	{
		this.strokeStore = strokeStore;
		this.view = view;
		path = new Path();
		recentPoints = new Vector();
	}
	
	/**
	 * The no-argument Handler constructor binds it to the looper of the thread that builds the
	 * renderer. Every message, whatever its content, triggers the redraw, and before init the null
	 * strokeCanvas makes it do nothing.
	 */
	public Handler drawHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			if (strokeCanvas != null)
			{
				strokeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				strokeCanvas.drawBitmap(tempBitmap, 0, 0, paint);
				view.invalidate();
			}
		}
		
	};
	
	/**
	 * canvasWidth and canvasHeight must be set first: the casts truncate them, and
	 * Bitmap.createBitmap rejects a zero or negative size.
	 */
	public final void ensureStrokeBitmap()
	{
		if (strokeBitmap == null)
		{
			strokeBitmap = Bitmap.createBitmap((int) canvasWidth, (int) canvasHeight, Bitmap.Config.ARGB_8888);
			strokeCanvas = new Canvas(strokeBitmap);
		}
	}
	
	public final void ensureTempBitmap()
	{
		if (tempBitmap == null)
		{
			tempBitmap = Bitmap.createBitmap((int) canvasWidth, (int) canvasHeight, Bitmap.Config.ARGB_8888);
			tempCanvas = new Canvas(tempBitmap);
		}
	}
	
	/**
	 * Nothing is processed until four points are queued. After that, each call works on the four
	 * newest points and then drops the oldest.
	 */
	public void addPoint(TimedPoint point, float width)
	{
		float angle = 0;
		
		recentPoints.add(point);
		
		if (recentPoints.size() > 3)
		{
			BezierLengthEstimator estimator = new BezierLengthEstimator((TimedPoint) recentPoints.get(0), (TimedPoint) recentPoints.get(1), (TimedPoint) recentPoints.get(2), (TimedPoint) recentPoints.get(3));
			// Speed is in pixels per millisecond between the two middle points. A zero time gap
			// gives Infinity, which takes the fastest branch, or NaN for coinciding points, which
			// fails every test and takes the last branch.
			float speed = estimator.controlPoint2.speedTo(estimator.controlPoint1);
			
			// Faster movement: more curve samples and a larger allowed width change
			if (speed > 3.0f)
			{
				estimator.steps = 4;
				angle = 3.0f;
			}
			else if (speed > 2.0f)
			{
				estimator.steps = 3;
				angle = 2.0f;
			}
			else if (speed > 1.0f)
			{
				estimator.steps = 3;
				angle = 1.0f;
			}
			else if (speed > 0.5)
			{
				estimator.steps = 2;
				angle = 0.8f;
			}
			else if (speed > 0.2)
			{
				estimator.steps = 2;
				angle = 0.6f;
			}
			else if (speed > 0.1)
			{
				estimator.steps = 1;
				angle = 0.3f;
			}
			else
			{
				estimator.steps = 1;
				angle = 0.2f;
			}
			
			// angle is the cap on how far the width may move from currentWidth; for example, a
			// speed of 1.5 gives steps 3 and cap 1.0.
			width = calcWidth(width, angle);
			
			if(Float.isNaN(width))
			{
				width = currentWidth;
			}
			
			if(strokeStore.getStrokeCount() >= 1)
			{
				((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).addSmoothPoint(new TimedPoint((float)point.x, (float)point.y));
				((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).addWidth(width);
			}
			
			// When finishing, the point and width are stored a second time. This branch skips the
			// count check and relies on startStroke having added a stroke.
			if(finishing)
			{
				((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).addSmoothPoint(new TimedPoint((float)point.x, (float)point.y));
				((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).addWidth(width);
			}
			
			if(currentSegment == null)
			{
				currentSegment = new StrokeSegment(estimator, currentWidth, width, strokeCanvas, paint);
				currentSegment.start(filterPoint1, filterPoint2);
			}
			else
			{
				currentSegment.extend(currentWidth, width, estimator);
			}
			
			// Mode 0 commits and mode 1 draws, while any other value draws nothing. speedTracker
			// must be set before the fourth point arrives, or this throws NullPointerException.
			switch (speedTracker.getSpeed())
			{
				case 0: 
				{					
					currentSegment.commitSegment(this);
			
					break;
				}
				case 1: {					
					currentSegment.drawSegment(this);
			
					break;
				}
			}
			
			speedTracker.getSpeed();
			recentPoints.remove(0);
			
		}
	}
	
	public void setBrushSize(float size)
	{
		brushSize = size;
	}
	
	public void setSpeedTracker(SpeedTracker speedTracker)
	{
		this.speedTracker = speedTracker;
	}
	
	/**
	 * Only the first call takes effect, so a later size is ignored; paint is kept only if none was
	 * set.
	 */
	public void init(float width, float height, Paint paint)
	{
		if(strokeBitmap == null)
		{
			canvasWidth = width;
			canvasHeight = height;
			ensureStrokeBitmap();
			ensureTempBitmap();

			if(this.paint == null)
			{
				this.paint = paint;
			}
		}
	}
	
	public void setNeedsRedraw(boolean redraw)
	{
		needsRedraw = redraw;
		if(redraw == false)
		{
			strokeStore.clearPending();
		}
	}
	
	// Blends the pressure-based width with the current width, limiting the change to angle
	public float calcWidth(float width, float angle)
	{
		// Pressure maps linearly from 0.1 at 0 up to brushSize at 1. Example: brushSize 2,
		// pressure 0.5, currentWidth 1.0 and cap 0.3 give (1 + 0.5*19)*0.1 = 1.05, then 0.945 +
		// 0.1 = 1.045, which is within 1.3, so 1.045 is returned.
		width = Math.min(brushSize, ((1.0f + width * (brushSize * 10 - 1))) * 0.1f) * 0.9f;
		width = width + currentWidth * 0.1f;

		if(width > currentWidth)
		{
			width = Math.min(width, currentWidth + angle);
		}
		else
		{
			width = Math.max(width, currentWidth - angle);
		}
		
		return width;
	}
	
	/**
	 * Returns the angle at (x2, y2) in degrees by the law of cosines. Example: (1,0), (0,0), (0,1)
	 * give sides 1, 1 and sqrt 2 and a cosine of 0, so 90. A zero-length arm, or a rounding NaN
	 * from acos, yields 0.
	 */
	public float angleBetween(float x1, float y1, float x2, float y2, float x3, float y3)
	{
		float angle = 0;
		float side1 = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
		float side2 = (float) Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));
		float side3 = (float) Math.sqrt((x1 - x3) * (x1 - x3) + (y1 - y3) * (y1 - y3));
		
		if(side2 == 0 || side1 == 0)
		{
			return 0;
		}
		
		angle = (float) Math.acos((side1 * side1 + side2 * side2 - side3 * side3) / (2 * side1 * side2)) * 180.0f / (float) Math.PI;
		
		if(Float.isNaN(angle))
		{
			return 0;
		}
		
		return angle;
	}
	
	public void drawTo(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(strokeBitmap, 0, 0, paint);
	}
	
	public double crossProduct(float x1, float y1, float x2, float y2, float x3, float y3)
	{
		return (x1 - x3) * (y2 - y3) - (x2 - x3) * (y1 - y3);
	}

	/**
	 * Bounding boxes are tested first, then two straddle tests. A product of exactly zero counts
	 * as touching, so shared endpoints return true. Example: (0,0)-(2,2) against (0,2)-(2,0) gives
	 * 16 both times, so the result is true.
	 */
	public boolean segmentsIntersect(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
	{
		double d1 = 0.0; 
		double d2 = 0.0;

		if (Math.max(x1,x2) < Math.min(x3,x4))
		{ 
			return false; // There is no mutual abcisses
		} 

		if (Math.max(y1,y2) < Math.min(y3,y4))
		{ 
			return false; // There is no mutual ordonnees
		}

		if (Math.max(x3,x4) < Math.min(x1,x2))
		{ 
			return false; // There is no mutual abcisses
		} 

		if (Math.max(y3,y4) < Math.min(y1,y2))
		{ 
			return false; // There is no mutual ordonnees
		}

		// The argument order is swapped between d1 and d2, so a negative product means p3 and p4
		// lie on the same side of line p1-p2.
		d1 = crossProduct(x3,y3,x2,y2,x1,y1); 
		d2 = crossProduct(x2,y2,x4,y4,x1,y1);
		if (d1 * d2 < 0)
		{
			return false;
		}

		d1 = crossProduct(x1,y1,x4,y4,x3,y3);
		d2 = crossProduct(x4,y4,x2,y2,x3,y3);

		return !(d1 * d2 < 0);
	}
	
	/**
	 * Must run before endOrAddPoint, because it adds the stroke that later points are written
	 * into. The start width adds 0.2 to the pressure and skips the 0.9 factor; for example,
	 * brushSize 2 and pressure 0.3 give 1.05.
	 */
	public void startStroke(float x, float y, float pressure)
	{	
		path.reset();
		pendingPoints.clear();
		recentPoints.clear();
		drawing = true;
		finishing = false;
		startX = x;
		startY = y;
		lastX = x;
		lastY = y;
		currentWidth = Math.min(brushSize, ((1.0f + (0.2f + pressure) * (brushSize * 10 - 1))) * 0.1f);
		distance = 0;
		
		strokeStore.addStroke(strokeStore.getStrokeCount(), strokeStore.getStrokeCount() + strokeStore.getRedoCount());
		// Queuing the touch point twice fills half the window, so the second following point
		// completes the first four-point window.
		addPoint(new TimedPoint(x, y), pressure);
		addPoint(new TimedPoint(x, y), pressure);
		((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).addSmoothPoint(new TimedPoint(x, y));
		((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).addSmoothPoint(new TimedPoint(x, y));
		((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).addWidth(currentWidth);
		((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).addWidth(currentWidth);
	}
	
	/**
	 * When end is true, the last point goes through addPoint twice, the second time with finishing
	 * set. pendingPoints is then replayed from last to first into path and the raw points, and a
	 * copy of path is stored on the stroke.
	 */
	public void endOrAddPoint(float x, float y, float width, boolean end)
	{
		if(end)
		{
			addPoint(new TimedPoint(x, y), width);
			finishing = true;
			addPoint(new TimedPoint(x, y), width);
			
			for(int i = pendingPoints.size() - 1; i >= 0; i--)
			{
				path.lineTo((((TimedPoint) pendingPoints.elementAt(i)).getX()), ((TimedPoint) pendingPoints.elementAt(i)).getY());
				((StrokeStore.Stroke) strokeStore.getStrokes().get(strokeStore.getStrokeCount() - 1)).addRawPoint(new TimedPoint(((TimedPoint) pendingPoints.elementAt(i)).getX(), ((TimedPoint) pendingPoints.elementAt(i)).getY()));
			}
			
			// setPath stores a copy, so resetting path in the next startStroke leaves this stroke
			// unchanged.
			pendingPoints.clear();
			((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).setPath(path);
			setNeedsRedraw(false);

			((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).getSmoothPoints().size();
			((StrokeStore.Stroke) strokeStore.getStrokes().elementAt(strokeStore.getStrokeCount() - 1)).getRawPoints().size();
		}
		else
		{
			addPoint(new TimedPoint(x, y), width);
		}
	}
}
