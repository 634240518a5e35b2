/*
 * Runs several aiming strategies side by side and aims the real gun with the one whose virtual
 * bullets have scored the most damage. Each tick after the 20th, onWork fires the real gun if it
 * is cool, aligned and affordable, reads both robots' records for that tick from the shared
 * BotInfoManager, scores virtual bullets, and then either launches one virtual bullet per strategy
 * or turns the gun. The turn requested on one tick is what the next tick's firing check tests.
 * Only the first robot ever scanned is targeted.
 */
package tide.pear;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import tide.EventListener;
import tide.RobotConsole;
import tide.ScannedRobotEvent;
import tide.util.BotInfo;
import tide.util.BotInfoManager;
import tide.util.Bullet;
import tide.util.MathUtils;
import tide.util.Utils;

public class MultGunController extends EventListener
{
	/**
	 * Virtual shot tagged with the strategy that aimed it; flyOff marks it as already scored.
	 */
	private static class VirtualBullet extends Bullet
	{
		private boolean flyOff;
		private Object strategy;
		
		public VirtualBullet()
		{
			super();
		}
		
		public VirtualBullet(Point2D fireLocation,
							 long fireTime, double heading, double power)
		{
			super(fireLocation, fireTime, heading, power);
		}

		public boolean isFlyOff()
		{
			return this.flyOff;
		}

		public void setFlyOff(boolean isFlyOff)
		{
			this.flyOff = isFlyOff;
		}
	
		public void setStrategy(Object strategy)
		{
			this.strategy = strategy;
		}
		
		public Object getStrategy()
		{
			return this.strategy;
		}
	}
	
	private BotInfoManager infoManager;

	public static final double NORMAL_POWER = 1.9;
	
	private List strategies = new ArrayList();
	/**
	 * Maps each strategy to its summed virtual damage, starting at 0.
	 */
	private Hashtable scores = new Hashtable();
	private List bullets = new ArrayList();
	private FireStrategy currentGun;
	private String enemyName;
	
	private Point2D enemyPos;
	private Point2D myPos;
	private BotInfo myInfo;
	private BotInfo enemyInfo;
	
	private double firePower = NORMAL_POWER;
	
	public MultGunController(RobotConsole console)
	{
		super(console);
		this.infoManager = Pear.getBotInfoRecorder().getBotInfoManager();
	}
	
	public void addStrategy(FireStrategy strategy)
	{
		this.strategies.add(strategy);
		this.scores.put(strategy, new Double(0));
		// With all scores at 0 the first strategy added stays current.
		this.currentGun = this.getBestStrategy();
	}
	
	public void onRoundFinish()
	{
		this.bullets.clear();
		
		for(int i=0; i<this.strategies.size(); i++)
		{
			this.logStrategyScore(((FireStrategy)this.strategies.get(i)));
		}
	}
		
