/*
 * Wraps a scan of another robot: its name, energy, velocity and distance, its heading turned by
 * Utils.transform, and its position worked out from ours along the absolute bearing to it.
 */
package tide;

import robocode.AdvancedRobot;

import tide.util.Utils;

public class ScannedRobotEvent extends Event
{
	private double x, y;
	private double energy, heading, velocity, distance;
	private String name;
	public ScannedRobotEvent(robocode.ScannedRobotEvent sre, AdvancedRobot robot)
	{
		super(sre);
		name = sre.getName();
		energy = sre.getEnergy();
		heading = Utils.transform(sre.getHeadingRadians());
		velocity = sre.getVelocity();
		distance = sre.getDistance();
		// Same sin/cos convention as HitRobotEvent, at the scanned distance.
		x = robot.getX() + Math.sin(sre.getBearingRadians() +
									robot.getHeadingRadians()) * distance;
		y = robot.getY() + Math.cos(sre.getBearingRadians() + 
									robot.getHeadingRadians()) * distance;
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
	
	public double getEnergy()
	{
		return this.energy;
	}
	
	public double getHeading()
	{
		return this.heading;
	}
	
	public double getVelocity()
	{
		return this.velocity;
	}
	
	public double getDistance()
	{
		return this.distance;
	}
}
