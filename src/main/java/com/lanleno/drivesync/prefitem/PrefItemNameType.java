package com.lanleno.drivesync.prefitem;

/**
 * A synced preference key with its type code and the default used before anything is stored.
 */
public class PrefItemNameType {
    private final int type;
    private final String name;
    private final Object defValue;

    public PrefItemNameType(int type, String name, Object defValue) {
        this.type = type;
        this.name = name;
        this.defValue = defValue;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Object getDefValue() {
        return defValue;
    }
}
