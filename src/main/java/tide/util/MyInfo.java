package tide.util;

import java.awt.geom.Point2D;

import tide.RobotConsole;
import tide.ScannedRobotEvent;

/**
 * Our own state at the tick of a scan, seen from the scanned robot; it is
 * named by our name joined with the enemy's, so there is one per opponent.
 */
public class MyInfo extends BotInfo {

    public MyInfo(RobotConsole console, ScannedRobotEvent event) {
        name = console.getName() + event.getName();
        time = event.getTime();
        location = new Point2D.Double(console.getX(), console.getY());
        energy = console.getEnergy();
        heading = console.getHeading();
        velocity = console.getVelocity();
        distance = event.getDistance();
        setMotion(new Point2D.Double(event.getX(), event.getY()));
    }

} // class MyInfo
