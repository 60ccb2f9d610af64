package com.lanleno.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A piece of clothing for the pet: its name, the slot type it is worn in (0..5: hat, coat, pants, shoes,
 * neck, eye) and the armature parts it replaces. Serialised with Gson and sent to the pet page.
 */
public class PetSuit {
    private String suitName;
    private int suitType;
    private List<PetSuitPart> petSuitPartList = new ArrayList<>();
    public Set<String> combIdSet = new HashSet<>();

    public String getSuitName() {
        return suitName;
    }

    public void setSuitName(String suitName) {
        this.suitName = suitName;
    }

    public int getSuitType() {
        return suitType;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    public List<PetSuitPart> getPetSuitPartList() {
        return petSuitPartList;
    }

    public void setPetSuitPartList(List<PetSuitPart> petSuitPartList) {
        this.petSuitPartList = petSuitPartList;
    }

    public Set<String> getCombIdSet() {
        return combIdSet;
    }

    public void setCombIdSet(Set<String> combIdSet) {
        this.combIdSet = combIdSet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PetSuit petSuit = (PetSuit) o;
        return suitType == petSuit.suitType && Objects.equals(suitName, petSuit.suitName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(suitName, suitType);
    }
}
