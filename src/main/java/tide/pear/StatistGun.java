package tide.pear;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import tide.BulletHitEvent;
import tide.EventListener;
import tide.RobotConsole;
import tide.ScannedRobotEvent;
import tide.pear.statistic.MyStatistManager2;
import tide.util.BotInfo;
import tide.util.BotInfoManager;
import tide.util.Statist;
import tide.util.Wave;

/**
 * Guess-factor gun: aims at the bearing to the enemy turned by the angle its statist rates best for
 * the enemy's situation. A virtual wave leaves each tick and is rated where the enemy stands when it
 * passes; a real bullet that hits rates a hit at its index.
 */
public class StatistGun extends EventListener implements FireStrategy {
  //奇数个因子, 中间的一个正对敌人
  public static final int FACTORS = 31;
  private MyStatistManager2 statistManager = new MyStatistManager2(FACTORS);
  private BotInfoManager infos;
  private String enemyName;
  private double power = MultGunController.NORMAL_POWER;
  private List waves = new ArrayList();
  private List realWaves = new ArrayList();

  public StatistGun(RobotConsole console) {
    super(console);
    infos = Pear.getBotInfoRecorder().getBotInfoManager();
  }

  public void onScannedRobot(ScannedRobotEvent event) {
    if (enemyName == null)
      enemyName = event.getName();
  }

  public void onRoundBegin() {
    waves.clear();
    realWaves.clear();
  }

  public void onWork() {
    long time = console.getTime();
    Point2D enemyPos = infos.getInfoMustHaveOne(enemyName, time).getLocation();
    Wave.ratePassed(waves, time, enemyPos);
    // A real bullet that passed the enemy a few ticks ago has missed.
    for (int i = realWaves.size() - 1; i >= 0; i--) {
      if (((Wave) realWaves.get(i)).getRemainTime(time, enemyPos) < -3)
        realWaves.remove(i);
    }
    BotInfo enemyInfo = infos.getInfo(enemyName, time);
    if (enemyInfo != null)
      waves.add(newWave(enemyInfo, false));
  }

  public double getFireHeading(double power) {
    this.power = power;
    return newWave(infos.getInfoMustHaveOne(enemyName, console.getTime()), false).
        getBestHeading();
  }

  public void onFire() {
    realWaves.add(newWave(infos.getInfoMustHaveOne(enemyName, console.getTime()), true));
  }

  public void onBulletHit(BulletHitEvent event) {
    if (event.getName().equals(enemyName))
      Wave.rateHit(realWaves, new Point2D.Double(event.getX(), event.getY()), event.getTime());
  }

  private Statist getStatist(BotInfo enemyInfo, boolean realBullet) {
    return statistManager.getStatists(infos, enemyInfo, power, console.getMapWidth(),
                                      console.getMapHeight(), realBullet);
  }

  private Wave newWave(BotInfo enemyInfo, boolean realBullet) {
    return new Wave(getStatist(enemyInfo, realBullet),
                    new Point2D.Double(console.getX(), console.getY()), power,
                    enemyInfo.getDirection(), enemyInfo.getAbsBearing(), console.getTime());
  }
}
