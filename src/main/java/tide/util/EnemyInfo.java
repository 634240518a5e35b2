package tide.util;

import java.awt.geom.Point2D;

import tide.RobotConsole;
import tide.ScannedRobotEvent;

/**
 * The scanned robot's state at the tick of a scan, seen from our robot.
 */
public class EnemyInfo extends BotInfo {

    public EnemyInfo(RobotConsole console, ScannedRobotEvent event) {
        name = event.getName();
        time = event.getTime();
        location = new Point2D.Double(event.getX(), event.getY());
        energy = event.getEnergy();
        heading = event.getHeading();
        velocity = event.getVelocity();
        distance = event.getDistance();
        setMotion(new Point2D.Double(console.getX(), console.getY()));
    }

} // class EnemyInfo
