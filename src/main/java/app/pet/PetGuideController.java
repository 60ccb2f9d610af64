/*
 * Chooses and shows one guide bubble that prompts the pet actions, cycling through them on the
 * activity's handler. tickRunnable drives it: when no guide is current, it orders the action types
 * by their PetActManager counts. It then triggers the first type whose flag is clear and that
 * PetManager allows, plays its animation and shows its icon. A shown guide stays until
 * dismissGuide or hideGuide clears currentGuide, which cancels the pending tick and may reschedule
 * it. Once all four action flags are used, they are reset so the cycle repeats; dress_up is tried
 * only while enabled.
 */
package app.pet;

import com.lanleno.activity.AbsPetActivity;
import com.lanleno.utils.ListShuffler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.intent.StringUtils;
import app.petact.PetActManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

public class PetGuideController {

    private String currentGuide;
    /**
     * Static, so it is shared by every instance: each constructor call refills it with the four
     * action types, and consumeGuide narrows it to one type.
     */
    private static ArrayList guideTypes=new ArrayList();
    private AbsPetActivity activity;
    /**
     * Once-per-cycle flags: index 0 to 3 are chidongxi, hedongxi, juzhong and xizao, and 4 is
     * dress_up; tryTrigger sets them and tickRunnable resets only the first four.
     */
    private final boolean[] shownFlags = new boolean[]{false, false, false, false, false};
    /**
     * Interval at which tickRunnable re-posts itself when no guide could be shown or while
     * disabled.
     */
    private long delayMillis;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public PetGuideController(AbsPetActivity activity, long delay) {
        this.activity = activity;
        this.delayMillis = delay;
        guideTypes.clear();
        guideTypes.add("chidongxi");
        guideTypes.add("hedongxi");
        guideTypes.add("juzhong");
        guideTypes.add("xizao");
    }

    /**
     * Removes any pending tick before posting, so a call replaces a pending tick rather than
     * adding a second one.
     */
    public void scheduleGuide(long delayMillis) {
       activity.handler.removeCallbacks(tickRunnable);
       activity.handler.postDelayed(tickRunnable, delayMillis);
    }

    /**
     * Keeps the guideTypes order but moves types with a positive count to the front; e.g. counts
     * chidongxi 0, hedongxi 2, juzhong 0, xizao 1 give [hedongxi, xizao, chidongxi, juzhong].
     */
    private List buildOrderedTypes() {
            List result = new ArrayList();
            List zeros = new ArrayList();
            for (Object o : guideTypes) {
                String type = (String) o;
                if (PetActManager.getInstance().getCount(type) > 0) {
                    result.add(type);
                } else {
                    zeros.add(type);
                }
            }
            result.addAll(zeros);
        return result;
    }

    /**
     * Filters the ordered types through isGuideAvailable without setting any flag; with two or
     * more candidates the shuffle picks the result, not the count order. Returns null when none
     * qualifies.
     */
    public String findNextGuide() {
        List availableTypes = new ArrayList();
        List ordered = this.buildOrderedTypes();
        for (int i = 0; i < ordered.size(); ++i) {
            if (!this.isGuideAvailable((String)ordered.get(i))) continue;
            availableTypes.add((String) ordered.get(i));
        }
        if (availableTypes.size() > 0) {
            if (availableTypes.size() > 1) {
                ListShuffler.shuffle(availableTypes);
            }
            return (String) availableTypes.get(0);
        }
        return null;
    }

    public void hideGuide(long delayMillis){
        String type=currentGuide;
        dismissGuide(type,delayMillis);
    }
    private boolean enabled=true;
    
    /**
     * Acts only when type matches the current guide, so a dismiss for another type does nothing.
     * It hides the bubble, cancels the pending tick and clears currentGuide so the next tick picks
     * again; a negative delay leaves the controller idle until start or scheduleGuide.
     */
    public void dismissGuide(String type, long delayMillis) {
        if (this.activity == null) {
            return;
        }
        if (StringUtils.equalsSafe(currentGuide,type)) {
            activity.viewHolder.setVisibleInPlace(R.id.pet_guide_bubble, false);
            activity.handler.removeCallbacks(tickRunnable);
            currentGuide=null;
            if(delayMillis>=0){
                activity.handler.postDelayed(tickRunnable, delayMillis);
            }
        }
    }
    
    /**
     * Same test as tryTrigger but read-only; any type outside the five known ones is unavailable.
     */
    public boolean isGuideAvailable(String type) {
        if ("chidongxi".equals(type)) {
            return !shownFlags[0] && PetManager.getInstance().shouldShowLandGuide(type);
        }
        if ("hedongxi".equals(type)) {
            return !shownFlags[1] && PetManager.getInstance().shouldShowLandGuide(type);
        }
        if ("juzhong".equals(type)) {
            return !shownFlags[2] && PetManager.getInstance().shouldShowLandGuide(type);
        }
        if ("xizao".equals(type)) {
            return !shownFlags[3] && PetManager.getInstance().shouldShowLandGuide(type);
        }
        if ("dress_up".equals(type)) {
            return !shownFlags[4] && PetManager.getInstance().shouldShowLandGuide(type);
        }
        return false;
    }

