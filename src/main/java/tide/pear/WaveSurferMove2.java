/*
 * Picks each tick's movement against the first robot scanned, by surfing enemy waves. onWork reads
 * the enemy's record and this robot's own record, the current position and the wave list from
 * shared Pear state, then calls move(). move() simulates orbiting the enemy in each direction
 * until every wave passes, scores those end points and the current spot with BulletForceAnalyzer,
 * and then turns and moves the robot. It switches to escape() at close range or in the first 20
 * ticks. nextMovePos is the one-tick motion model used both for these simulations and for the real
 * step.
 */
package tide.pear;

import java.awt.geom.Point2D;
import java.util.List;

import tide.EventListener;
import tide.HitWallEvent;
import tide.OvertimeEvent;
import tide.RobotConsole;
import tide.ScannedRobotEvent;
import tide.pear.statistic.BasicStatist;
import tide.util.BotInfo;
import tide.util.MathUtils;
import tide.util.Wave;

public class WaveSurferMove2 extends EventListener {
  private final static double MAX_VELOCITY = 8;
  /**
   * Map rectangle shrunk by keepDistanceToWall on every side; both escape() and nextMovePos treat
   * points outside it as too near a wall.
   */
  private java.awt.geom.Rectangle2D.Double field;

  private List waves;
  private Point2D enemyPos;
  private BotInfo enemyInfo;

  private BotInfo myInfo;
  private Point2D myPos;

  private String enemyName;
  //防止撞墙的减速
  private double keepDistanceToWall = 18.1;
  private double useVelocity = MAX_VELOCITY;
  //试探移动的距离
  private double searchDistance = 180;
  //离敌首选的距离（用于防gun）
  private double preferDistance = 700;
  //对每个波采用的避险方式
  private BulletForceAnalyzer bulletForceAnalyzer;

  /**
   * Hit-wall and overtime counts, logged when they change and again when a round begins.
   */
  private int hitWallTimes;
  private int skipTimes;
  public WaveSurferMove2(RobotConsole console) {
    super(console);
    // For an 800 by 600 map this gives x from 18.1 to 781.9 and y from 18.1 to 581.9.
    field = new java.awt.geom.Rectangle2D.Double(keepDistanceToWall ,
                                                keepDistanceToWall ,
                                                console.getMapWidth() -
                                                keepDistanceToWall * 2,
                                                console.getMapHeight() -
                                                keepDistanceToWall * 2);
    bulletForceAnalyzer = new BulletForceAnalyzer();
  }
  public void onRoundBegin(){
    Pear.log("Hit Wall Time : "+hitWallTimes);
    Pear.log("Skip Time : "+skipTimes);
  }
  public void onWork() {
    // Nothing moves until onScannedRobot has stored an enemy name.
    if (enemyName == null){
      return ;
    }

    enemyInfo = Pear.getBotInfoRecorder().getBotInfoManager().
           getInfoMustHaveOne(enemyName, console.getTime());

    // This robot's own record is kept under its name joined to the enemy's name.
    myInfo = Pear.getBotInfoRecorder().getBotInfoManager().
           getInfoMustHaveOne(console.getName() + enemyName, console.getTime());
    enemyPos = enemyInfo.getLocation();
    myPos = new Point2D.Double(console.getX(), console.getY());
    waves = Pear.getBulletAnalyzer().getWaves();
    move();
  }

  public void onScannedRobot(ScannedRobotEvent event) {
    // Only the first scanned name is kept; later scans of other robots change nothing.
    if ( enemyName == null)
    enemyName = event.getName();
  }

