/*
 * Copies from a hit on our robot the shooter's name, the bullet power and the bullet's position,
 * all read once when the wrapper is built.
 */
package tide;

public class HitByBulletEvent extends Event
{
	private double power;
	private String  name;
	private double x, y;
	
	public HitByBulletEvent(robocode.HitByBulletEvent hbbe)
	{
		super(hbbe);
		this.power = hbbe.getPower();
		this.name = hbbe.getName();
		this.x = hbbe.getBullet().getX();
		this.y = hbbe.getBullet().getY();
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