    /**
     * Returns false and does nothing without an activity; a delay of zero or less runs the tick
     * synchronously on the caller's thread.
     */
    public boolean start(long delayMillis) {
        if (this.activity != null) {
            this.activity.handler.removeCallbacks(tickRunnable);
            if (delayMillis <= 0) {
                tickRunnable.run();
            } else {
                this.activity.handler.postDelayed(tickRunnable, delayMillis);
            }
            return true;
        }
        return false;
    }

    
    /**
     * A blank type leaves the bubble as it is; dress_up has a fixed icon, and the action types
     * take theirs from PetActCatalog.
     */
    public void showGuide(String btnType) {
            if (this.activity == null) {
                return;
            }
            if (StringUtils.isBlank(btnType)) {
                return;
            }
            this.activity.viewHolder.setVisibleInPlace(R.id.pet_guide_bubble, true);
            if ("dress_up".equals(btnType)) {
                this.activity.viewHolder.setImageResource(R.id.pet_guide_icon, R.drawable.pet_ic_suit);
                return;
            }
            int resId = app.pet2.PetActCatalog.getIconRes(btnType);
            this.activity.viewHolder.setImageResource(R.id.pet_guide_icon, resId);
            return;
    }

    /**
     * Marks the type shown and plays its animation in one step; returns the type on success and
     * null when its flag is already set, PetManager declines or the type is unknown.
     */
    private String tryTrigger(String type) {
        if (this.activity == null) {
            return null;
        }
        if ("chidongxi".equals(type)) {
            if (!shownFlags[0] && PetManager.getInstance().shouldShowLandGuide(type)) {
                shownFlags[0] = true;
                this.activity.playAnimation("duzigugujiao");
                return type;
            }
            return null;
        }
        if ("hedongxi".equals(type)) {
            if (!shownFlags[1] && PetManager.getInstance().shouldShowLandGuide(type)) {
                shownFlags[1] = true;
                this.activity.playAnimation("chuchukelian");
                return type;
            }
            return null;
        }
        if ("juzhong".equals(type)) {
            if (!shownFlags[2] && PetManager.getInstance().shouldShowLandGuide(type)) {
                shownFlags[2] = true;
                this.activity.playAnimation("chuchukelian");
                return type;
            }
            return null;
        }
        if ("xizao".equals(type)) {
            if (!shownFlags[3] && PetManager.getInstance().shouldShowLandGuide(type)) {
                shownFlags[3] = true;
                this.activity.playAnimation("zangxixi");
                return type;
            }
            return null;
        }
        if ("dress_up".equals(type)) {
            if (!shownFlags[4] && PetManager.getInstance().shouldShowLandGuide(type)) {
                shownFlags[4] = true;
                this.activity.playAnimation("chuchukelian");
                return type;
            }
            return null;
        }
        return null;
    }
    
    /**
     * Returns the first type in list order that triggers; if none does and the controller is
     * enabled, falls back to dress_up, which guideTypes never holds.
     */
    private String pickFirstAvailable(List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            String type = (String) iterator.next();
            String result = this.tryTrigger(type);
            if (result == null) continue;
            return result;
        }
        if(enabled){
            String type = "dress_up";
            String result = this.tryTrigger(type);
            if (result == null) {
                return null;
            }
            return result;
        }
        return null;
    }

    /**
     * When a guide is found, the static guideTypes shrinks to that single type, so later picks on
     * any instance consider only it until a constructor refills the list.
     */
    public String consumeGuide(){
        String guideType = findNextGuide();
        if(!StringUtils.isBlank(guideType)){
            guideTypes.clear();
            guideTypes.add(guideType);
        }
        return guideType;
    }

    /**
     * Does its selection work only when no guide is current; otherwise it just hides the current
     * guide if disabled.
     */
    private final Runnable tickRunnable = new Runnable() {
        public void run() {
            if (StringUtils.isBlank(currentGuide)) {
                List list=buildOrderedTypes();
                String newType = pickFirstAvailable(list);
                // No type triggered: when disabled, hide and stop; when enabled, clear the action
                // flags and retry once, which can still give null if PetManager declines every
                // type.
                if (newType == null) {
                    if(!enabled) {
                        hideGuide(-1L);
                        return;
                    }
                    // Reset only the four action types; the dress-up flag stays set
                    Arrays.fill(shownFlags, 0, 4, false);
                    newType=pickFirstAvailable(list);
                }
                // showGuide ignores a null type, so the bubble stays as it was in that case.
                showGuide(newType);
                currentGuide=newType;
                // Re-posts only when nothing was shown or while disabled; an enabled, shown guide
                // stops the ticking until dismissGuide reschedules it.
                if(newType==null){
                    activity.handler.postDelayed(this, delayMillis);
                    return;
                }
                if(!enabled) {
                    activity.handler.postDelayed(this, delayMillis);
                    return;
                }
            }
            // Reached when a guide was already current: disabling hides it, and the negative delay
            // means no tick is rescheduled.
            if(!enabled) {
                hideGuide(-1L);
            }

        }
    };
}