  private void move() {
    long time = console.getTime();

    long moveTime = -100;
    Wave nearestWave = null;
    for (int i = 0; i < waves.size(); i++) {
      Wave wave = (Wave) waves.get(i);
      long remainTime = wave.getRemainTime(time, myPos);
      // The -100 start marks that no wave is chosen yet, so the first positive remain time is
      // taken; after that only a strictly smaller one replaces it, so a tie keeps the earlier wave
      // in list order.
      if (remainTime > 0 && (remainTime < moveTime || moveTime < -90)) {
        // 先看第一个来的波，若是同时就看下一个
        moveTime = remainTime;
        nearestWave = wave;
      }
    }

    Point2D moveCenter = (nearestWave == null) ? enemyPos :
        ( (nearestWave.getStartPosition()));
    //离接近敌人
    moveCenter = enemyPos;

     double positiveDanger = 0.0;
     double negativeDanger= 0.0;
     double stopDanger = 0.0;
    Point2D positivePos = new Point2D.Double();
    Point2D negativePos = new Point2D.Double();
    // Each wave is scored at the two simulated impact points and at the current position, and the
    // scores are summed per option.
    for (int i = 0; i < waves.size(); i++) {
      Wave wave = (Wave) waves.get(i);
      waveImpactLocation(wave, moveCenter, positivePos, negativePos);
      positiveDanger += getFactor(positivePos,wave);
      negativeDanger += getFactor(negativePos,wave);
      stopDanger += getFactor(myPos,wave);
    }

    boolean antiRam = false;
    if ( ((enemyPos.distance(myPos) < 200) &&
       (enemyInfo.getCloseVelocity() < -7.4)))
      antiRam = true;
    //距离太近或回合刚开始时直接逃离
    if ( (enemyPos.distance(myPos) < 130) || (console.getTime() < 20) ){
      escape();
      return ;
    }

    // The extra close-range term below is added when the enemy is under 450 away, or when no waves
    // are tracked.
    if (enemyPos.distance(myPos) >= 450 && waves.size() > 0) {
    }
    else{
      // A power-3 wave from the enemy's position stands in for a shot the enemy could fire now.
      // For example, at 140 away it starts ceil(12.7) = 13 ticks ago; at 300 away ceil(27.3) = 28
      // is clamped to 15.
      Wave enemyW = new Wave(new BasicStatist(1, 1),
                           enemyPos,
                           3, 1, 0,
                           time - Math.max(8,
                              Math.min((long)Math.ceil(enemyPos.distance(myPos) / 11.0), 15L)));

      waveImpactLocation(enemyW, moveCenter, positivePos, negativePos);
      double distWeigh = antiRam? 100 : 100;
      // Proximity penalty, steepest near 36 units away. For example, at 236 units it adds 100 /
      // 200² = 0.0025.
      positiveDanger += distWeigh / Math.pow(enemyPos.distance(positivePos) - 4*9 , 2);
      negativeDanger += distWeigh / Math.pow(enemyPos.distance(negativePos) - 4*9 , 2);
      stopDanger += distWeigh / Math.pow(enemyPos.distance(myPos) - 4*9 , 2);
    }

    //选择移动方向
    double dir = 1;
    // Standing still wins only when it is strictly safer than both directions; a tie between the
    // two directions goes to -1.
    if (stopDanger < positiveDanger && stopDanger < negativeDanger)
      dir = 0;
    else if (positiveDanger < negativeDanger)
      dir = 1; // 正
    else
      dir = -1;

    double heading = console.getHeading();
    if (dir == 0) {
      // Stops broadside: turns to a right angle off the enemy's absolute bearing.
      console.turn(MathUtils.anglePI(enemyInfo.getAbsBearing() - Math.PI / 2 -
              heading));
      console.move(0);
    }
    else {
      Point2D nextPos = new Point2D.Double();
      nextPos.setLocation(myPos);
      // nextMovePos advances only the nextPos copy, so myPos keeps the real location. It returns
      // the new heading in x and the clipped velocity in y.
      Point2D moveInfo = nextMovePos(moveCenter, nextPos,
                                     dir, heading, (dir > 0) ? MAX_VELOCITY :
                                     -MAX_VELOCITY);
      console.turn(MathUtils.anglePI(moveInfo.getX() - heading));
      console.move(moveInfo.getY());
      // When a ram is detected, a second move call asks for full speed in the chosen sign.
      if (antiRam)
        console.move((moveInfo.getY() > 0) ? MAX_VELOCITY : -MAX_VELOCITY);
    }
  }

