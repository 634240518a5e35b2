/*
 * Wraps a collision of our bullet with another one, keeping the other robot's bullet: its owner's
 * name, its power and its position.
 */
package tide;

public class BulletHitBulletEvent extends Event
{
	private double power;
	private String name;
	private double x, y;
	
	public BulletHitBulletEvent(robocode.BulletHitBulletEvent bhbe)
	{
		super(bhbe);
		this.power = bhbe.getHitBullet().getPower();
		this.name = bhbe.getHitBullet().getName();
		this.x = bhbe.getHitBullet().getX();
		this.y = bhbe.getHitBullet().getY();
	}
	
	public double getPower()
	{
		return this.power;
	}

	public String getName()
	{
		return this.name;
	}

	public double getX()
	{
		return this.x;
	}

	public double getY()
	{
		return this.y;
	}
}
