package com.lanleno.model;

/**
 * One replaced slot of a suit on the pet's DragonBones armature. Serialised with Gson and handed to the
 * pet page with its suit.
 */
public class PetSuitPart {
    private String dragonBonesName;
    private String armatureName;
    private String slotName;
    private String displayName;
    private String replaceSlotName;

    public String getDragonBonesName() {
        return dragonBonesName;
    }

    public void setDragonBonesName(String dragonBonesName) {
        this.dragonBonesName = dragonBonesName;
    }

    public String getArmatureName() {
        return armatureName;
    }

    public void setArmatureName(String armatureName) {
        this.armatureName = armatureName;
    }

    public String getSlotName() {
        return slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getReplaceSlotName() {
        return replaceSlotName;
    }

    public void setReplaceSlotName(String replaceSlotName) {
        this.replaceSlotName = replaceSlotName;
    }
}
