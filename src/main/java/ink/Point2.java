package ink;

public class Point2
{
	public long timestamp;
	public float x;
	public float y;

	/**
	 * timestamp stays 0 here and in Point2(x, y).
	 */
	public Point2()
	{
		
	}
		
	public float distanceTo(Point2 other)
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
	 * Distance per timestamp unit, negative if other is newer. Equal timestamps give Infinity, or
	 * NaN when the points also coincide.
	 */
	public float speedTo(Point2 other)
	{
		float dist = distanceTo(other);
		long difftime = timestamp - other.timestamp;
		float speed = dist / difftime;
		return speed;
	}

	public Point2(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
}
