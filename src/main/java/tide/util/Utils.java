/*
 * Robocode's rules and conventions as used by the framework: heading conversion, bullet damage and
 * velocity by power, and the index of the highest value of an array.
 */
package tide.util;

public class Utils
{
	/**
	 * Turns Robocode's heading (0 north, clockwise) into MathUtils' angle (0 along +x,
	 * counter-clockwise), in [-PI, PI]; e.g. Robocode's east, PI/2, gives 0.
	 */
	public static double transform(double heading)
	{
		return MathUtils.anglePI(Math.PI / 2 - heading);
	}
	
	/**
	 * 子弹击中时造成的伤害: 4p, 能量超过1的部分再加2(p-1)
	 */
	public static double bulletDamage(double power)
	{
		double damage = 4 * power;
		if(power > 1)
		{
			damage += 2 * (power - 1);
		}
		return damage;
	}
	
	/**
	 * 子弹的速度: 20 - 3p
	 */
	public static double bulletVelocity(double power)
	{
		return 20 - 3 * power;
	}
	
	/**
	 * Index of the highest value; the earliest one wins a tie.
	 */
	public static int maxValueIndex(float[] values)
	{
		int index = 0;
		for(int i=1; i<values.length; i++)
		{
			if(values[i] > values[index])
			{
				index = i;
			}
		}
		return index;
	}
}
