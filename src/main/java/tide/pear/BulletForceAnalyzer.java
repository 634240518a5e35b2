package tide.pear;

import java.awt.geom.Point2D;

import tide.util.MathUtils;
import tide.util.Statist;
import tide.util.Utils;
import tide.util.Wave;

/**
 * Rates the danger of a place against one wave from the wave's statist.
 */
public class BulletForceAnalyzer {
  //相邻因子的影响范围
  private double spread = 2;

  /**
   * Danger of standing at pos when the wave arrives: the statist's factors around pos's index, each
   * fading by gauss with its distance in bins, times the bullet's damage, over the ticks left until
   * the wave reaches myPos.
   */
  public double getForce(Point2D myPos, Point2D pos, Wave wave, long time) {
    Statist statist = wave.getStatist();
    int index = wave.getIndex(pos);
    double force = 0;
    for (int i = 0; i < statist.size(); i++) {
      force += MathUtils.gauss(i - index, statist.getFactor(i), spread);
    }
    return force * Utils.bulletDamage(wave.getPower()) /
        Math.max(1, wave.getRemainTime(time, myPos));
  }
}
