/*
 * Checks that StatistEnemyFireAnalyzer turns an enemy energy drop into a wave, and how waves time
 * and weigh danger. shoot runs two ticks of scans and a bullet hit through the shared recorder,
 * calling the analyzer's onWork after each scan.
 */
package tide.pear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;

import org.junit.Test;

import robocode.Bullet;
import tide.FakeRobot;
import tide.pear.statistic.BasicStatist;
import tide.util.MathUtils;
import tide.util.Wave;

public class EnemyFireTest
{
	private FakeRobot robot;
	private BotInfoRecorder recorder;
	private StatistEnemyFireAnalyzer analyzer;
	
	/**
	 * The enemy 400 east of us with 100 energy at tick 1, then with the given energy at tick 2,
	 * after our bullet of the given power hit it.
	 */
	private void shoot(double ourPower, double energy)
	{
		robot = FakeRobot.at(1);
		recorder = Pear.getBotInfoRecorder();
		analyzer = new StatistEnemyFireAnalyzer(tide.Robot.getConsole());
		recorder.onRoundBegin();
		tide.ScannedRobotEvent scan = robot.scan("enemy", 100, Math.PI / 2, 400, 0, 0);
		recorder.onScannedRobot(scan);
		analyzer.onScannedRobot(scan);
		analyzer.onWork();
		
		robot.time = 2;
		robocode.BulletHitEvent hit = new robocode.BulletHitEvent("enemy", energy,
			new Bullet(0, 500, 300, ourPower, "Pear", "enemy", false, 1));
		// Same tick as robot.time, so the recorder counts our bullet's damage before the tick-2
		// scan shows the lower energy.
		hit.setTime(2);
		recorder.onBulletHit(new tide.BulletHitEvent(hit));
		recorder.onScannedRobot(robot.scan("enemy", energy, Math.PI / 2, 400, 0, 0));
		analyzer.onWork();
	}
	
	@Test
	public void energyDropLeftAfterTheRecordersCorrectionsIsAShot()
	{
		// Our power 3 bullet took 16; the other 2 went into a shot at where we were.
		shoot(3, 82);
		// 18 lost, minus our damage of 4*3 + 2*(3-1) = 16, leaves 2, the wave's power; it was
		// fired at tick 1.
		assertEquals(1, analyzer.getWaves().size());
		Wave wave = (Wave) analyzer.getWaves().get(0);
		assertEquals(2, wave.getPower(), 1e-9);
		assertEquals(1, wave.getFireTime());
		assertEquals(new Point2D.Double(500, 300), wave.getStartPosition());
		assertEquals(Math.PI, wave.getHeading(), 1e-9);
		
		// All it lost is our bullet's damage.
		shoot(3, 84);
		// 100 - 84 = 16 is exactly our damage, leaving no shot.
		assertEquals(0, analyzer.getWaves().size());
	}
	
	@Test
	public void remainTimeCountsWholeTicksAndTurnsNegativeOncePassed()
	{
		// Power 3 flies 11 a tick.
		Wave wave = new Wave(new BasicStatist(31, 1), new Point2D.Double(), 3, 1, 0, 0);
		Point2D pos = new Point2D.Double(110, 0);
		// 110 / 11 = 10 ticks at time 0, and one fewer for each tick after.
		assertEquals(10, wave.getRemainTime(0, pos));
		assertEquals(0, wave.getRemainTime(10, pos));
		assertEquals(-1, wave.getRemainTime(11, pos));
	}
	
	@Test
	public void moreDangerWhereTheWaveLearnedAHit()
	{
		shoot(3, 82);
		Wave wave = (Wave) analyzer.getWaves().get(0);
		// Power 2 flies 20 - 3*2 = 14 a tick, so 266 = 14 * 19 is the wave's radius at tick 20;
		// the two points sit 0.3 radians either side of its heading.
		Point2D left = MathUtils.nextPoint(wave.getStartPosition(), Math.PI - 0.3, 266);
		Point2D right = MathUtils.nextPoint(wave.getStartPosition(), Math.PI + 0.3, 266);
		BulletForceAnalyzer forces = new BulletForceAnalyzer();
		Point2D myPos = new Point2D.Double(100, 300);
		assertEquals(forces.getForce(myPos, left, wave, 2), forces.getForce(myPos, right, wave, 2),
					 0);
		
		robocode.HitByBulletEvent hit = new robocode.HitByBulletEvent(0,
			new Bullet(0, left.getX(), left.getY(), 2, "enemy", "Pear", false, 2));
		hit.setTime(20);
		// The hit removes the wave from the analyzer, but the Wave kept here has learned it, so
		// left now weighs more.
		analyzer.onHitByBullet(new tide.HitByBulletEvent(hit));
		assertEquals(0, analyzer.getWaves().size());
		assertTrue(forces.getForce(myPos, left, wave, 2) > forces.getForce(myPos, right, wave, 2));
	}
}
