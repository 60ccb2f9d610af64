/*
 * Holds one saved coloring (a picture name, a work file name and its ColoringItem list) and
 * carries it across an Android Parcel. AppDirUtils maps the file name to a File, and the
 * ImageLoader singleton decodes that file into a Bitmap. Every parcel read must follow the order
 * writeToParcel uses: picture name, then file name, then the typed list.
 */
package com.lanleno.database.record.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanleno.model.ColoringItem;

import com.lorberio.resimpl.AppDirUtils;

import java.io.File;
import java.util.List;

import app.task.ImageLoader;

public class ColoringEntry implements Parcelable {
  private String pictureName;
  private String fileName;
  private List<ColoringItem> coloringItems;

  public static final Parcelable.Creator<ColoringEntry> CREATOR =
      new Parcelable.Creator<ColoringEntry>() {
        public ColoringEntry createFromParcel(Parcel in) {
          return new ColoringEntry(in);
        }

        public ColoringEntry[] newArray(int size) {
          return new ColoringEntry[size];
        }
      };

  public ColoringEntry() {}

  public ColoringEntry(Parcel in) {
    pictureName = in.readString();
    fileName = in.readString();
    // A list written as null comes back as null here, so callers of getColoringItems must allow
    // for a null result.
    coloringItems = in.createTypedArrayList(ColoringItem.CREATOR);
  }

  public List<ColoringItem> getColoringItems() {
    return coloringItems;
  }

  public String getFileName() {
    return fileName;
  }

  public String getPictureName() {
    return pictureName;
  }

  public Bitmap getWorkBitmap(Context context) {
    // The file is resolved again on each call, so a later setFileName changes which image is
    // loaded.
    return ImageLoader.getInstance().loadUri(context, Uri.fromFile(getWorkFile()), true);
  }

  public File getWorkFile() {
    return AppDirUtils.getColoringWorkFile(fileName);
  }

  /**
   * Does the same reads in the same order as the Parcel constructor, so an existing instance can
   * be refilled from a parcel.
   */
  public void readFromParcel(Parcel parcel) {
    pictureName = parcel.readString();
    fileName = parcel.readString();
    coloringItems = parcel.createTypedArrayList(ColoringItem.CREATOR);
  }

  public void setColoringItems(List<ColoringItem> coloringItems) {
    this.coloringItems = coloringItems;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setPictureName(String pictureName) {
    this.pictureName = pictureName;
  }

  public int describeContents() {
    return 0;
  }

  /**
   * The flags argument is not used; the write order here defines the layout both readers depend
   * on.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(pictureName);
    parcel.writeString(fileName);
    parcel.writeTypedList(coloringItems);
  }
}
