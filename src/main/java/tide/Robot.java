/*
 * Base robot of the framework: it resets the shared RobotConsole to the robot of each round,
 * registers the listeners once a battle through initListeners, and each tick runs every
 * listener's onWork in registration order before execute. Robocode's events reach every listener
 * as this package's wrappers. The console and listeners are statics, so they last across rounds.
 */
package tide;

import java.util.ArrayList;
import java.util.List;

import robocode.BattleEndedEvent;
import robocode.RoundEndedEvent;
import robocode.SkippedTurnEvent;
import robocode.TeamRobot;

public abstract class Robot extends TeamRobot
{
	private static RobotConsole console = new RobotConsole();
	private static List listeners = new ArrayList();
	
	/**
	 * 注册本机器人的所有EventListener, 每场比赛只在第一回合调用一次
	 */
	public abstract void initListeners();
	
	public void addListener(EventListener listener)
	{
		listeners.add(listener);
	}
	
	public static RobotConsole getConsole()
	{
		return console;
	}
	
	public void run()
	{
		console.reset(this);
		// Gun and radar are aimed at absolute headings, so neither follows the turns below it.
		this.setAdjustGunForRobotTurn(true);
		this.setAdjustRadarForGunTurn(true);
		this.setAdjustRadarForRobotTurn(true);
		
		if(this.getRoundNum() == 0)
		{
			listeners.clear();
			this.initListeners();
			for(int i=0; i<listeners.size(); i++)
			{
				this.getListener(i).onBattleBegin();
			}
		}
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onRoundBegin();
		}
		
		while(true)
		{
			for(int i=0; i<listeners.size(); i++)
			{
				this.getListener(i).onWork();
			}
			this.execute();
		}
	}
	
	private EventListener getListener(int index)
	{
		return (EventListener) listeners.get(index);
	}
	
	public void onScannedRobot(robocode.ScannedRobotEvent e)
	{
		ScannedRobotEvent event = new ScannedRobotEvent(e, this);
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onScannedRobot(event);
		}
	}
	
	public void onBulletHit(robocode.BulletHitEvent e)
	{
		BulletHitEvent event = new BulletHitEvent(e);
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onBulletHit(event);
		}
	}
	
	public void onHitByBullet(robocode.HitByBulletEvent e)
	{
		HitByBulletEvent event = new HitByBulletEvent(e);
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onHitByBullet(event);
		}
	}
	
	public void onBulletHitBullet(robocode.BulletHitBulletEvent e)
	{
		BulletHitBulletEvent event = new BulletHitBulletEvent(e);
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onBulletHitBullet(event);
		}
	}
	
	public void onHitRobot(robocode.HitRobotEvent e)
	{
		HitRobotEvent event = new HitRobotEvent(e, this);
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onHitRobot(event);
		}
	}
	
	public void onHitWall(robocode.HitWallEvent e)
	{
		HitWallEvent event = new HitWallEvent(e);
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onHitWall(event);
		}
	}
	
	public void onRobotDeath(robocode.RobotDeathEvent e)
	{
		RobotDeathEvent event = new RobotDeathEvent(e);
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onRobotDeath(event);
		}
	}
	
	public void onSkippedTurn(SkippedTurnEvent e)
	{
		OvertimeEvent event = new OvertimeEvent(e);
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onOvertime(event);
		}
	}
	
	public void onMessageReceived(robocode.MessageEvent e)
	{
		MessageEvent event = new MessageEvent(e);
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onMessageReceived(event);
		}
	}
	
	public void onRoundEnded(RoundEndedEvent e)
	{
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onRoundFinish();
		}
	}
	
	public void onBattleEnded(BattleEndedEvent e)
	{
		for(int i=0; i<listeners.size(); i++)
		{
			this.getListener(i).onBattleFinish();
		}
	}
}
