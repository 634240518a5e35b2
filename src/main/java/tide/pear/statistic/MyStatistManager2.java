/*
 * Builds many segmented statist tables at startup and, for each shot, picks cells from some of
 * them by bullet power, distance, speed, bearing, wall nearness, time since the last direction
 * change and acceleration. The six-argument entry point derives those bins from a target's BotInfo
 * and its history, then passes them to the index-based getStatists, which wraps four cells in a
 * CombinStatist. Every table cell is created in the constructor, so all later lookups find a
 * statist as long as the indexes stay in range.
 */
package tide.pear.statistic;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import tide.util.BotInfo;
import tide.util.BotInfoManager;
import tide.util.MathUtils;
import tide.util.Statist;
import tide.util.Utils;

public class MyStatistManager2 {

  /**
   * Bin counts per dimension; each segment table below must hold one fewer threshold than its
   * count.
   */
  public static final int BULLET_D = 2 ; public static final int DIST_D = 2;
  public static final int VELOCITY_D = 3; public static final int WALL_D = 2;
  public static final int BEARING_D = 3;public static final int MOVETIME_D = 5;

  /**
   * Thresholds are exclusive upper bounds: power 1.5 falls in bin 0 and 2 in bin 1; speeds split
   * at 2.5 and 6.5.
   */
  public static final double[] BULLET_SEG = {1.5};
  public static final double[] DIST_SEG = {350};
  public static final double[] VELOCITY_SEG = {2.5 , 6.5};

  /**
   * Number of bins in every statist built here.
   */
  protected final int FACTORS ;
  protected Statist fastHitBuffer;

  protected Statist[][] velocityHitBuffer;//基础（预判）稳定
  protected Statist[][][] distVeloBuffer;//基础（预判）稳定
  protected Statist[][][] veloMTBuffer;//基础（预判）稳定
  protected Statist[][][] veloWallBuffer;//基础（预判）稳定
  protected Statist[][][] wallMTBuffer;//基础（预判）稳定
  protected Statist[][][] veloBearBuffer;//基础（预判）稳定

  protected Statist[][][][] distVeloMTBuffer;//基础（预判）稳定
  protected Statist[][][][] distVeloWallBuffer;//基础（预判）稳定

  protected Statist[][][][][] slowHitBuffer;//可能有利于击中更经常处于下的状态
  protected Statist[][][][] fastBasicBuffer;//基础（预判）稳定

  protected Statist[][][][][][] slowBasicBuffer;

  public MyStatistManager2(int FACTORS) {
    this.FACTORS = FACTORS;
    //level 1
    velocityHitBuffer = new Statist[BULLET_D][VELOCITY_D];

    //level 2
    distVeloBuffer = new Statist[BULLET_D][DIST_D][VELOCITY_D];
    wallMTBuffer = new Statist[BULLET_D][WALL_D][MOVETIME_D];

    //level 3
    veloWallBuffer = new Statist[BULLET_D][VELOCITY_D][WALL_D];
    veloMTBuffer = new Statist[BULLET_D][VELOCITY_D][MOVETIME_D];

    veloBearBuffer = new Statist[BULLET_D][VELOCITY_D][BEARING_D];

    //level4
    distVeloMTBuffer = new Statist[BULLET_D][DIST_D][VELOCITY_D][MOVETIME_D];
    distVeloWallBuffer = new Statist[BULLET_D][DIST_D][VELOCITY_D][WALL_D];
    slowHitBuffer = new Statist[BULLET_D][DIST_D][VELOCITY_D][WALL_D][MOVETIME_D];
    //level5
    fastBasicBuffer = new Statist[BULLET_D][DIST_D][VELOCITY_D][MOVETIME_D];
    slowBasicBuffer = new Statist[BULLET_D][DIST_D][VELOCITY_D][BEARING_D][WALL_D][MOVETIME_D];

    // Tables with fewer cells start with a larger weigh: 50 for the single fast buffer, 32 for
    // velocity alone, 16 for two-way splits, 4 for three-way splits, 1 for the finest hit table;
    // the plain BasicStatist tables use 40 and 50.
    float initWeigh = 1f;
    float initWeight = 0.1f;
    fastHitBuffer = new BasicHitStatist(FACTORS, initWeigh * 50, initWeight);
    for (int bpd = 0; bpd < BULLET_D; bpd++) {
        for (int vd = 0; vd < VELOCITY_D; vd++) {
          velocityHitBuffer[bpd][vd] = new BasicHitStatist(FACTORS,
            initWeigh * 32, initWeight);
          for (int bd = 0; bd < BEARING_D; bd++) {
            veloBearBuffer[bpd][vd][bd] = new BasicHitStatist(FACTORS,
                initWeigh * 16, initWeight);
          }
          for (int md = 0; md < MOVETIME_D; md++) {
            veloMTBuffer[bpd][vd][md] = new BasicHitStatist(FACTORS,
                initWeigh * 16, initWeight);
          }
          for (int wd = 0; wd < WALL_D; wd++){
            veloWallBuffer[bpd][vd][wd] = new BasicHitStatist(FACTORS,
               initWeigh * 16, initWeight);
          }
        }
        for (int wd = 0; wd < WALL_D; wd++){
          for (int md = 0; md < MOVETIME_D; md++) {
            wallMTBuffer[bpd][wd][md] = new BasicHitStatist(FACTORS,
              initWeigh * 16, initWeight);
          }
        }
        for (int dd = 0; dd < DIST_D; dd++) {
          for (int vd = 0; vd < VELOCITY_D; vd++) {
            distVeloBuffer[bpd][dd][vd] = new BasicHitStatist(FACTORS,
                initWeigh * 16, initWeight);
            for (int md = 0; md < MOVETIME_D; md++) {
              distVeloMTBuffer[bpd][dd][vd][md] = new BasicHitStatist(FACTORS,
                initWeigh * 4,  initWeight * 1);
              // The fast basic cells decay at 0.01 per rating, faster than the slow basic cells'
              // default of 0.006.
              fastBasicBuffer[bpd][dd][vd][md] = new BasicStatist(FACTORS,
                 40, 0.01f);
            }
            for (int wd = 0; wd < WALL_D; wd++){
              distVeloWallBuffer[bpd][dd][vd][wd] = new BasicHitStatist(FACTORS,
                 initWeigh * 4, initWeight * 1);
              for (int md = 0; md < MOVETIME_D; md++) {
                slowHitBuffer[bpd][dd][vd][wd][md] = new BasicHitStatist(FACTORS,
                    initWeigh * 1, initWeight);
              }
            }
            for (int bd = 0; bd < BEARING_D; bd++) {
              for (int wd = 0; wd < WALL_D; wd++){
                for (int md = 0; md < MOVETIME_D; md++) {
                  // 2·2·3·3·2·5 = 360 cells, each with its own array of FACTORS bins.
                  slowBasicBuffer[bpd][dd][vd][bd][wd][md] = new
                      BasicStatist(FACTORS,
                       50);
                }
              }
            }
          }
        }
      }
  }

