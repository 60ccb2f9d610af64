/*
 * Two-dimensional point with a millisecond stamp, giving distance and speed between points.
 */
package ink;

public class TimedPoint
{
	public long timestamp;
	public float x;
	public float y;

	/**
	 * timestamp stays 0 here; TimedPoint(x, y) stamps the time it is made.
	 */
	public TimedPoint()
	{
		
	}
		
	public float distanceTo(TimedPoint other)
	{
		return (float) Math.sqrt(Math.pow(other.x - x, 2) + Math.pow(other.y - y, 2));
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
	
	/**
	 * this.timestamp minus the other's, so the newer point should be the receiver; equal stamps
	 * give Infinity, or NaN when the points coincide.
	 */
	public float speedTo(TimedPoint other)
	{
		float dist = distanceTo(other);
		long difftime = timestamp - other.timestamp;
		return dist / difftime;
	}

	public TimedPoint(float x, float y)
	{
		this.x = x;
		this.y = y;
		this.timestamp = System.currentTimeMillis();
	}
	
}
