/*
 * Mutable int that StrokeRenderer.addPoint switches on to choose commitSegment or drawSegment.
 */
package ink;

public class SpeedTracker
{		
	public int speed;
	
	public SpeedTracker()
	{
		speed = 0;
	}
	
	public int getSpeed()
	{
		return speed;
	}
	
	public void setSpeed(int speed)
	{
		this.speed = speed;
	}
}
