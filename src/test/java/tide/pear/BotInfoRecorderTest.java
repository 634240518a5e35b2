/*
 * Drives BotInfoRecorder with scans and hit events from a FakeRobot at (100, 300) heading north,
 * then reads its BotInfoManager. It covers how lookups fall back, how one scan files both robots'
 * records, and how hits, rams, wall stops and a death rewrite the enemy's records.
 */
package tide.pear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import robocode.Bullet;
import tide.FakeRobot;
import tide.util.BotInfo;
import tide.util.BotInfoManager;

public class BotInfoRecorderTest
{
	@Test
	public void getInfoMustHaveOneFallsBackToAnEarlierOrADefaultRecord()
	{
		FakeRobot robot = FakeRobot.at(10);
		BotInfoRecorder recorder = new BotInfoRecorder(tide.Robot.getConsole());
		recorder.onScannedRobot(robot.scan("enemy", 80, Math.PI / 2, 400, 0, 0));
		BotInfoManager infos = recorder.getBotInfoManager();
		
		// No record was filed at tick 12, so the exact lookup gives null while the fallback
		// returns the tick-10 record with energy 80.
		assertNull(infos.getInfo("enemy", 12));
		assertEquals(80, infos.getInfoMustHaveOne("enemy", 12).getEnergy(), 0);
		// MultGunController asks before any scan, with no name.
		BotInfo none = infos.getInfoMustHaveOne(null, 12);
		assertEquals(0, none.getEnergy(), 0);
		assertEquals(500, none.getDistance(), 0);
	}
	
	@Test
	public void scanRecordsBothRobotsSeenFromEachOther()
	{
		FakeRobot robot = FakeRobot.at(10);
		robot.velocity = 8;
		BotInfoRecorder recorder = new BotInfoRecorder(tide.Robot.getConsole());
		// Both head north; the enemy is 400 east of us, coming closer at speed 8 on a slant.
		recorder.onScannedRobot(robot.scan("enemy", 80, Math.PI / 2, 400, -Math.PI / 4, 8));
		BotInfo enemy = recorder.getBotInfoManager().getInfo("enemy", 10);
		// Our own record is filed under our name joined with the enemy's.
		BotInfo me = recorder.getBotInfoManager().getInfo("Pearenemy", 10);
		
		// Bearing PI/2 at distance 400 from x 100 puts the enemy at x 500, due east, which is
		// absolute bearing 0.
		assertEquals(500, enemy.getLocation().getX(), 1e-9);
		assertEquals(0, enemy.getAbsBearing(), 1e-9);
		// Robocode heading -PI/4 is north-west, so the part of speed 8 along the line from us is
		// -8·√0.5. The part going north, counter-clockwise around us, gives direction 1.
		assertEquals(-8 * Math.sqrt(0.5), enemy.getCloseVelocity(), 1e-9);
		assertEquals(1, enemy.getDirection(), 0);
		assertEquals(Math.PI, me.getAbsBearing(), 1e-9);
		// Seen from the enemy we move clockwise around it.
		assertEquals(-8, me.getLeaveVelocity(), 1e-9);
		assertEquals(-1, me.getDirection(), 0);
	}
	
	@Test
	public void correctionsChangeTheEnemysRecordOfTheTickBefore()
	{
		FakeRobot robot = FakeRobot.at(10);
		BotInfoRecorder recorder = new BotInfoRecorder(tide.Robot.getConsole());
		BotInfoManager infos = recorder.getBotInfoManager();
		recorder.onScannedRobot(robot.scan("enemy", 50, Math.PI / 2, 400, 0, 8));
		
		// Our power 2 bullet costs it 10; its power 1 bullet on us gives it 3; a ram costs 0.6.
		robocode.BulletHitEvent bulletHit = new robocode.BulletHitEvent("enemy", 40,
			new Bullet(0, 500, 300, 2, "Pear", "enemy", false, 1));
		bulletHit.setTime(11);
		recorder.onBulletHit(new tide.BulletHitEvent(bulletHit));
		robocode.HitByBulletEvent hitByBullet = new robocode.HitByBulletEvent(0,
			new Bullet(0, 100, 300, 1, "enemy", "Pear", false, 2));
		hitByBullet.setTime(11);
		recorder.onHitByBullet(new tide.HitByBulletEvent(hitByBullet));
		robocode.HitRobotEvent hitRobot = new robocode.HitRobotEvent("enemy", 0, 40, false);
		hitRobot.setTime(11);
		recorder.onHitRobot(new tide.HitRobotEvent(hitRobot, robot));
		// Corrections from tick-11 events land on the tick-10 record.
		assertEquals(50 - 10 + 3 - 0.6, infos.getInfo("enemy", 10).getEnergy(), 1e-9);
		
		// Stopping from speed 8 is a wall hit that cost it 3.
		robot.time = 11;
		recorder.onScannedRobot(robot.scan("enemy", 39.4, Math.PI / 2, 400, 0, 0));
		// After the wall charge the tick-10 energy equals the scanned 39.4, so an energy-drop
		// check between the two ticks finds no shot.
		assertEquals(42.4 - 3, infos.getInfo("enemy", 10).getEnergy(), 1e-9);
		
		robocode.RobotDeathEvent death = new robocode.RobotDeathEvent("enemy");
		death.setTime(12);
		recorder.onRobotDeath(new tide.RobotDeathEvent(death));
		// A death files a record at its own tick with energy 0, keeping the last known location.
		assertEquals(0, infos.getInfo("enemy", 12).getEnergy(), 0);
		assertEquals(500, infos.getInfo("enemy", 12).getLocation().getX(), 1e-9);
	}
}
