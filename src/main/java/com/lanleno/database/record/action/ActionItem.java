/*
 * A plain mutable holder for one toolbar-style action. It carries a numeric type, a name given as
 * a string or a resource id, normal and selected drawables, an event name and state flags. A
 * second set of name and drawable fields describes an alternate state used when the second flag is
 * on. Equality depends on the type and the name.
 */
package com.lanleno.database.record.action;


public class ActionItem {
    /**
     * Type code used as the key when items are registered and looked up.
     */
    public int actionType;

    /**
     * Either this string or actionNameResId names the action. equals accepts a match on either
     * one.
     */
    public String actionName;
    public int actionNameResId;
    public int actionTabNameOne;
    public int actionTabNameSecond;

    public String eventName;

    public int normalDrawableId;
    public int selectDrawableId;

    /**
     * Starts true. Every other flag starts false.
     */
    public boolean enabled = true;

    public boolean checked;

    /**
     * Selects the alternate state described by the second* fields below.
     */
    public boolean second;

    public String secondActionName;
    public int secondActionNameResId;
    public int secondNormalDrawableId;
    public int secondSelectDrawableId;

    public boolean newFunction;
    public boolean premium;

    public String getActionName() {
        return actionName;
    }

    public int getActionNameResId() {
        return actionNameResId;
    }

    public int getActionType() {
        return actionType;
    }

    public int getNormalDrawableId() {
        return normalDrawableId;
    }

    public String getSecondActionName() {
        return secondActionName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ActionItem) {
            boolean equalActionName = actionName != null && actionName.equals(((ActionItem) obj).actionName);
            boolean equalActionNameResId = actionNameResId != 0 && actionNameResId == ((ActionItem) obj).actionNameResId;
            boolean equalActionType = actionType == ((ActionItem) obj).actionType;
            return equalActionType && (equalActionName || equalActionNameResId);
        }
        return super.equals(obj);
    }

    public int getSecondActionNameResId() {
        return secondActionNameResId;
    }

    public int getSecondNormalDrawableId() {
        return secondNormalDrawableId;
    }

    public int getSecondSelectDrawableId() {
        return secondSelectDrawableId;
    }

    public int getSelectDrawableId() {
        return selectDrawableId;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isSecond() {
        return second;
    }

    public void setActionNameResId(int actionNameResId) {
        this.actionNameResId = actionNameResId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setNormalDrawableId(int normalDrawableId) {
        this.normalDrawableId = normalDrawableId;
    }

    public void setSecond(boolean second) {
        this.second = second;
    }

    public void setSecondActionNameResId(int secondActionNameResId) {
        this.secondActionNameResId = secondActionNameResId;
    }

    public void setSecondNormalDrawableId(int secondNormalDrawableId) {
        this.secondNormalDrawableId = secondNormalDrawableId;
    }

    public void setSecondSelectDrawableId(int secondSelectDrawableId) {
        this.secondSelectDrawableId = secondSelectDrawableId;
    }

    public void setSelectDrawableId(int selectDrawableId) {
        this.selectDrawableId = selectDrawableId;
    }

    @Override
    public String toString() {
        return "ActionItem{" +
                "actionType=" + actionType +
                ", actionName='" + actionName + '\'' +
                ", actionNameResId=" + actionNameResId +
                ", actionTabNameOne=" + actionTabNameOne +
                ", actionTabNameSecond=" + actionTabNameSecond +
                ", eventName='" + eventName + '\'' +
                ", normalDrawableId=" + normalDrawableId +
                ", selectDrawableId=" + selectDrawableId +
                ", enable=" + enabled +
                ", checked=" + checked +
                ", second=" + second +
                ", secondActionName='" + secondActionName + '\'' +
                ", secondActionNameResId=" + secondActionNameResId +
                ", secondNormalDrawableId=" + secondNormalDrawableId +
                ", secondSelectDrawableId=" + secondSelectDrawableId +
                ", newFunction=" + newFunction +
                ", premium=" + premium +
                '}';
    }
}
