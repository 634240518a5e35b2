/*
 * Base for all listeners: every hook is empty, so a subclass overrides only the callbacks it
 * needs. The hooks receive this package's wrapper events rather than Robocode's, and subclasses
 * act on the robot through the RobotConsole given at construction.
 */
package tide;

public class EventListener
{
	/**
	 * Assigned once by the constructor and used by subclasses to read state and issue commands.
	 */
	protected RobotConsole console;
	public EventListener(RobotConsole console)
	{
		this.console = console;
	}
	
/**
 * 当一个新的的中断处理的时候调用这个方法，你可以在这里实现你所需的功能包括测试某个条件、具体计算、运动、射击、等等。
 */
	public void onWork()
	{
		
	}
	
    /**
     * 在新的一轮比赛开始时调用这个方法
     */ 
    public void onRoundBegin()
    {
    
    }

    /**
     * 在一轮比赛结束时调用这个方法
     */ 
    public void onRoundFinish()
    {
     
    }
    
    /**
     * 在比赛开始时调用这个方法
     */ 
    public void onBattleBegin()
    {
    
    }

    /**
     * 在比赛结束时调用这个方法
     */ 
    public void onBattleFinish()
    {
     
    }
	
    /**
     * 当雷达扫描到一个机器人的时候处理这个事件
     */ 
	public void onScannedRobot(ScannedRobotEvent e)
	{
		
	}
	
    /**
     * 当你的子弹击中另外一个机器人的时候处理这个事件
     */ 
	public void onBulletHit(BulletHitEvent e)
	{
		
	}
	
   /**
     * 当你的机器人被子弹击中的时候处理这个事件
     */ 
	public void onHitByBullet(HitByBulletEvent e)
	{
		
	}
	
    /**
     * 当你的子弹和对方子弹相撞的时候处理这个事件
     */ 
	public void onBulletHitBullet(BulletHitBulletEvent e)
	{
		
	}
	
    /**
     * 当你的机器人与其他机器人相撞的时候处理这个事件
     */ 
	public void onHitRobot(HitRobotEvent e)
	{
		
	}
	
    /**
     * 当你的机器人与墙壁发生碰撞时处理这个事件
     */ 
	public void onHitWall(HitWallEvent e)
	{
		
	}
	
    /**
     * 当一回机器人被击败时处理这个事件
     */ 
	public void onRobotDeath(RobotDeathEvent e)
	{
		
	}

    /**
     * 当你的机器人没有及时发出指令而跳过回合时处理这个事件
     */ 
	public void onOvertime(OvertimeEvent e)
	{
		
	}

    /**
     * 当你的机器人收到Message时处理这个事件
     */ 
	public void onMessageReceived(MessageEvent e)
	{
		
	}

}
