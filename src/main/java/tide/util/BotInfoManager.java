package tide.util;

import java.util.HashMap;
import java.util.Map;

/**
 * This class keeps one BotInfoList of history information for each robot,
 * keyed by the robot's name.
 *
 * @see BotInfoList
 */
public class BotInfoManager {

    // the history of each robot, keyed by its name.
    private Map lists;

    public BotInfoManager() {
        lists = new HashMap();
    }

    /**
     * Files the information under its robot's name.
     */
    public void addInfo(long time, BotInfo info) {
        BotInfoList list = (BotInfoList)lists.get(info.getName());
        if(list == null){
            list = new BotInfoList();
            lists.put(info.getName(), list);
        }
        list.addInfo(time, info);
    }

    /**
     * Returns the information of the named robot recorded at the given
     * time, or <code>null</code> if there is no such information.
     */
    public BotInfo getInfo(String name, long time) {
        BotInfoList list = (BotInfoList)lists.get(name);
        if(list == null){
            return null;
        }
        return list.getInfo(time);
    }

    // falls back as BotInfoList does, or to a default record for a robot never seen
    public BotInfo getInfoMustHaveOne(String name, long time) {
        BotInfoList list = (BotInfoList)lists.get(name);
        if(list == null){
            return new BotInfo();
        }
        return list.getInfoMustHaveOne(time);
    }

    public void clear() {
        lists.clear();
    }

} // class BotInfoManager