  /**
   * Drives up to searchDistance along myInfo's absolute bearing, sweeping 0 to 88 degrees either
   * side in 2-degree steps for the first point inside the field.
   */
  private void escape(){
    Point2D destP = MathUtils.nextPoint(myPos , myInfo.getAbsBearing(), searchDistance);
    if (! field.contains(destP)){
      Point2D destRP = destP;
      Point2D destLP = destP;
      // Step i = 0 tries the straight bearing again before sweeping 2, 4 … 88 degrees to each
      // side, left first.
      for (int i = 0 ; i < 90 ; i+=2){
        destLP = MathUtils.nextPoint(myPos ,
                                     myInfo.getAbsBearing() + Math.toRadians(i), searchDistance);
        destRP = MathUtils.nextPoint(myPos ,
                                     myInfo.getAbsBearing() - Math.toRadians(i), searchDistance);
        if (field.contains(destLP)){
          destP = destLP;
          break;
        }
        if (field.contains(destRP)){
          destP = destRP;
          break;
        }
      }
      // If no point in the sweep fits, this keeps whichever of the two 88-degree candidates lies
      // farther from the enemy.
      if (! field.contains(destP)){
        if (enemyPos.distance(destLP) > enemyPos.distance(destRP))
          destP = destLP;
        else destP = destRP;
      }
    }
    moveTo(destP);
  }

  private void moveTo(Point2D pos){
    double needTurn = MathUtils.anglePI(MathUtils.heading(myPos ,pos) - console.getHeading());
    double dir = 1;
    // A target more than 90 degrees off is reached by backing up, so the turn is never more than a
    // quarter circle.
    if (Math.abs(needTurn) > Math.PI / 2)
    {
      dir = -1;
      needTurn = MathUtils.anglePI(MathUtils.heading(myPos,pos) + Math.PI - console.getHeading());
    }
    console.turn(needTurn);
    // For example, a 29-degree turn limits speed to 145 / 29 = 5.
    console.move(dir * maxMoveVelocity(needTurn));
  }

  /**
   * Writes the simulated positions where the wave passes each orbit direction into positivePos and
   * negativePos, advancing one tick at a time from the current position and velocity.
   */
  private void waveImpactLocation(Wave wave, Point2D moveCenter, Point2D positivePos,
                                  Point2D negativePos) {
    positivePos.setLocation(myPos);
    negativePos.setLocation(myPos);

    double positiveVelocity = console.getVelocity();
    double negativeVelocity = console.getVelocity();

    //headDir vel
    Point2D pHeadVel = new Point2D.Double(console.getHeading(), positiveVelocity);
    Point2D nHeadVel = new Point2D.Double(console.getHeading(), negativeVelocity);

    int i = 0;
    long time = console.getTime();

    double positiveRemainTime;
    double negativeRemainTime;

    do {
      i++;
      positiveRemainTime = wave.getRemainTime(time + i, positivePos);

      if (positiveRemainTime >= 0) {
        // Speeds up by 1 to a maximum of 8. Moving backwards, it brakes by 2 and is capped at 0.1,
        // so -3 goes to -1, then 0.1, then 1.1.
        if (positiveVelocity >= 0)
          positiveVelocity = Math.min(MAX_VELOCITY, positiveVelocity + 1);
        else
          positiveVelocity = Math.min(0.1, positiveVelocity + 2);

        pHeadVel = nextMovePos(moveCenter, positivePos,
                               1 , pHeadVel.getX(), positiveVelocity);
        // Keeps the velocity as clipped by the turn limit, so the next tick builds on what
        // nextMovePos allowed.
        positiveVelocity = pHeadVel.getY();
      }

      negativeRemainTime = wave.getRemainTime(time + i, negativePos);

      if (negativeRemainTime >= 0) {
        if (negativeVelocity > 0)
          negativeVelocity = Math.max( -0.1, negativeVelocity - 2);
        else
          negativeVelocity = Math.max( -MAX_VELOCITY, negativeVelocity - 1);
        nHeadVel = nextMovePos(moveCenter, negativePos, -1,
                               nHeadVel.getX(), negativeVelocity);
        negativeVelocity = nHeadVel.getY();
      }
    }
    while (!(positiveRemainTime < 0 && negativeRemainTime < 0));
  }

