/*
 * A gun that returns an aim heading for a given power and is told when a shot fires.
 */
package tide.pear;

public interface FireStrategy
{
	public double getFireHeading(double power);
	
	public void onFire();
}
