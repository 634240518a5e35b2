/*
 * Wraps Robocode's skipped-turn event, keeping only the tick at which it happened.
 */
package tide;

import robocode.SkippedTurnEvent;

public class OvertimeEvent extends Event
{
	public OvertimeEvent(SkippedTurnEvent ste)
	{
		super(ste);
	}
}
