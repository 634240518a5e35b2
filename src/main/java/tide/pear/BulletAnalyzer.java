/*
 * Exposes lists of tracked bullets and waves; the lists are untyped.
 */
package tide.pear;

import java.util.List;

public interface BulletAnalyzer
{
	public List getBullets();
	
	public List getWaves();
}
