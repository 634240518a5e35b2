/*
 * Wraps another robot's death, keeping its name and the tick.
 */
package tide;

public class RobotDeathEvent extends Event
{
	private String name;
	public RobotDeathEvent(robocode.RobotDeathEvent rde)
	{
		super(rde);
		this.name = rde.getName();
	}
	
	public String getName() 
	{ 
		return this.name;
	}
}
