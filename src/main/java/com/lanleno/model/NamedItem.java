/*
 * Named entry with a level and an amount. Its identity rests on the name alone, and its record
 * count is looked up by name each time it is asked for.
 */
package com.lanleno.model;

import app.petact.PetActManager;

import java.util.Objects;

public class NamedItem {
    public String name;
    public int level;
    public int amount;

    public int countRecords() {
        PetActManager actionManager = PetActManager.getInstance();
        // The pet action manager is queried on every call, and nothing is cached in this object.
        return actionManager.getCount(name);
    }

    public String getName() {
        return name;
    }


    public int getLevel() {
        return level;
    }

    public int getAmount() {
        return amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NamedItem that = (NamedItem) o;
        // Level and amount play no part in equality or hashing.
        return Objects.equals(name, that.name);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }


    @Override
    public int hashCode() {
        return Objects.hash(name);
    }
}