  /**
   * True within 150 units, or within 300 while the enemy closes faster than 7 per tick.
   */
  private boolean isClose(){
    if (( enemyPos.distance(myPos) < 300 &&
       enemyInfo.getCloseVelocity() < -7.0 ) ||
       (enemyPos.distance(myPos) < 150))
      return true;
    return false;
  }

  private double maxMoveVelocity(double needTurn){
    // Any turn under about 18.1 degrees allows full speed 8; a zero turn gives 145/0 = infinity,
    // which also becomes 8.
    return Math.min( 145 / Math.abs(Math.toDegrees(needTurn)) , MAX_VELOCITY);
  }

  /**
   * Total force of every tracked wave at pos.
   */
  private double getFactor(Point2D pos) {
    long time = console.getTime();
    double force = 0.0D;
    for (int i = 0; i < waves.size(); i++) {
      Wave wave = (Wave) waves.get(i);
      force += bulletForceAnalyzer.getForce(myPos, pos , wave , time);
    }
    return force;
  }
  private double getFactor(Point2D pos, Wave wave) {
    long time = console.getTime();
    return
        bulletForceAnalyzer.getForce(myPos, pos , wave , time);
  }
  /**
   * Moves currentPos in place by one tick along an orbit around centerPos. It returns the heading
   * reached in x and the velocity used in y; dir is 1 or -1, and a negative vel means driving
   * backwards.
   */
  private Point2D nextMovePos(Point2D centerPos , Point2D currentPos,
                              double dir, double nowHeading,
                              double vel) {
    Point2D tempPos = new Point2D.Double();
    tempPos.setLocation(currentPos);

    double testDistance = dir * searchDistance;

    double needTurn = 0;
    double distanceToCenter = currentPos.distance(centerPos);

    // The orbit heading bends by 2 degrees times (700 / distance)²: 2 degrees at 700 away, 8
    // degrees at 350.
    double deltaAngle = dir * Math.PI / 90 *
        Math.pow((preferDistance / distanceToCenter), 2);

    double minHeading = MathUtils.anglePI(MathUtils.heading(centerPos, tempPos) +
                               Math.PI / 2 - deltaAngle);

    Point2D nextPos = MathUtils.nextPoint(tempPos, minHeading,
                               testDistance);
    // Rotates the probe in 2-degree steps until a point searchDistance away lies in the field,
    // giving up after a full circle.
    while (!field.contains(nextPos) && (Math.abs(needTurn) < MathUtils.DOUBLE_PI)) {
      // testDistance is negative when dir is -1, so that probe runs opposite to minHeading.
      needTurn += dir * Math.PI / 90;
      nextPos = MathUtils.nextPoint(tempPos, minHeading + needTurn, testDistance);
    }

    Point2D np = MathUtils.nextPoint(tempPos, minHeading + needTurn, vel);

    //Move Heading
    double turnHeading = 0;
    if (dir > 0) {
      turnHeading = MathUtils.anglePI(MathUtils.heading(currentPos, np) - nowHeading);
    }
    else {
      // Backing up means the body must point away from the travel direction, hence the added half
      // turn.
      turnHeading = MathUtils.anglePI(MathUtils.heading(currentPos, np) +
                           Math.PI - nowHeading);
    }

    //可转弯的最大角度
    double canTurn = turnHeading;
    // Turning is clamped to 10 degrees per tick.
    if (Math.abs(canTurn) > Math.toRadians(10))
      canTurn = (canTurn > 0) ? Math.toRadians(10) : - Math.toRadians(10);

    double maxVelocity = maxMoveVelocity(turnHeading);

    if (Math.abs(vel) > maxVelocity)
      vel = (vel > 0) ? maxVelocity :  - maxVelocity;
    // The step follows the clamped heading, not the wanted one, so the returned position lags the
    // orbit on sharp turns.
    np = MathUtils.nextPoint(tempPos, nowHeading + canTurn, vel);
    currentPos.setLocation(np);
    return new Point2D.Double(nowHeading + canTurn, vel);
  }

  public void onOvertime(tide.OvertimeEvent event){
    skipTimes++;
    Pear.log("Over Time : "+skipTimes);
  }
  public  void onHitWall(HitWallEvent event){
    hitWallTimes ++;
    Pear.log("Hit Wall Time : "+hitWallTimes);
  }
}
