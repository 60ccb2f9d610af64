/*
 * Holds one mood quote with its author, a collected flag and the times it was shown and collected,
 * and carries it between Android components as a Parcelable. Equality and hashing depend only on
 * the key string, compared without regard to case. quoteKey is the value the DAO deletes by.
 */
package com.lanleno.database.habit.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 心情语录
 */
public class QuoteBean implements Parcelable {

    /**
     * Boxed so that a missing value can stay null; writeToParcel uses writeValue so that the null
     * survives parcelling.
     */
    private Long quoteKey;
    private String key;
    //心情语录
    private String quote;
    //语录作者
    private String author;
    //是否被收藏
    private boolean collect;
    //语录展示时间
    private long showTime;
    //语录收藏时间
    private long collectTime;

    public QuoteBean() {
    }

    public QuoteBean(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match readFromParcel exactly, because a Parcel is read back by
        // position. A new field has to be added at the same place in both methods.
        dest.writeValue(quoteKey);
        dest.writeString(key);
        dest.writeString(quote);
        dest.writeString(author);
        // collect travels as a single byte, 1 or 0; readFromParcel treats any non-zero byte as
        // true.
        dest.writeByte(collect ? (byte) 1 : (byte) 0);
        dest.writeLong(showTime);
        dest.writeLong(collectTime);
    }

    public void readFromParcel(Parcel in) {
        quoteKey = (Long) in.readValue(Long.class.getClassLoader());
        key = in.readString();
        quote = in.readString();
        author = in.readString();
        collect = in.readByte() != 0;
        showTime = in.readLong();
        collectTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuoteBean> CREATOR = new Creator<QuoteBean>() {
        @Override
        public QuoteBean createFromParcel(Parcel in) {
            return new QuoteBean(in);
        }

        @Override
        public QuoteBean[] newArray(int size) {
            return new QuoteBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof QuoteBean)) {
            return false;
        }

        // A bean with a null key equals only itself. Otherwise keys match ignoring case, so "Ab"
        // equals "aB".
        return this.key != null && this.key.equalsIgnoreCase(((QuoteBean) o).key);
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (key != null) {
            for (int i = 0; i < key.length(); i++) {
                // Passing each char through upper case and then lower case keeps the hash
                // consistent with equalsIgnoreCase. For "Ab", h = 97, then 31*97+98 = 3105, the
                // same as for "aB".
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(key.charAt(i)));
            }
        }
        // Objects.hash wraps h in a one-element array, giving 31 + h: 3136 for "Ab", and 31 for a
        // null key.
        return Objects.hash(h);
    }

    @Override
    public String toString() {
        return "QuoteBean{" +
                "key='" + key + '\'' +
                ", quote='" + quote + '\'' +
                ", author='" + author + '\'' +
                ", collect=" + collect +
                '}';
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * A showTime of 0 (the default) or below means the quote counts as not shown.
     */
    public boolean isShowed() {
        return this.showTime > 0;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getQuoteKey() {
        return quoteKey;
    }

    public void setQuoteKey(Long quoteKey) {
        this.quoteKey = quoteKey;
    }
}
