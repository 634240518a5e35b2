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
        return (long)Math.floor(getGap(time, pos) / Utils.bulletVelocity(power));
    }

    // how far pos lies beyond the wave front at the given time
    private double getGap(long time, Point2D pos) {
        return fireLocation.distance(pos) - Utils.bulletVelocity(power) * (time - fireTime);
    }

    /**
     * Each wave of waves that has passed pos by the given time rates the
     * index at which pos lies, and leaves the list.
     */
    public static void ratePassed(List waves, long time, Point2D pos) {
        for (int i = waves.size() - 1; i >= 0; i--) {
            Wave wave = (Wave)waves.get(i);
            if (wave.getRemainTime(time, pos) < 0) {
                wave.statist.rate(wave.getIndex(pos));
                waves.remove(i);
            }
        }
    }

    /**
     * The wave whose front is nearest to hitPos at the given time, the one
     * a bullet found there came from, rates a hit at that bullet's index and
     * leaves the list.
     */
    public static void rateHit(List waves, Point2D hitPos, long time) {
        Wave nearest = null;
        for (int i = 0; i < waves.size(); i++) {
            Wave wave = (Wave)waves.get(i);
            if (nearest == null || Math.abs(wave.getGap(time, hitPos)) <
                                   Math.abs(nearest.getGap(time, hitPos))) {
                nearest = wave;
            }
        }
        if (nearest != null) {
            nearest.statist.rateHit(nearest.getIndex(hitPos));
            waves.remove(nearest);
        }
    }

    /**
     * Returns the index of the wave's statist at which pos lies.
     */
    public int getIndex(Point2D pos) {
        return StatistUtils.getIndex(MathUtils.heading(fireLocation, pos), heading,
                                     power, direction, statist.size());
    }

    /**
     * Returns the heading of the index the wave's statist rates most likely.
     */
    public double getBestHeading() {
        return heading + StatistUtils.getAngle(direction, statist.getHighestFactorIndex(),
                                               power, statist.size());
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
