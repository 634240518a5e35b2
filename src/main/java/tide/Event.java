/*
 * Base wrapper that keeps only the tick at which the Robocode event happened.
 */
package tide;

public class Event
{
	public Event(robocode.Event e)
	{
		this.time = e.getTime();
	}

    private long time;

/**
 * 得到事件发生时的时间
 */
    public long getTime()
	{
		return this.time;
	}
}
