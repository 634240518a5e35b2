/*
 * Robot that registers its listeners in order: the info recorder, the bullet analyzer, the radar,
 * a StatistGun, a MultGunController given that StatistGun as its strategy, then WaveSurferMove2.
 * The recorder and analyzer are lazily created statics, so MultGunController reaches the same
 * recorder through getBotInfoRecorder.
 */
package tide.pear;

import tide.EventListener;
import tide.Robot;
import tide.RobotConsole;

public class Pear extends Robot
{
	public void initListeners()
	{
		this.addListener(this.getBotInfoRecorder());
		// The analyzer must also be an EventListener for this cast to succeed.
		this.addListener((EventListener) this.getBulletAnalyzer());
		this.addListener(new RadarController(this.getConsole()));
		
		StatistGun statistGun = new StatistGun(this.getConsole());
		this.addListener(statistGun);
		MultGunController gun = new MultGunController(this.getConsole());
		gun.addStrategy(statistGun);
		this.addListener(gun);
		
		this.addListener(new WaveSurferMove2(this.getConsole()));
	}
	
	private static BulletAnalyzer bulletAnalyzer;
	private static BotInfoRecorder recorder;
	public static BulletAnalyzer getBulletAnalyzer()
	{
		if(bulletAnalyzer == null)
		{
			bulletAnalyzer = new StatistEnemyFireAnalyzer(Robot.getConsole());
		}
		return bulletAnalyzer;
	}
	
	public static BotInfoRecorder getBotInfoRecorder()
	{
		if(recorder == null)
		{
			recorder = new BotInfoRecorder(Robot.getConsole());
		}
		
		return recorder;
	}
	
	public static void log(String str)
	{
		// Log lines are prefixed with the current tick.
		Robot.getConsole().println(Robot.getConsole().getTime() + ":" + str);
	}
	
	public static RobotConsole staticGetConsole()
	{
		return Robot.getConsole();
	}
}
