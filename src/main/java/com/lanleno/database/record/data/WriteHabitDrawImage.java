package com.lanleno.database.record.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorberio.resimpl.AppDirUtils;

import java.io.File;

/**
 * The drawing of a habit "draw" check-in. Only the PNG's file name is stored (HabitRecord's
 * imageJson); the file lives in the record's drawing folder, or, for drawings saved by older
 * versions, in the shared habit-drawings folder.
 */
public class WriteHabitDrawImage {
    public String imageName;

    public WriteHabitDrawImage() {
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public File getImageFile(String syncId) {
        return AppDirUtils.getHabitRecordDrawFile(syncId, imageName);
    }

    public File getOldImageFile() {
        return new File(AppDirUtils.getHabitDrawsDir(), imageName);
    }

    /**
     * Null when neither file can be decoded.
     */
    public Bitmap getImageBitmap(Context context, String syncId) {
        File file = getImageFile(syncId);
        if (!file.exists()) {
            file = getOldImageFile();
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
