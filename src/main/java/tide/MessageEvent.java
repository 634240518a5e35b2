/*
 * Copies a team message's sender name and its serializable payload out of the Robocode event for
 * listeners.
 */
package tide;

import java.io.Serializable;

public class MessageEvent extends Event
{
	private String sender;
	private Serializable message;
	public MessageEvent(robocode.MessageEvent me)
	{
		super(me);
		this.sender = me.getSender();
		this.message = me.getMessage();
	}
	
	public Serializable getMessage()
	{
		return this.message;
	}
	
	public String getSender()
	{
		return this.sender;
	}
}
