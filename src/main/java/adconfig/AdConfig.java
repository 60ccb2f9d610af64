/*
 * Turns ad configuration strings into lists of AdSlot objects and keeps a persisted group choice.
 * parseConfigs gets a string through getConfig from the read-only defaultConfigs map, splits it
 * into entries and fields, fills in a default cache time and builds one slot per usable entry.
 * getGroupState loads the group from shared preferences into a static field, choosing and saving
 * one on first use.
 */
package adconfig;

import android.text.TextUtils;

import com.lanleno.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.intent.StringUtils;
import mediation.ad.AdLog;
import mediation.ad.AdSlot;

public abstract class AdConfig {
    /**
     * Read-only map from config key to entry string; calling put on it throws
     * UnsupportedOperationException.
     */
    public static final Map defaultConfigs = createDefaultConfigs();
    /**
     * -1 means not yet loaded; once getGroupState has run, it keeps the loaded or chosen value for
     * the life of the process.
     */
    public static int cachedGroupState = -1;
    public static String groupCheckedKey = "group_food_checked"; 
    

    public static Map createDefaultConfigs(){
    	
    	Map map = new HashMap<String, String>();
        map.put("result_inter", "adm_media_interstitial:ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX:0;");
        
        return Collections.unmodifiableMap(map);
    }

    // Entries are separated by ';', their fields by ':'
    public static List parseConfigs(String key){
    	String config = getConfig(key);

        AdLog.log("config " + config);
        
        if (StringUtils.isBlank(config)) {
            return new ArrayList();
        }
        
        List slotList = new ArrayList();
        
        String[] configArray = config.split(";");
		for(String configString : configArray) {
			// The limit of 4 keeps any further colons inside the fourth field, so "a:b:60:x:y"
			// yields a, b, 60 and "x:y".
			String[] splitArray = configString.split(":", 4);
			
            if (splitArray == null || splitArray.length < 2) {
            	continue;
            }

            int cacheTime = 0;
            // The cache time is parsed when there are three or more fields, including when a
            // fourth field is present.
            if (splitArray.length >= 3) {
				try {
					cacheTime = Integer.parseInt(splitArray[2]);
				} catch(Exception e) {
				}
			}
            
            // Missing, non-numeric, zero or negative times all fall back to 3600, so "type:id:0"
            // gets 3600.
            if(cacheTime <= 0) {
				cacheTime = 3600;
			}

            String clickUrl = "";
            if (splitArray.length == 4) {
				try {
					clickUrl = splitArray[3];
				} catch(Exception e) {
				}
			}
            
            if(TextUtils.isEmpty(clickUrl)) {
				slotList.add(new AdSlot(splitArray[0], splitArray[1], cacheTime));
			}else {
				slotList.add(new AdSlot(splitArray[0], splitArray[1], cacheTime, clickUrl));
			}
		}
		
		return slotList;
    }
    
    public static int getGroupState(final boolean precise) {
        // Only the first call reads preferences, so the precise argument has no effect after that.
        if (cachedGroupState == -1) {
            cachedGroupState = SharedPrefUtils.getInt(groupCheckedKey, -1);

            // A stored -2 is not -1, so a user once saved as unassigned still gets -2 on later
            // runs even when precise is true.
            if (cachedGroupState == -1) {
                if (precise) {
                    cachedGroupState = new Random().nextInt(2);
                    SharedPrefUtils.putInt(groupCheckedKey, cachedGroupState);
                } else {
                    // -2 marks a user that was not assigned to a group
                    cachedGroupState = -2;
                    SharedPrefUtils.putInt(groupCheckedKey, -2);
                }
            }
        }

        return cachedGroupState;
    }
    
    public static long getDefaultDelay() { return 0; }
    /**
     * Returns 40000 whatever the arguments are.
     */
    public static long getDelay(boolean delay, String key) { 
    	long delayTime = 40000;
    	
		return delayTime; 
	}
    
    public static String getConfig(String key) {
        String config = (String) defaultConfigs.get(key);
        // Unknown keys give an empty string, which makes parseConfigs return an empty list.
        return config == null ? "" : config;
    }
}
