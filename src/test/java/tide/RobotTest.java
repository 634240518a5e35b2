/*
 * Checks that Robot turns each Robocode event into this package's wrapper and hands it to every
 * listener in the order they were added. It does this with a FakeRobot at tick 7 and two recorders
 * writing into one shared list.
 */
package tide;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import robocode.Bullet;
import robocode.RoundEndedEvent;
import robocode.SkippedTurnEvent;

public class RobotTest
{
	/**
	 * Writes down each hook it receives, with the listener's name.
	 */
	private static class Recorder extends EventListener
	{
		private String id;
		private List calls;
		
		Recorder(String id, List calls)
		{
			super(Robot.getConsole());
			this.id = id;
			this.calls = calls;
		}
		
		public void onScannedRobot(ScannedRobotEvent e)
		{
			calls.add(id + " scan " + e.getName() + " " + Math.round(e.getX()) + "," + 
					  Math.round(e.getY()) + " " + e.getHeading());
		}
		
		public void onBulletHitBullet(BulletHitBulletEvent e)
		{
			calls.add(id + " bulletHitBullet " + e.getName() + " " + e.getPower());
		}
		
		public void onOvertime(OvertimeEvent e)
		{
			calls.add(id + " overtime " + e.getTime());
		}
		
		public void onMessageReceived(MessageEvent e)
		{
			calls.add(id + " message " + e.getSender() + " " + e.getMessage());
		}
		
		public void onRoundFinish()
		{
			calls.add(id + " roundFinish");
		}
	}
	
	@Test
	public void everyEventReachesEachListenerInOrderAsWrapper()
	{
		FakeRobot robot = FakeRobot.at(7);
		List calls = new ArrayList();
		// Both recorders append to the same list, so its order is the order of delivery.
		robot.addListener(new Recorder("a", calls));
		robot.addListener(new Recorder("b", calls));
		
		// Heading north, a robot 50 away on our right heading east: (150, 300), math heading 0.
		robot.onScannedRobot(new robocode.ScannedRobotEvent("enemy", 100, Math.PI / 2, 50,
							 Math.PI / 2, 8, false));
		// The wrapper keeps the second bullet, the one that was hit, so the recorded owner is
		// enemy and the power 2.5, not our power 1.
		robot.onBulletHitBullet(new robocode.BulletHitBulletEvent(
			new Bullet(0, 10, 10, 1, "Pear", "enemy", true, 1),
			new Bullet(0, 10, 10, 2.5, "enemy", "Pear", true, 2)));
		// The recorded line prints the wrapper's time, so the event is stamped with tick 7 to
		// match the expected text.
		SkippedTurnEvent skipped = new SkippedTurnEvent(7);
		skipped.setTime(7);
		robot.onSkippedTurn(skipped);
		robot.onMessageReceived(new robocode.MessageEvent("mate", "hello"));
		robot.onRoundEnded(new RoundEndedEvent(0, 7, 7));
		
		// Each event reaches a and then b before the next event is dispatched.
		assertEquals(java.util.Arrays.asList(new String[] {
			"a scan enemy 150,300 0.0", "b scan enemy 150,300 0.0",
			"a bulletHitBullet enemy 2.5", "b bulletHitBullet enemy 2.5",
			"a overtime 7", "b overtime 7",
			"a message mate hello", "b message mate hello",
			"a roundFinish", "b roundFinish"}), calls);
	}
}