	public void onWork()
	{
		if(console.getTime() < 20) return;
		
		this.enemyPos = this.infoManager.getInfoMustHaveOne(
							this.enemyName, console.getTime()).getLocation();
		this.myPos = new Point2D.Double(console.getX(), console.getY());
		
		boolean isFired = false;
		double firedPower = this.firePower;
		// Requires a cool gun, a last requested turn under about 20 degrees, and energy above the
		// power minus 0.1.
		if(console.getFirePrepareTime() <= 0 &&
		   Math.toDegrees(Math.abs(gunTurn)) < 20.0001 &&
		   console.getEnergy() > this.firePower - 0.1)
		{
			isFired = true;
			console.fire(this.firePower);
		}
		
		this.enemyInfo = this.infoManager.getInfo(
							 this.enemyName, console.getTime());
		this.myInfo = this.infoManager.getInfo(console.getName() + this.enemyName, 
												console.getTime());
		// Runs before the null check, scoring against the enemy position read at the start of this
		// tick.
		this.update();
		
		if(this.enemyInfo == null || this.myInfo == null)
		{
			return;
		}
		
		// Sets power for the next shot: 1.9, or 3.0 within 200 units, capped at a quarter of enemy
		// energy plus 0.0001; e.g. energy 4 at 150 units gives 1.0001.
		this.firePower = NORMAL_POWER;
		if(this.enemyInfo.getDistance() <= 200)
		{
			this.firePower = 3.0;
		}
		this.firePower = Math.min(
							 this.enemyInfo.getEnergy() / 4 + 0.0001, 
							 this.firePower);

		if(isFired)
		{
			this.fireVirtualBullets(firedPower);
			
			FireStrategy gun = this.getBestStrategy();
			if(this.currentGun != gun)
			{
				this.currentGun = gun;
				Pear.log("--------- Change Gun ---------");
				this.logStrategyScore(gun);
			}
			
			console.turnGun(0);
		}
		else
		{
			double heading = MathUtils.heading(this.myPos, this.enemyPos);

			// Asks the strategy only when the gun is ready within 4 ticks; otherwise the gun
			// tracks the enemy directly.
			if(console.getFirePrepareTime() < 4 && 
				console.getEnergy() > this.firePower - 0.1)
			{
				heading = this.currentGun.getFireHeading(this.firePower);
			}
			
			this.gunTurn = MathUtils.anglePI(heading - console.getGunHeading());
			console.turnGun(this.gunTurn);
		}
	}
	
	/**
	 * Last requested gun turn in radians; it starts at 0, so the first firing check passes on
	 * angle.
	 */
	private double gunTurn;
	
	private void logStrategyScore(FireStrategy gun)
	{
		Pear.log("Gun : " + gun.getClass().getName() + 
				 " Score : " + this.getStrategyScore(gun));
	}
	
	private void fireVirtualBullets(double power)
	{
		for(int i=0; i<this.strategies.size(); i++)
		{
			FireStrategy gun = (FireStrategy)this.strategies.get(i);
			VirtualBullet bullet = new VirtualBullet(
								new Point2D.Double(this.myPos.getX(), this.myPos.getY()),
								this.myInfo.getTime(),
								gun.getFireHeading(power),
								power);
			bullet.setStrategy(gun);
			this.bullets.add(bullet);
			
			gun.onFire();
		}
	}
	
	private FireStrategy getBestStrategy()
	{
		// Strict greater-than keeps the earliest strategy on ties; at least one strategy must
		// exist or get(0) fails.
		int bestIndex = 0;
		for(int i=0; i<this.strategies.size(); i++)
		{
			double score = this.getStrategyScore(this.strategies.get(i));
			double bestScore = this.getStrategyScore(this.strategies.get(bestIndex));
			if(score > bestScore)
			{
				bestIndex = i;
			}
		}
		
		return (FireStrategy)this.strategies.get(bestIndex);
	}
	
	private double getStrategyScore(Object strategy)
	{
		return ((Double)this.scores.get(strategy)).doubleValue();
	}
	
	private void update()
	{
		// An unscored bullet within 18 units of the enemy at the current tick adds its
		// Utils.bulletDamage to its strategy's score, once.
		for(int i = bullets.size() - 1; i >= 0; i--)
		{
			VirtualBullet bullet = (VirtualBullet)bullets.get(i);
			
			if(bullet.isFlyOff())
			{
				continue;
			}
				
			Point2D bulletLocation = bullet.getLocation(console.getTime());
			
			if(bulletLocation.distance(this.getEnemyLocation()) < 18)
			{
				modifyScore(bullet.getStrategy(), 
					      Utils.bulletDamage(bullet.getPower()));
				bullet.setFlyOff(true);
			}
		}
	}
	
	private void modifyScore(Object strategy, double damage)
	{
		Double score = (Double) scores.get(strategy);
		scores.put(strategy, new Double(score.doubleValue() + damage));
	}
	
	private Point2D getEnemyLocation()
	{
		return this.enemyPos;
	}
	
	public void onScannedRobot(ScannedRobotEvent e)
	{
		// The first scanned robot stays the target for the rest of the battle.
		if(this.enemyName == null)
		{
			this.enemyName = e.getName();
		}
	}
}
