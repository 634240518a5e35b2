/*
 * Runs Pear through Battle.run against sample.SpinBot, sample.TrackFire and sample.RamFire, then
 * checks the engine's BattleResults and Pear's console output for gun damage, log lines, damage
 * taken and ram damage.
 */
package tide.pear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import robocode.BattleResults;

/**
 * Pear in the real engine, against the sample robots.
 */
public class PearBattleTest
{
	private static int count(String text, String part)
	{
		// Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
		// counts; part is a regex, and "a:b:" split on ":" gives 3 pieces, count 2.
		return text.split(part, -1).length - 1;
	}
	
	@Test
	public void locksOnHitsAndLogsAMovingRobot()
	{
		Battle battle = Battle.run("sample.SpinBot", 3, null);
		BattleResults pear = battle.getResults(Battle.PEAR);
		String log = battle.getOutput(Battle.PEAR);
		
		assertTrue(pear.getBulletDamage() > 150);
		assertTrue(pear.getFirsts() >= 2);
		assertEquals(3, count(log, "Gun : tide.pear.StatistGun Score : "));
		assertEquals(3, count(log, ":Skip Time : "));
		assertEquals(3, count(log, ":Lost Scan Total Time : "));
		assertTrue(count(log, "Lost Scan : ") < 10);
	}
	
	@Test
	public void surfsTheWavesOfAShooter()
	{
		Battle battle = Battle.run("sample.TrackFire", 3, null);
		
		assertTrue(battle.getResults("sample.TrackFire").getBulletDamage() * 3 <
				   battle.getResults(Battle.PEAR).getBulletDamage());
	}
	
	@Test
	public void keepsOffARammer()
	{
		Battle battle = Battle.run("sample.RamFire", 3, "400,300,0,500,300,270");
		
		assertTrue(battle.getResults("sample.RamFire").getRamDamage() < 20);
		assertEquals(3, battle.getResults(Battle.PEAR).getFirsts());
	}
}
