package tide.util;

import java.awt.geom.Point2D;
import java.util.List;

/**
 * The circle of every place a bullet may be, spreading from where it was
 * fired; its heading is the bearing from the shooter to the target at the
 * fire time, and direction the target's moving direction then.
 */
public class Wave extends Bullet {

    private Statist statist;
    private double direction;

    public Wave(Statist statist, Point2D startPosition, double power,
                double direction, double bearing, long fireTime) {
        super(startPosition, fireTime, bearing, power);
        this.statist = statist;
        this.direction = direction;
    }

    /**
     * Returns the whole ticks until the wave front reaches pos; it is
     * negative once the front has passed pos.
     */
    public long getRemainTime(long time, Point2D pos) {
        double velocity = Utils.bulletVelocity(power);
        return (long)Math.floor(
            (fireLocation.distance(pos) - velocity * (time - fireTime)) / velocity);
    }

    /**
     * Returns the wave whose front is nearest to pos at the given time, the
     * one a bullet found there came from; null when there is none.
     */
    public static Wave getNearestWave(List waves, Point2D pos, long time) {
        Wave nearest = null;
        double nearestGap = Double.MAX_VALUE;
        for (int i = 0; i < waves.size(); i++) {
            Wave wave = (Wave)waves.get(i);
            double gap = Math.abs(wave.fireLocation.distance(pos) -
                Utils.bulletVelocity(wave.power) * (time - wave.fireTime));
            if (gap < nearestGap) {
                nearestGap = gap;
                nearest = wave;
            }
        }
        return nearest;
    }

    /**
     * Returns the index of the wave's statist at which pos lies.
     */
    public int getIndex(Point2D pos) {
        return StatistUtils.getIndex(MathUtils.heading(fireLocation, pos), heading,
                                     power, direction, statist.size());
    }

    public Point2D getStartPosition() {
        return fireLocation;
    }

    public Statist getStatist() {
        return statist;
    }

    public double getDirection() {
        return direction;
    }

} // class Wave
