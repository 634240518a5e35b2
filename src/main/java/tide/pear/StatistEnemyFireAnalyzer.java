package tide.pear;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import tide.BulletHitBulletEvent;
import tide.EventListener;
import tide.HitByBulletEvent;
import tide.RobotConsole;
import tide.ScannedRobotEvent;
import tide.pear.statistic.MyStatistManager2;
import tide.util.BotInfo;
import tide.util.BotInfoManager;
import tide.util.Bullet;
import tide.util.MathUtils;
import tide.util.Statist;
import tide.util.Wave;

/**
 * Finds the enemy's shots from its energy drops and keeps a wave for each until it passes us; the
 * waves' statists learn where we go and where the enemy's bullets hit us.
 */
public class StatistEnemyFireAnalyzer extends EventListener implements BulletAnalyzer {
  private MyStatistManager2 statistManager = new MyStatistManager2(StatistGun.FACTORS);
  private BotInfoManager infos;
  private String enemyName;
  private List waves = new ArrayList();

  public StatistEnemyFireAnalyzer(RobotConsole console) {
    super(console);
    infos = Pear.getBotInfoRecorder().getBotInfoManager();
  }

  public void onScannedRobot(ScannedRobotEvent event) {
    if (enemyName == null)
      enemyName = event.getName();
  }

  public void onRoundBegin() {
    waves.clear();
  }

  public void onWork() {
    long time = console.getTime();
    Wave.ratePassed(waves, time, new Point2D.Double(console.getX(), console.getY()));

    BotInfo enemyInfo = infos.getInfo(enemyName, time);
    BotInfo lastEnemyInfo = infos.getInfo(enemyName, time - 1);
    BotInfo lastMyInfo = infos.getInfo(console.getName() + enemyName, time - 1);
    if (enemyInfo == null || lastEnemyInfo == null || lastMyInfo == null)
      return;
    // The recorder has already taken hits, rams and wall stops out of the last record, so what
    // the enemy lost is what it fired.
    double power = lastEnemyInfo.getEnergy() - enemyInfo.getEnergy();
    if (power > 0.099 && power < 3.001) {
      Statist statist = statistManager.getStatists(infos, lastMyInfo, power, console.getMapWidth(),
                                                   console.getMapHeight(), true);
      waves.add(new Wave(statist, lastEnemyInfo.getLocation(), power, lastMyInfo.getDirection(),
                         MathUtils.heading(lastEnemyInfo.getLocation(), lastMyInfo.getLocation()),
                         time - 1));
    }
  }

  public void onHitByBullet(HitByBulletEvent event) {
    Wave.rateHit(waves, new Point2D.Double(event.getX(), event.getY()), event.getTime());
  }

  public void onBulletHitBullet(BulletHitBulletEvent event) {
    Wave.rateHit(waves, new Point2D.Double(event.getX(), event.getY()), event.getTime());
  }

  public List getWaves() {
    return waves;
  }

  public List getBullets() {
    // One bullet a wave, along the heading its statist rates most likely.
    List bullets = new ArrayList();
    for (int i = 0; i < waves.size(); i++) {
      Wave wave = (Wave) waves.get(i);
      bullets.add(new Bullet(wave.getStartPosition(), wave.getFireTime(), wave.getBestHeading(),
                             wave.getPower()));
    }
    return bullets;
  }
}
