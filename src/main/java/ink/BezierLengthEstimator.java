/*
 * bezierCoordinate evaluates one axis of the curve at a parameter. speed samples steps+1 evenly
 * spaced parameters, sums the straight chords between them and returns that length, not a rate.
 * StrokeRenderer lowers steps to between 1 and 4, depending on how fast the pen moves.
 */
package ink;

/**
 * Estimates the length of a cubic B-spline segment.
 */
public class BezierLengthEstimator
{
	public TimedPoint startPoint;
	public TimedPoint controlPoint1;
	public TimedPoint controlPoint2;
	public TimedPoint endPoint;
	public int steps = 10;
   
    public BezierLengthEstimator(TimedPoint p1, TimedPoint p2, TimedPoint p3, TimedPoint p4)
    {
    	startPoint = p1;
    	controlPoint1 = p2;
    	controlPoint2 = p3;
    	endPoint = p4;
    	
		}
	
	/**
	 * These are the uniform cubic B-spline weights, which sum to 1. At pos 0 the result is (k1 +
	 * 4*k2 + k3)/6 and at pos 1 it is (k2 + 4*k3 + k4)/6, so the curve runs near the middle two
	 * points rather than through them.
	 */
	public double bezierCoordinate(float pos, float k1, float k2, float k3, float k4)
	{
		double ret = 0;
		
		ret += k1 * (1.0 - pos) * (1.0 - pos) * (1.0 - pos) / 6;
		ret += k2 * (3 * pos * pos * pos - 6 * pos * pos + 4) / 6.0;
		ret += k3 * (-3 * pos * pos * pos + 3 * pos * pos + 3 * pos + 1) / 6.0;
		ret += k4 * pos * pos * pos / 6.0;
		
		return ret;
	}
	
  public float speed()
	{
		double px = 0;
		double py = 0;
		double dx;
		double dy;
		int step;
    double speed = 0;
		
    // Example: with steps 2 and two chords of 0.9 each, the result is 1.8.
    for(step = 0; step <= steps; step++)
		{			
			// With steps 4 the parameter takes 0, 0.25, 0.5, 0.75 and 1.
			float pos = (float)step / steps;
      double x = bezierCoordinate(pos, startPoint.getX(), controlPoint1.getX(), controlPoint2.getX(), endPoint.getX());
			double y = bezierCoordinate(pos, startPoint.getY(), controlPoint1.getY(), controlPoint2.getY(), endPoint.getY());

			// The first sample has no predecessor, so it only seeds px and py.
			if(step > 0)
			{
				dx = x - px;
				dy = y - py;
				// The running length accumulates each chord length
				speed += Math.sqrt(dx * dx + dy * dy);
			}
			
			px = x;
			py = y;
		}
		
		return (float) speed;
	}
}
