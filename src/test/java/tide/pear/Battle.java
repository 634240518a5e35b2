/*
 * Test helper: runs a headless battle of Pear against a sample robot in the real Robocode engine,
 * keeping each robot's results and everything it printed to its console.
 */
package tide.pear;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;

class Battle extends BattleAdaptor
{
	static final String PEAR = "tide.pear.Pear*";
	
	private static RobocodeEngine engine;
	private Map results = new HashMap();
	private Map output = new HashMap();
	
	/**
	 * Positions are Robocode's "x,y,heading" of each robot in turn, or null for random ones.
	 */
	static Battle run(String opponent, int rounds, String positions)
	{
		if(engine == null)
		{
			engine = new RobocodeEngine(new File("target"));
		}
		Battle battle = new Battle();
		engine.addBattleListener(battle);
		engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600),
							engine.getLocalRepository(PEAR + "," + opponent)), positions, true);
		engine.removeBattleListener(battle);
		return battle;
	}
	
	public void onTurnEnded(TurnEndedEvent event)
	{
		IRobotSnapshot[] robots = event.getTurnSnapshot().getRobots();
		for(int i=0; i<robots.length; i++)
		{
			StringBuffer text = (StringBuffer) this.output.get(robots[i].getName());
			if(text == null)
			{
				text = new StringBuffer();
				this.output.put(robots[i].getName(), text);
			}
			text.append(robots[i].getOutputStreamSnapshot());
		}
	}
	
	public void onBattleCompleted(BattleCompletedEvent event)
	{
		BattleResults[] sorted = event.getSortedResults();
		for(int i=0; i<sorted.length; i++)
		{
			this.results.put(sorted[i].getTeamLeaderName(), sorted[i]);
		}
	}
	
	BattleResults getResults(String name)
	{
		return (BattleResults) this.results.get(name);
	}
	
	String getOutput(String name)
	{
		return this.output.get(name).toString();
	}
}
