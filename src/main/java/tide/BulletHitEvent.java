/*
 * Copies a bullet-hit event into plain values: the struck robot's name plus the bullet's power and
 * position, read from the bullet object at construction.
 */
package tide;

public class BulletHitEvent extends Event
{
	private double power;
	private double x,y;
	private String name;
	public BulletHitEvent(robocode.BulletHitEvent bhe)
	{
		super(bhe);
		this.name = bhe.getName();
		this.power = bhe.getBullet().getPower();
		this.x = bhe.getBullet().getX();
		this.y = bhe.getBullet().getY();
	}
	
	public double getPower()
	{
		return this.power;
	}
	
	public double getX()
	{
		return this.x;
	}
	
	public double getY()
	{
		return this.y;
	}
	
	public String getName()
	{
		return this.name;
	}
}