  public Statist getStatists(int bulletIndex, int distIndex, int veloIndex,
                             int bearingIndex,
                                  int wallIndex, int mtIndex,int accIndex, boolean realBullet) {
    // The shared fast buffer plus three cells chosen by the given bins; the slowHit table's last
    // index takes the acceleration bin, 0 to 2.
    CombinStatist combinStatist = new CombinStatist();
    combinStatist.add(fastHitBuffer);
    combinStatist.add(distVeloBuffer[bulletIndex][distIndex][veloIndex]);
     combinStatist.add(slowHitBuffer[bulletIndex][distIndex][veloIndex][wallIndex][accIndex]);
    combinStatist.add(slowBasicBuffer[bulletIndex][distIndex][veloIndex][bearingIndex][wallIndex][mtIndex]);
    return combinStatist;
  }

  /**
   * Statists for a shot of power at target, segmented by target's record of that tick and its
   * history in infos; the gun and the enemy-fire analysis both segment here.
   */
  public Statist getStatists(BotInfoManager infos, BotInfo target, double power,
                             double fieldWidth, double fieldHeight, boolean realBullet) {
    // Bearing bins run from leaving straight away (0) to closing straight in.
    double moveAngle = Math.atan2(Math.abs(target.getLeaveVelocity()), target.getCloseVelocity());
    // atan2 of a non-negative leave speed lies in 0 to π, split into thirds. Only exactly π would
    // reach 3, and the min clamps it to 2; closing at 8 with no sideways speed lands there.
    int bearingIndex = Math.min((int) (moveAngle / Math.PI * BEARING_D), BEARING_D - 1);
    // Wall bin 1 when moving on as now would leave the field before the bullet arrives.
    Point2D ahead = MathUtils.nextPoint(target.getLocation(), target.getHeading(),
        target.getVelocity() * target.getDistance() / Utils.bulletVelocity(power));
    // The same 18-unit wall margin is used whatever the bullet's flight time, so a slow shot at a
    // far target projects further and is more likely to count as near a wall.
    int wallIndex = new Rectangle2D.Double(18, 18, fieldWidth - 36, fieldHeight - 36).
        contains(ahead) ? 0 : 1;
    // Move time counts the ticks since the direction last changed, 10 a bin.
    BotInfo previous = infos.getInfo(target.getName(), target.getTime() - 1);
    int moveTime = 0;
    BotInfo last = previous;
    // Counts back through consecutive earlier records with the same direction, stopping at a
    // change, a missing record or 40. For example, a direction unchanged for the last 25 ticks
    // gives 25, which is bin 2.
    while (last != null && last.getDirection() == target.getDirection() &&
           moveTime < (MOVETIME_D - 1) * 10) {
      moveTime++;
      last = infos.getInfo(target.getName(), target.getTime() - 1 - moveTime);
    }
    // Acceleration bins: 0 slowing down, 1 steady, 2 speeding up.
    int accIndex = (previous == null) ? 1 : (int) Math.signum(
        Math.abs(target.getVelocity()) - Math.abs(previous.getVelocity())) + 1;
    return getStatists(segment(power, BULLET_SEG), segment(target.getDistance(), DIST_SEG),
                       segment(Math.abs(target.getVelocity()), VELOCITY_SEG), bearingIndex,
                       wallIndex, moveTime / 10, accIndex, realBullet);
  }

  /**
   * Returns how many thresholds the value strictly exceeds: speed 6.5 gives 1 and 7 gives 2.
   */
  private int segment(double value, double[] seg) {
    int index = 0;
    while (index < seg.length && value > seg[index])
      index++;
    return index;
  }
}
