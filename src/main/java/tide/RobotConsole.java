/*
 * Wraps a Robocode TeamRobot behind a small command and query API shared by the listeners; reset
 * must be called first, since every method uses the wrapped robot. Moves and turns are given as
 * signed speeds: the magnitude caps the rate, and a huge queued distance keeps the robot going
 * until the next call. Headings are passed through Utils.transform before being returned.
 */
package tide;

import java.io.IOException;
import java.io.Serializable;

import robocode.Condition;
import robocode.TeamRobot;

import tide.util.MathUtils;
import tide.util.Utils;

public class RobotConsole
{
	/**
	 * Big enough that a queued move or turn never finishes on its own.
	 */
	private static final double BIG_VALUE = 1000000;
	
	/**
	 * Custom condition tested each tick: it turns the gun toward the stored heading and, once
	 * within 1e-05 radians, removes itself, stops the gun and queues the shot. Returning false
	 * keeps Robocode from raising it as an event.
	 */
	private static class FireCondition extends Condition
	{
		private double heading;
		private double power;
		private final RobotConsole console;
		
		public FireCondition(RobotConsole console, 
							 double   heading, double power)
		{
			this.console = console;
			this.heading = heading;
			this.power = power;
		}
		
		public boolean test()
		{
			double bearing = MathUtils.bearing(this.heading,
										   this.console.getGunHeading());
			this.console.turnGun(bearing);
			if(Math.abs(bearing) < 1e-05)
			{
				this.console.robot.removeCustomEvent(this);
				this.console.turnGun(0);
				this.console.robot.setFire(this.power);
			}
		
			return false;
		}
	}
	
	private TeamRobot robot;
	
	public void reset(TeamRobot robot)
	{
		this.robot = robot;
	}
	
	public void move(double speed)
	{
    	// E.g. -4 caps velocity at 4 and drives backward; 0 caps velocity at 0.
    	this.robot.setMaxVelocity(Math.abs(speed));

        if(speed > 0)
        {
			this.robot.setAhead(BIG_VALUE);	
        }
		else
		{
			this.robot.setAhead(-BIG_VALUE);
		} 
	}
	
	public void turn(double speed)
	{
		// Speed is in radians per tick, converted to degrees for the cap; positive turns left.
		this.robot.setMaxTurnRate(Math.toDegrees(Math.abs(speed)));

		if(speed > 0)
		{
			this.robot.setTurnLeftRadians(BIG_VALUE);
		}
		else
		{
			this.robot.setTurnLeftRadians(-BIG_VALUE);
		}
	}
	
	public TeamRobot getRobocodeRobot()
	{
		return this.robot;
	}
	
	public double getHeading()
	{
		return Utils.transform(this.robot.getHeadingRadians());
	}

	public double getVelocity()
	{
		return this.robot.getVelocity();
	}

	public double getX()
	{
		return this.robot.getX();
	}

	public double getY()
	{
		return this.robot.getY();
	}
	
	public void fire(double heading, double costPower)
	{
		// Arms a condition only when no gun turn is pending, so calls made while the gun is still
		// swinging are ignored.
		if(robot.getGunTurnRemaining() == 0)
		{
			robot.addCustomEvent(new FireCondition(this, heading, costPower));
		}
	}
	
	public void fire(double costPower)
	{
		robot.setFireBullet(costPower);
	}
	
	public void turnGun(double angle)
	{
		robot.setTurnGunLeftRadians(angle);
	}

	public double getGunHeading()
	{
		return Utils.transform(robot.getGunHeadingRadians());
	}
    
    /**
     * 返回枪管冷却到可以再次开火所需的最小Tick数
     */
	public long getFirePrepareTime()
	{
		// E.g. heat 1.2 with cooling rate 0.1 gives ceil(12) = 12 ticks; 0 means the gun can fire
		// now.
		return (long) Math.ceil(robot.getGunHeat() / robot.getGunCoolingRate());
	}
	
	public void turnRadar(double angle)
	{
		robot.setTurnRadarLeftRadians(angle);
	}

	public double getRadarHeading()
	{
		return Utils.transform(robot.getRadarHeadingRadians());
	}	

    /**
     * 向机器人的日志文件中打印信息.
     */
	public void println(String info)
	{
		robot.out.println(info);	
	}

    /**
     * 返回当前回合数
     */
	public int getCurrentRound()
	{
		return robot.getRoundNum();
	}

    /**
     * 返回剩余能量
     */
	public double getEnergy()
	{
		return robot.getEnergy();
	}

    /**
     * 得到机器人的名字
     */
	public String getName()
	{
		return robot.getName();
	}

    /**
     * 得到当前回合的TICK数
     */
	public long getTime()
	{
		return robot.getTime();
	}

    /**
     * 返回这局比赛将进行的回合数
     */
	public int getTotalRounds()
	{
		return robot.getNumRounds();
	}

    /**
     * 返回地图的实际宽度
     */
	public double getMapWidth()
	{
		return robot.getBattleFieldWidth();
	}

    /**
     * 返回地图的实际高度
     */
	public double getMapHeight()
	{
		return robot.getBattleFieldHeight();
	}
	
    /**
     * 返回战场中尚在存活的其他机器人的个数
     */
	public int getOthers()
	{
		return robot.getOthers();
	}

    /**
     * 判断该名字的机器人是否是你的队友
     */
	public boolean isTeammate(String name)
	{
		return robot.isTeammate(name);
	}
    
    /**
     * 取得队友名单
     */ 
	public String[] getTeammates()
	{
		return robot.getTeammates();
	}
	
	public void broadcastMessage(Serializable msg)
		throws IOException
	{
		robot.broadcastMessage(msg);
	}

	public void sendMessage(String to, Serializable msg)
		throws IOException
	{
		robot.sendMessage(to, msg);
	}
}
