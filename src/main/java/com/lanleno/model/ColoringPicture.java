/*
 * Describes a coloring picture with an id, a price and premium and unlock flags. It can be shown
 * as a CheckableItem and passed between components as a Parcelable. No check state is kept:
 * isItemChecked always reports false and setItemChecked ignores its argument. ITEM_DATA_KEY is a
 * fixed string key for this type.
 */
package com.lanleno.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.dialog.CheckableItem;

public class ColoringPicture implements CheckableItem, Parcelable {
  public static final String ITEM_DATA_KEY = "coloringPicture";
  public String coloringId;
  public int price;
  public boolean premium;
  public boolean unlock;

  public static final Parcelable.Creator<ColoringPicture> CREATOR =
      new Parcelable.Creator<ColoringPicture>() {
        public ColoringPicture createFromParcel(Parcel in) {
          return new ColoringPicture(in);
        }

        public ColoringPicture[] newArray(int size) {
          return new ColoringPicture[size];
        }
      };

  public ColoringPicture() {}

  public ColoringPicture(Parcel in) {
    coloringId = in.readString();
    price = in.readInt();
    // The parcel layout is id, then price, then unlock and premium as one byte each. Any nonzero
    // byte reads as true, and swapping these two reads would exchange the flags.
    unlock = in.readByte() != 0;
    premium = in.readByte() != 0;
  }

  public int describeContents() {
    return 0;
  }

  public String getColoringId() {
    return coloringId;
  }

  public int getPrice() {
    return price;
  }

  public boolean isPremium() {
    return premium;
  }

  public boolean isUnlock() {
    return unlock;
  }

  public boolean isItemChecked() {
    return false;
  }

  public void readFromParcel(Parcel parcel) {
    coloringId = parcel.readString();
    price = parcel.readInt();
    // Repeats the constructor's decoding for an existing instance, keeping the unlock-then-premium
    // byte order.
    if (parcel.readByte() == 0) {
      unlock = false;
    } else {
      unlock = true;
    }
    if (parcel.readByte() == 0) {
      premium = false;
    } else {
      premium = true;
    }
  }

  public void setColoringId(String coloringId) {
    this.coloringId = coloringId;
  }

  public void setItemChecked(boolean checked) {}

  public void setPremium(boolean premium) {
    this.premium = premium;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public void setUnlock(boolean unlock) {
    this.unlock = unlock;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(coloringId);
    parcel.writeInt(price);
    // Booleans are written as 1 or 0, matching the nonzero test used when reading.
    parcel.writeByte(unlock ? (byte) 1 : (byte) 0);
    parcel.writeByte(premium ? (byte) 1 : (byte) 0);
  }

  /**
   * The unlock field is not set here, so it keeps its default of false until setUnlock is called.
   */
  public ColoringPicture(String coloringId, int price, boolean premium) {
    this.coloringId = coloringId;
    this.price = price;
    this.premium = premium;
  }
}
