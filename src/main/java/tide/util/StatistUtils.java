package tide.util;

public class StatistUtils {
	
    // maps a factor index back to an offset angle within the maximum escape angle
    public static double getAngle(double direction, int index, double power, int factorSize){
	// Index 0 maps to -maxEscapeAngle and index factorSize-1 to +maxEscapeAngle; with factorSize 31
	// the middle index 15 gives 0, and factorSize 1 divides by zero.
	double maxEscapeAngle = maxEscapeAngle(power);
	double tempAngle = 2*maxEscapeAngle*index/(factorSize-1) - maxEscapeAngle;
	return tempAngle*direction;
    } // getAngle()


    // maps a hit angle relative to the original bearing to a factor index
    public static int getIndex(double hitAngle, double originBearing, double power, double direction, int factorSize) {
	// Inverse of getAngle: shifts the signed offset into [0, 2*max] and divides by the bin width,
	// rounding to the nearest bin; angles beyond the escape angle give indices outside the range.
	return (int)Math.round((MathUtils.anglePI(hitAngle - originBearing)*direction+ maxEscapeAngle(power))
			       /(maxEscapeAngle(power)*2/(factorSize - 1)));
    }


    /**
     * Compute the maximum escape angle.
     * @param power  power of the shoot
     * @return the maximum escape angle according to the bullet power
     */
    public static double maxEscapeAngle(double power) {
	// 8 is used as the target's speed; asin needs the ratio at most 1, so bullet velocity must be
	// at least 8.
	return Math.asin(8/Utils.bulletVelocity(power));
    } // maxEscapeAngle()


    public static float rollingAverage(float n, float oldVal, float entry)
    {
        // Weights the old value as n samples; with n 9, old 1.0 and entry 0.0 it gives 0.9.
        return (n*oldVal+entry)/(n+1);
    }
}
