/*
 * Tests the statistics behind StatistGun: a CombinStatist that mixes BasicStatists by weight, and
 * the gun turning a learned index into a fire heading, driven by a recorder scan at tick 1 and one
 * 0.3 radians further round at tick 40.
 */
package tide.pear;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tide.FakeRobot;
import tide.pear.statistic.BasicStatist;
import tide.pear.statistic.CombinStatist;
import tide.util.BotInfo;
import tide.util.StatistUtils;

public class StatistGunTest
{
	@Test
	public void combinationWeighsEachMemberAndTeachesThemAll()
	{
		BasicStatist light = new BasicStatist(31, 1);
		BasicStatist heavy = new BasicStatist(31, 3);
		light.rate(5);
		heavy.rate(20);
		CombinStatist combin = new CombinStatist();
		combin.add(light);
		combin.add(heavy);
		
		assertEquals(4, combin.getWeigh(), 0);
		assertEquals(light.getFactor(5) / 4, combin.getFactor(5), 1e-7);
		assertEquals(20, combin.getHighestFactorIndex());
		// Rating the combination rates each member, so two ratings at 5 outnumber the single one
		// at 20.
		combin.rate(5);
		combin.rate(5);
		assertEquals(5, light.getHighestFactorIndex());
		assertEquals(5, combin.getHighestFactorIndex());
	}
	
	@Test
	public void learnedIndexTurnsTheFireHeadingByItsAngle()
	{
		FakeRobot robot = FakeRobot.at(1);
		BotInfoRecorder recorder = Pear.getBotInfoRecorder();
		recorder.onRoundBegin();
		StatistGun gun = new StatistGun(tide.Robot.getConsole());
		// A still enemy 400 east; the wave of tick 1 finds it 0.3 radians further left at tick 40.
		tide.ScannedRobotEvent scan = robot.scan("enemy", 100, Math.PI / 2, 400, 0, 0);
		recorder.onScannedRobot(scan);
		gun.onScannedRobot(scan);
		gun.onWork();
		robot.time = 40;
		recorder.onScannedRobot(robot.scan("enemy", 100, Math.PI / 2 - 0.3, 400, 0, 0));
		gun.onWork();
		
		// The index comes from the 0.3-radian offset the wave found; getAngle maps it back, and
		// added to the enemy's absolute bearing at tick 40 it must give the gun's heading.
		int index = StatistUtils.getIndex(0.3, 0, MultGunController.NORMAL_POWER, 1, 31);
		BotInfo enemy = recorder.getBotInfoManager().getInfo("enemy", 40);
		assertEquals(enemy.getAbsBearing() + StatistUtils.getAngle(1, index,
					 MultGunController.NORMAL_POWER, 31),
					 gun.getFireHeading(MultGunController.NORMAL_POWER), 1e-9);
	}
}
