/*
 * Wraps a wall collision, keeping only the tick it happened.
 */
package tide;

public class HitWallEvent extends Event
{
	public HitWallEvent(robocode.HitWallEvent hwe)
	{
		super(hwe);
	}
}
