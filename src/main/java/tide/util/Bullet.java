package tide.util;

import java.awt.geom.Point2D;

/**
 * A bullet flying in a straight line from where and when it was fired, at
 * the speed its power gives.
 */
public class Bullet {

    protected Point2D fireLocation;
    protected long fireTime;
    protected double heading;
    protected double power;

    public Bullet() {
        fireLocation = new Point2D.Double();
    }

    public Bullet(Point2D fireLocation, long fireTime, double heading, double power) {
        this.fireLocation = fireLocation;
        this.fireTime = fireTime;
        this.heading = heading;
        this.power = power;
    }

    /**
     * Returns where the bullet is at the given time.
     */
    public Point2D getLocation(long time) {
        return MathUtils.nextPoint(fireLocation, heading,
                                   Utils.bulletVelocity(power) * (time - fireTime));
    }

    public long getFireTime() {
        return fireTime;
    }

    /**
     * returns the heading the bullet was fired at.
     */
    public double getHeading() {
        return heading;
    }

    public double getPower() {
        return power;
    }

} // class Bullet
