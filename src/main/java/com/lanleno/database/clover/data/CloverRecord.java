package com.lanleno.database.clover.data;

import com.lanleno.drivesync.base.LocalInfoI;

/**
 * One line of the clover coin ledger (table CloverRecord). Earnings have a positive coin value,
 * spending a negative one, so the balance is the sum of all records. The type says what the
 * record was for, and name holds its subject (a suit key, a scene key, a date ...).
 */
public class CloverRecord implements LocalInfoI {
    public Long key;
    public int type;
    public String name;
    public long time;
    public int coin;
    public String device;

    public CloverRecord() {
    }

    /**
     * The copy keeps key null, so saving it inserts a new row.
     */
    public CloverRecord cloneNoKey() {
        return new CloverRecord().copyNoKeyData(this);
    }

    public CloverRecord copyNoKeyData(CloverRecord src) {
        type = src.type;
        name = src.name;
        time = src.time;
        coin = src.coin;
        device = src.device;
        return this;
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * A record never changes after it is written, so its creation time, type and device identify
     * it across installs.
     */
    @Override
    public String getSyncId() {
        return "clover_" + time + "_" + type + "_" + device;
    }

    @Override
    public long getSyncUpdateTime() {
        return time;
    }

    @Override
    public String toString() {
        return "CloverRecord{" +
                "key=" + key +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", time=" + time +
                ", coin=" + coin +
                ", device='" + device + '\'' +
                '}';
    }
}
