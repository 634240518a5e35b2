package tide.util;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * <code>MathUtils</code> defines some useful mathematics functions and constants,
 * like angle normalization, computing bearing, distance, crossing point and gauss
 * wave functions.
 *
 */
public class MathUtils {
	
    /** A constant for double-Pi (2*Pi). */
    public static final double DOUBLE_PI = Math.PI * 2;
	
    /**
     * Normalize an angle to [0, 360) interval.
     *
     * @param angle  angle to normalize
     * @return the normalized angle within [0, 360) interval
     */
    public static double angle360(double angle) {
	// Java's % keeps the sign of the dividend, so -30 % 360 is -30; adding 360 brings it to 330.
	angle %= 360;
	if (angle < 0) angle += 360;
	return angle;
    } // angle360()
	
    /**
     * Normalize an angle to [0, DOUBLE_PI) interval.
     * <p>
     * Note that the x-axis is 0 degree, the y-axis is PI/2 degree ( 90 degree), the
     * PI degree is left and PI*3/2 is down (270 degree). Degree goes counterclockwise
     * for positive interval and clockwise for negative interval.
     *
     * @param angle  angle to normalize
     * @return the normalized angle within [0, DOUBLE_PI) interval
     */
    public static double angleDoublePI(double angle) {
	// Same sign handling as angle360, in radians: -PI/2 becomes 3*PI/2.
	angle %= DOUBLE_PI;
	if (angle < 0) angle += DOUBLE_PI;
	return angle;
    } // angleDoublePI()
	
    /**
     * Normalize an angle to [-PI, PI] interval, which specifies a prefered turn
     * direction.
     * <p>
     * Note that the x-axis is 0 degree, the y-axis is PI/2 degree ( 90 degree), the
     * PI degree is left and PI*3/2 is down (270 degree). Degree goes counterclockwise
     * for positive interval and clockwise for negative interval.
     *
     * @param ang  angle to normalize
     * @return the normalized angle within [-PI, PI] interval
     */
    public static double anglePI(double ang) {
	// Taking atan2 of sin and cos wraps any angle without loops, e.g. 3*PI/2 gives -PI/2.
	return Math.atan2(Math.sin(ang), Math.cos(ang));
    } // anglePI()
	
    /**
     * Compute the distance between two points.
     * @param x1  first point's x coord
     * @param y1  first point's y coord
     * @param x2  second point's x coord
     * @param y2  second point's y coord
     * @return the distance between two points
     */
    public static double distance(double x1, double y1, double x2, double y2) {
        return Point2D.distance(x1, y1, x2, y2);
    } // distance()

    /**
     * Compute the distance between two points.
     * @param p1  first point
     * @param p2  second point
     * @return the distance between two points
     */
    public static double distance(Point2D p1, Point2D p2) {
	return Point2D.distance(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    } // distance()
	
    /**
     * Compute the heading from the first point to the second one.
     *
     * @param x1  first point's x coord
     * @param y1  first point's y coord
     * @param x2  second point's x coord
     * @param y2  second point's y coord
     * @return the heading from the first point to the second one
     * @see #anglePI(double)
     */
    public static double heading(double x1, double y1, double x2, double y2) {
	// Arguments are dy then dx, so 0 is along +x and PI/2 along +y, matching angleDoublePI's
	// convention.
	return Math.atan2(y2-y1, x2-x1);
    } // heading()

    /**
     * Compute the heading from the first point to the second one.
     *
     * @param p1  first point
     * @param p2  second point
     * @return the heading from the first point to the second one
     * @see #heading(double,double,double,double)
     */
    public static double heading(Point2D p1, Point2D p2) {
	return heading(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    } // heading()
	
    /**
     * Compute the bearing from a heading to another one.
     * @param heading  first heading
     * @param base  second heading
     * @return the bearing from first heading to the second one
     * @see #anglePI(double)
     */
    public static double bearing(double heading, double base) {
	// Each operand is wrapped before subtracting, and the difference is wrapped again so the
	// result stays in [-PI, PI].
	return anglePI(anglePI(heading) - anglePI(base));
    } // bearing()

    /**
     * Calculate the absolute bearing between two headings.
     * @param heading1  first heading
     * @param heading2  second heading
     * @return the absolute bearing from the first to the second
     */
    public static double absBearing(double heading1, double heading2) {
	return Math.abs(bearing(heading1, heading2));
    } // absBearing()
	
    /**
     * Compute the next location of a point in a direction (a heading)
     * with certainly distance.
     * @param originPoint  original point of the direction
     * @param angle  the direction(heading) in which the point goes
     * @param distance  the distance the point goes
     * @return the next location of a point remoted from certain position.
     */
    public static Point2D.Double nextPoint(Point2D originPoint, double angle, double distance) {
	// Uses cos for x and sin for y, the same axis convention as heading, so nextPoint(p,
	// heading(p, q), distance(p, q)) lands on q.
	return new Point2D.Double(originPoint.getX() + Math.cos(angle) * distance,
				  originPoint.getY() + Math.sin(angle) * distance);
    } // nextPoint()

    /**
     * Compute the crossing point between two Lines.
     * @param l1  first Line
     * @param l2  second Line
     * @return the crossing point between two Lines
     */
    public static Point2D.Double crossPoint(Line2D l1, Line2D l2)
    {
	double x11 = l1.getX1(), y11 = l1.getY1(), x12 = l1.getX2(), y12 = l1.getY2();
	double x21 = l2.getX1(), y21 = l2.getY1(), x22 = l2.getX2(), y22 = l2.getY2();
		
	// The tiny constant is added to every numerator and denominator so zero differences or zero
	// cross products do not give a division by zero or NaN; results are therefore slightly off
	// even for well-conditioned lines.
	double addNaN = 0.00000000001;
	// Writes each line as a*x + b*y = 1; a line through the origin has a zero denominator here and
	// relies on addNaN.
	double a1 = (y11-y12+addNaN)/(x12*y11-x11*y12+addNaN);
	double b1 = (x12-x11+addNaN)/(x12*y11-x11*y12+addNaN);
	double a2 = (y21-y22+addNaN)/(x22*y21-x21*y22+addNaN);
	double b2 = (x22-x21+addNaN)/(x22*y21-x21*y22+addNaN);
		
	// Parallel lines make these denominators near zero, giving a very large coordinate rather than
	// an exception.
	double x = (b1-b2+addNaN)/(a2*b1-a1*b2+addNaN);
	double y = (a1-a2+addNaN)/(b2*a1-b1*a2+addNaN);
		
	return new Point2D.Double(x,y);
    } // crossPoint()
	
    /**
     * Computing gauss parameter of a point distributed according
     * to gaussian distribution.
     * @param point  current position of a robot
     * @param power  center of the power of the movement
     * @param range  range of the distribution form
     * @param delta  gaussian delta (standard deviation)
     * @return the computed parameter
     */
    public static double gauss(Point2D point, Point2D power ,
			       double range, double delta) {
	return gauss(distance(point, power), range, delta);
    }
    
    /**
     * Computing gauss parameter of a point distributed according
     * to gaussian distribution.
     * @param x value evaluated with the gaussian probablity
     * @param range  range of the distribution form
     * @param delta  gaussian delta (standard deviation)
     */
    public static double gauss(double x, double range, double delta) {
	// Peaks at range when x is 0 and falls to about 0.61 * range at x equal to delta; delta of 0
	// divides by zero.
	return range * Math.exp(-0.5 * x * x/(delta * delta));
    } // gauss()

} // class MathUtils
