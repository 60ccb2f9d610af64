/*
 * Holds analytics event names and one helper. getHomeEvents builds a shared list of home, mood,
 * habit, pet-land and clover-purchase event names once per process, using double-checked locking
 * on the class. getDurationBucket turns a duration in milliseconds into a coarse minute-range
 * label for reports. All members are static, and the class is abstract, so callers use it without
 * creating instances.
 */
package app.analytics;

import java.util.ArrayList;

public abstract class AnalyticsEvents {

    /**
     * Volatile, so a thread that sees a non-null reference also sees the fully filled list written
     * before the assignment. Every caller gets this same list object, so a change made by one
     * caller is seen by all later callers.
     */
    public static volatile ArrayList homeEventList;

    public static ArrayList getHomeEvents() {
        // The first, unlocked check skips locking once the list exists. The second check, inside
        // the lock, stops two threads that both saw null from each building the list.
        if(homeEventList==null) {
            synchronized (AnalyticsEvents.class) {
                if(homeEventList==null) {
                    // Filled as a local list and stored in the field only once it is complete.
                    ArrayList homeEventList = new ArrayList();
                    homeEventList.add("home_show");
                    homeEventList.add("home_plus_click");
                    homeEventList.add("home_pet_click");
                    homeEventList.add("home_petland_click");

                    homeEventList.add("home_calendar_show");
                    homeEventList.add("home_habit_show");
                    homeEventList.add("home_mine_show");
                    homeEventList.add("home_done_show");

                    homeEventList.add("home_done_click");

                    homeEventList.add("choosemoodp_show");
                    homeEventList.add("choosemoodp_mood_click");
                    homeEventList.add("choosemoodp_cancel_click");

                    homeEventList.add("mt_input_show");
                    homeEventList.add("mt_input_save_click");
                    homeEventList.add("mt_input_save_withnote");
                    homeEventList.add("mt_input_acti_click");
                    homeEventList.add("mt_result_show");

                    homeEventList.add("habit_add_total");
                    homeEventList.add("petland_show");
                    homeEventList.add("petland_show_fromhometop");
                    homeEventList.add("petland_show_fromhometask");
                    homeEventList.add("petland_show_frommenu");
                    homeEventList.add("petland_show_fromgift");
                    homeEventList.add("petland_show_rename");
                    homeEventList.add("petland_show_rename_done");

                    homeEventList.add("petland_eat_click");
                    homeEventList.add("petland_drink_click");
                    homeEventList.add("petland_exercise_click");
                    homeEventList.add("petland_bath_click");

                    homeEventList.add("petland_dressup_click");
                    homeEventList.add("petland_bg_click");

                    homeEventList.add("clover_buy_show_total");
                    homeEventList.add("clover_buy_show_fromhometop");

                    homeEventList.add("clover_buy_show_fromdress");
                    homeEventList.add("clover_buy_show_frombg");
                    homeEventList.add("clover_buy_show_fromeat");
                    homeEventList.add("clover_buy_show_fromdrink");

                    homeEventList.add("clover_buy_show_fromexercise");
                    homeEventList.add("clover_buy_show_frombath");
                    homeEventList.add("clover_buy_show_frompetlandtop");
                    homeEventList.add("clover_buy_show_fromdresstop");

                    homeEventList.add("clover_buy_show_frombgtop");
                    homeEventList.add("clover_buy_click_total");
                    homeEventList.add("moodv_100_reach");
                    homeEventList.add("clover_buy_success_total");

                    homeEventList.add("home_rec_task_click");
                    homeEventList.add("mall_QA_click");
                    homeEventList.add("home_myhabit_show");
                    homeEventList.add("home_myhabit_click");
                    homeEventList.add("home_myhabit_result_show");
                    // Storing the list only after every add means no thread can read a partly
                    // filled list through the volatile field.
                    AnalyticsEvents.homeEventList = homeEventList;


                }
            }
        }
        // Reads the static field, because the local list of the same name is out of scope here.
        // After the first call this returns the cached list.
        return homeEventList;
    }



    /**  Alarm Permission   **/
    static public String alarmPermDialogShowEvent = "notification_alarmperm_dialog_show";
    /**
     * These names are not final, so any code can reassign them, and later logging then uses the
     * new value.
     */
    static public String alarmPermDialogAllowEvent = "notification_alarmperm_dialog_allow";
    static public String alarmPermDialogCancelEvent = "notification_alarmperm_dialog_cancel";


    // maps a duration in milliseconds to a minute-range label, capped at "50-60"
    static public String getDurationBucket (long durationInMisec) {
        // Each branch tests an exclusive upper bound in ascending order, so a value exactly on a
        // boundary goes to the higher bucket. For example, 60000 ms gives "1-2", and 450000 ms
        // fails the 300000 test and stops at 600000, giving "5-10".
        String ret = "";
        if(durationInMisec<60*1000) {
            // There is no lower bound, so zero and negative durations also land in "0-1".
            ret = "0-1";
        } else if(durationInMisec<120*1000) {
            ret = "1-2";
        } else if(durationInMisec<180*1000) {
            ret = "2-3";
        } else if(durationInMisec<240*1000) {
            ret = "3-4";
        } else if(durationInMisec<300*1000) {
            ret = "4-5";
        } else if(durationInMisec<600*1000) {
            // From five minutes on the buckets widen: five-minute steps up to 20 minutes, then
            // ten-minute steps up to 50.
            ret = "5-10";
        } else if(durationInMisec<900*1000) {
            ret = "10-15";
        } else if(durationInMisec<1200*1000) {
            ret = "15-20";
        } else if(durationInMisec<1800*1000) {
            ret = "20-30";
        } else if(durationInMisec<2400*1000) {
            ret = "30-40";
        } else if(durationInMisec<3000*1000) {
            ret = "40-50";
        } else {
            // Every duration from 3000000 ms upward falls here, including durations well over an
            // hour.
            ret = "50-60";
        }
        return ret;
    }

}
