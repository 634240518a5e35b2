/*
 * Wraps a collision with another robot, keeping its name and a position estimated 50 units away
 * along the absolute bearing to it.
 */
package tide;

import robocode.AdvancedRobot;

public class HitRobotEvent extends Event
{
	private double x, y;
	private String name;
	public HitRobotEvent(robocode.HitRobotEvent hre, AdvancedRobot robot)
	{
		super(hre);
		name = hre.getName();
		// Bearing 0 at heading 0 gives (x, y + 50), since sin yields the x offset and cos the y
		// offset.
		x = robot.getX() + Math.sin(hre.getBearingRadians() +
									robot.getHeadingRadians()) * 50;
		y = robot.getY() + Math.cos(hre.getBearingRadians() + 
									robot.getHeadingRadians()) * 50;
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
