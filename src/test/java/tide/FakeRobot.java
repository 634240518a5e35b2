/*
 * Test helper: a robot outside the engine whose position, heading, speed, energy, name and tick
 * are plain fields, so the framework and its listeners can run in a unit test.
 */
package tide;

public class FakeRobot extends Robot
{
	public double x = 100, y = 300, heading, velocity, energy = 100;
	public long time;
	public String name = "Pear";
	
	public void initListeners()
	{
	}
	
	public double getX()
	{
		return this.x;
	}
	
	public double getY()
	{
		return this.y;
	}
	
	public double getHeadingRadians()
	{
		return this.heading;
	}
	
	public double getVelocity()
	{
		return this.velocity;
	}
	
	public double getEnergy()
	{
		return this.energy;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public long getTime()
	{
		return this.time;
	}
	
	public double getBattleFieldWidth()
	{
		return 800;
	}
	
	public double getBattleFieldHeight()
	{
		return 600;
	}
	
	/**
	 * Resets the shared console to this robot and sets the tick.
	 */
	public static FakeRobot at(long time)
	{
		FakeRobot robot = new FakeRobot();
		robot.time = time;
		Robot.getConsole().reset(robot);
		return robot;
	}
	
	/**
	 * A scan of the named robot, distance away along bearing (Robocode's radians), at this tick.
	 */
	public ScannedRobotEvent scan(String name, double energy, double bearing, double distance,
								  double heading, double velocity)
	{
		robocode.ScannedRobotEvent event = new robocode.ScannedRobotEvent(name, energy, bearing,
											distance, heading, velocity, false);
		event.setTime(this.time);
		return new ScannedRobotEvent(event, this);
	}
}
