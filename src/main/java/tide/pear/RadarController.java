/*
 * Keeps the radar on the last scanned robot and spins it two full turns when no scan arrived since
 * the previous tick. A tracked target gets twice the bearing to its position, so the beam
 * overshoots, and the negated turn becomes the next search direction. Ticks without a scan after
 * tick 20 while the enemy lives are counted and logged.
 */
package tide.pear;

import tide.EventListener;
import tide.RobotConsole;
import tide.RobotDeathEvent;
import tide.ScannedRobotEvent;
import tide.util.MathUtils;

public class RadarController extends EventListener
{
	private double x, y;
	private boolean isTracked;
	
	public RadarController(RobotConsole console)
	{
		super(console);
	}
	 
	public void onScannedRobot(ScannedRobotEvent e)
	{
		this.isTracked = true;
		this.x = e.getX();
		this.y = e.getY();
	}
	
	public void onRoundBegin()
	{
		this.isTracked = false;
		this.isEnemyAlive = true;
		Pear.log("Lost Scan Total Time : " + this.lostScanTime);
	}
	
	public void onRobotDeath(RobotDeathEvent e)
	{
		this.isEnemyAlive = false;
	}
	
	private boolean isEnemyAlive = true;
	
	private long lostScanTime = 0;
	
	private double lastBearing = 0.1;
	
	public void onWork()
	{		
		double bearing = this.lastBearing;
		
		if(!this.isTracked)
		{
			bearing = bearing > 0 ? Math.PI * 4 : -Math.PI * 4;
			if(console.getTime() > 20 && this.isEnemyAlive)
			{
				this.lostScanTime ++;
				Pear.log("Lost Scan : " + this.lostScanTime);
			}
		}
		else
		{
			double heading = MathUtils.heading(console.getX(), console.getY(), 
												this.x, this.y);
			
			bearing = MathUtils.bearing(heading, console.getRadarHeading()) * 2;
			this.lastBearing = -bearing;
		}
			
		// Turns under 10 degrees are raised to 10 in the same direction.
		if(Math.abs(bearing) < Math.toRadians(10))
		{
			bearing = (bearing > 0 ? 1 : -1) * Math.toRadians(10);
		}
		
		console.turnRadar(bearing);
		
		// Cleared each tick, so only a fresh scan counts as tracked.
		this.isTracked = false;
	}
}
