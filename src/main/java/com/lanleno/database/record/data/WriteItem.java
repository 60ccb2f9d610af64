package com.lanleno.database.record.data;

/**
 * One block of a diary: text or image. The JSON field "type" ("text" or "image") tells
 * RecordManager.createGson which subclass to read it back as.
 */
public class WriteItem {
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";

    public String type;

    public WriteItem() {
    }

    public WriteItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
