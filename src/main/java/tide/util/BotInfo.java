package tide.util;

import java.awt.geom.Point2D;

/**
 * Mutable snapshot of one robot's state at a given tick; fields are protected so subclasses fill
 * them in, and only energy has a public mutator here.
 */
public class BotInfo {

    /**
     * the name of this robot.
     */
    protected String name;

    /**
     * the heading of this robot, in radians.
     */
    protected double heading;

    /**
     * the absolute bearing of this robot, in radians.
     */
    protected double absBearing;

    /**
     * the velocity of this robot.
     */
    protected double velocity;

    /**
     * the energy of this robot.
     */
    protected double energy;

    /**
     * the distance between this robot and the enemy robot.
     */
    protected double distance;

    /**
     * the location of this robot.
     */
    protected Point2D location;

    /**
     * the time at this information is collected.
     */
    protected long time;

    /**
     * the moving direction of this robot.
     */
    protected double direction;

    /**
     * the speed this robot is leaving the enemy.
     */
    protected double leaveVelocity;

    /**
     * the speed at which this robot is closing in on our robot.
     */
    protected double closeVelocity;



    /**
     * Sole constructor. If an object is constructed by using this
     * constructor, the name will be initialized as an empty string("");
     * the energy will be zero; the distance will be 500; the direction
     * will be 1.
     */
    public BotInfo() {
        // Location starts at the origin rather than null, so callers of getLocation never get null
        // from either constructor.
        location = new Point2D.Double();
        name = "";
        // Direction is 1 rather than 0 so code that multiplies by it keeps the sign of an offset
        // instead of zeroing it.
        direction = 1;
        energy = 0;
        // Distance starts at 500 rather than 0, so a record with no measured distance still has a
        // nonzero value.
        distance = 500;
    }

    /**
     * Constructs an object for an enemy robot with robot's name
     * and energy.
     */
    public BotInfo(String name, double energy) {
        // Same defaults as the no-argument constructor except name and energy; heading, velocity
        // and time stay zero.
        location = new Point2D.Double();
        this.name = name;
        this.energy = energy;
        distance = 500;
        direction = 1;
    }

    /**
     * The energy of an enemy modifies according to their energy lost
     * because of firing or hitting our robot. The energy never drops
     * below zero.
     *
     * @param dis  the change of energy; a negative value means the
     *       energy the enemy loses.
     */
    public void modifyEnergy(double dis){
        // The change is added before clamping, so a drop larger than the current energy gives 0,
        // e.g. 3.0 plus -5.0 clamps to 0.0.
        energy += dis;
        energy = Math.max(energy,0.0);
    }

    /**
     * Returns the time at which this information is collected.
     */
    public long getTime(){
        return time;
    }

    /**
     * returns the absolutely bearing of this enemy.
     */
    public double getAbsBearing() {
        return absBearing;
    }

    /**
     * returns the moving direction.
     */
    public double getDirection() {
        return direction;
    }

    /**
     * Returns the distance between this robot and the enemy.
     */
    public double getDistance() {
        return distance;
    }

    /**
     * returns the energy of this robot.
     */
    public double getEnergy() {
        return energy;
    }

    /**
     * returns the heading of this robot.
     */
    public double getHeading() {
        return heading;
    }

    /**
     * returns the location of this robot.
     */
    public Point2D getLocation() {
        // The stored Point2D itself is returned, so changes made by the caller alter this record.
        return location;
    }

    /**
     * Returns the name of the robot, uniquely identifying it against other robots.
     *
     * @return the name of the robot.
     */
    public String getName() {
        return name;
    }

    /**
     * returns the velocity of this robot.
     */
    public double getVelocity() {
        return velocity;
    }

    /**
     * returns the speed this robot leaves the enemy.
     */
    public double getLeaveVelocity() {
        return leaveVelocity;
    }

    /**
     * returns the speed at which this robot is close to our robot.
     */
    public double getCloseVelocity() {
        return closeVelocity;
    }

    /**
     * Sets the absolute bearing from the observer to this robot, and splits
     * the velocity along that line (closeVelocity, negative while closing
     * in) and across it (leaveVelocity, positive counterclockwise around the
     * observer); direction is the sign of leaveVelocity, 1 when it is zero.
     */
    protected void setMotion(Point2D observer) {
        absBearing = MathUtils.heading(observer, location);
        closeVelocity = velocity * Math.cos(heading - absBearing);
        leaveVelocity = velocity * Math.sin(heading - absBearing);
        direction = (leaveVelocity < 0) ? -1 : 1;
    }



} // class BotInfo
