/*
 * Keeps a per-tick history of robot states in a BotInfoManager and corrects the enemy's recorded
 * energy for effects a scan does not reveal. Bullet hits and rams adjust the record from the
 * previous tick, while each scan stores a MyInfo and an EnemyInfo for its own tick. The history is
 * cleared when a round begins.
 */
package tide.pear;

import tide.BulletHitEvent;
import tide.EventListener;
import tide.HitByBulletEvent;
import tide.HitRobotEvent;
import tide.RobotConsole;
import tide.RobotDeathEvent;
import tide.ScannedRobotEvent;
import tide.util.BotInfo;
import tide.util.BotInfoManager;
import tide.util.EnemyInfo;
import tide.util.MyInfo;
import tide.util.Utils;

public class BotInfoRecorder extends EventListener
{
	private BotInfoManager infos = new BotInfoManager();
	
	public BotInfoRecorder(RobotConsole console)
	{
		super(console);
	}
	
	public BotInfoManager getBotInfoManager()
	{
		return this.infos;
	}
	
	public void onWork()
	{}

	public void onBulletHit(BulletHitEvent e)
	{
		BotInfo enemyInfo = this.infos.getInfoMustHaveOne(
								  e.getName(), e.getTime() - 1);
		enemyInfo.modifyEnergy(- Utils.bulletDamage(e.getPower()));
	}

	public void onHitByBullet(HitByBulletEvent e)
	{
		BotInfo enemyInfo = this.infos.getInfoMustHaveOne(
			        		e.getName(), e.getTime() - 1);
		// A hit on us gives the shooter three times the bullet power.
		enemyInfo.modifyEnergy(e.getPower() * 3);
	}

	public void onHitRobot(HitRobotEvent e)
	{
		BotInfo enemyInfo = this.infos.getInfoMustHaveOne(
								  e.getName(), e.getTime() - 1);
		// Ramming costs the other robot 0.6 energy.
		enemyInfo.modifyEnergy(-0.6);
	}

	public void onRoundBegin()
	{
		this.infos.clear();
	}

	public void onScannedRobot(ScannedRobotEvent event)
	{
		this.infos.addInfo(event.getTime(), new MyInfo(console, event));

		double wallDamage = 0;
		BotInfo lastEnemyInfo = this.infos.getInfo(
						 event.getName(), event.getTime() - 1);
		
		if(lastEnemyInfo != null)
		{
			// A stop from above speed 2 is treated as a wall hit costing |v|/2 - 1, e.g. 8 gives
			// 3, charged to the previous record.
			if(Math.abs(event.getVelocity()) == 0 &&
			   Math.abs(lastEnemyInfo.getVelocity()) > 2)
			{
				wallDamage = Math.max(0, 
								Math.abs(lastEnemyInfo.getVelocity()) / 2 - 1);
				lastEnemyInfo.modifyEnergy(- wallDamage);
			}
		}
		
		this.infos.addInfo(event.getTime(), new EnemyInfo(console, event));
	}

	public void onRobotDeath(RobotDeathEvent event)
	{
		// A dead robot is stored with zero energy at the location of its previous record.
		BotInfo info = new BotInfo(event.getName(), 0.0);
		BotInfo lastInfo = this.infos.getInfoMustHaveOne(
							   event.getName(), event.getTime() - 1);
		info.getLocation().setLocation(lastInfo.getLocation());
		this.infos.addInfo(event.getTime(), info);
	}
}
