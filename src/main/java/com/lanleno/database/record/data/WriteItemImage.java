package com.lanleno.database.record.data;

/**
 * An image block. Only the file name is stored; the file lives in the record's pictures folder
 * (AppDirUtils.getMoodRecordPicFile(syncId, imageName)).
 */
public class WriteItemImage extends WriteItem {
    public String imageName;

    public WriteItemImage() {
        super(TYPE_IMAGE);
    }

    public WriteItemImage(String imageName) {
        this();
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
