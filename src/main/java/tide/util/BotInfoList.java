package tide.util;

import java.util.HashMap;
import java.util.Map;

/**
 * This class manages the history information of other robots in the game.
 *
 * @see BotInfo
 *
 */
public class BotInfoList {

    // the container of robot information, keyed by the time
    // at which it was recorded.
    private Map map;



    public BotInfoList() {
        map = new HashMap();
    }



    /**
     * A second record for the same time replaces the first; the map holds one record per tick.
     */
    public void addInfo(long time,BotInfo info){
        map.put(new Long(time),info);
    }



    /**
     * Returns the information recorded at the given time, or
     * <code>null</code> if there is no such information.
     * @param time the time at which the information was recorded
     * @return the specific information
     */

    public BotInfo getInfo(long time){
        return (BotInfo)map.get(new Long(time));
    }



    // falls back to the latest earlier record, or a default one if none exists
    public BotInfo getInfoMustHaveOne(long time){
        // An exact match is returned directly; the backward search runs only on a miss.
        BotInfo info = (BotInfo)map.get(new Long(time));
        if(info == null){
            // Walks down one tick at a time to tick 0; the cost grows with the gap to the nearest
            // earlier record.
            for(long i = time;i >= 0;i--){
                info = (BotInfo)map.get(new Long(i));
                if(info != null){
                    return info;
                }
            }
            // A fresh default record is built on each call and is not stored, so it has empty
            // name, zero energy and distance 500.
            return new BotInfo();
        }
        return info;
    }



    public void clear(){
        map.clear();
    }
		
} // class BotInfoList
