/*
 * Keeps strokes in drawing order, a redo list whose size feeds new stroke indices, and a pending
 * list. Each Stroke holds a copied Path, start and end indices, and parallel smooth-point and
 * width lists that StrokeRenderer fills one width per point, plus raw points added when a stroke
 * ends.
 */
package ink;

import android.graphics.Path;

import java.util.Vector;

public class StrokeStore
{
	public Vector strokes = null;
	public Vector redoStrokes = null;
	public Vector pendingStrokes = null;
	
	public StrokeStore()
	{
		strokes = new Vector();
		redoStrokes = new Vector();
		pendingStrokes = new Vector();
	}
	
	/**
	 * start and end are stored unchanged in the new Stroke.
	 */
	public void addStroke(int start, int end)
	{
		strokes.add(new Stroke(start, end));
	}
	
	public void ensurePending()
	{
		if (pendingStrokes == null)
			pendingStrokes = new Vector();
	}
	
	public void clearPending()
	{
		ensurePending();
		pendingStrokes.clear();
	}
	
	public Vector getStrokes()
	{
		return strokes;
	}
	
	public int getStrokeCount()
	{
		return strokes.size();
	}
	
	public int getRedoCount()
	{
		return redoStrokes.size();
	}
	
	/**
	 * Because Stroke is a non-static inner class, each Stroke needs an enclosing StrokeStore.
	 */
	public class Stroke
	{
		public Path path = new Path();
		public int startIndex;
		public int endIndex;
		public Vector rawPoints;
		public Vector widths;
		public Vector smoothPoints;
		
		public Stroke(int start, int end)
		{
			startIndex = start;
			endIndex = end;
			rawPoints = new Vector();
			widths = new Vector();
			smoothPoints = new Vector();
		}
		
		public void addSmoothPoint(TimedPoint point)
		{
			smoothPoints.add(point);
		}
		
		public void addWidth(float width)
		{
			widths.add(width);
		}
		
		public void addRawPoint(TimedPoint point)
		{
			rawPoints.add(point);
		}
		
		public Vector getSmoothPoints()
		{
			return smoothPoints;
		}
		
		public Vector getRawPoints()
		{
			return rawPoints;
		}
		
		public void setPath(Path path)
		{
			this.path = new Path(path);
		}
	}
}
