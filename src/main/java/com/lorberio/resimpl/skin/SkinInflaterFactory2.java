/*
 * Creates views during layout inflation, applies skin attributes to them, and remembers each
 * applied attribute so a later skin change can apply it again. onCreateView(parent, ...) builds
 * the view and walks its attributes. For each skin attribute it calls SkinUtils.setSkinAttr with
 * the current entry, and when that returns true a SkinViewInfo joins the cache. updateSkinView
 * swaps the entry and replays the whole cache, and clearViewCache empties it. The cache keeps
 * references to the views and contexts until it is cleared.
 */
package com.lorberio.resimpl.skin;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.skin.data.SkinEntry;

import java.util.HashSet;
import java.util.Objects;

public class SkinInflaterFactory2 implements LayoutInflater.Factory2 {
    /**
     * On API 28 and above only attributes in this namespace are read. Below that the namespace is
     * not checked, and only the name prefix filters.
     */
    private static final String NAMESPACE = "http://schemas.android.com/apk/skin";
    public static final String ATTR_PREFIX = "skin";
    private SkinEntry mSkinEntry;


    /**
     * Keyed by view, name and value, so the same attribute on the same view is stored once.
     */
    private HashSet<SkinViewInfo> viewInfoCache = new HashSet<>();


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Returns null, so no view is created and no skin work happens through this older entry
        // point.
        return null;
    }

    private View createView(String name, Context context, AttributeSet attrs) {
        View view = null;
        try {
            // A name without a dot is a framework short name. "View" is tried under android.view.,
            // then android.widget., then android.webkit.; for example "TextView" becomes
            // android.widget.TextView. A dotted name is passed as fully qualified.
            if (-1 == name.indexOf('.')) {
                if ("View".equals(name)) {
                    view = LayoutInflater.from(context).createView(name, "android.view.", attrs);
                }
                if (view == null) {
                    try {
                        view = LayoutInflater.from(context).createView(name, "android.widget.", attrs);
                    } catch (ClassNotFoundException ignored) {
                        view = null;
                    }
                }
                if (view == null) {
                    view = LayoutInflater.from(context).createView(name, "android.webkit.", attrs);
                }
            } else {
                view = LayoutInflater.from(context).createView(name, null, attrs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }

        return view;
    }


    public SkinInflaterFactory2() {
        // Starts with the entry that is current when the factory is built; setSkinEntry or
        // updateSkinView replace it later.
        mSkinEntry = ResourceManager.getResSkin().getCurSkinEntry();
    }

    public void clearViewCache() {
        viewInfoCache.clear();
    }

    public void setSkinEntry(SkinEntry skinEntry) {
        mSkinEntry = skinEntry;
    }

    /**
     * Applies every cached attribute again with the new entry. mSkinEntry is replaced by a non-null
     * entry.
     */
    public void updateSkinView(SkinEntry skinView) {
        if (skinView == null) {
            return;
        }
        mSkinEntry = skinView;
        for (SkinViewInfo info : viewInfoCache) {
            if (info != null) {
                SkinUtils.setSkinAttr(skinView, info.context, info.view, info.attrName, info.attrValue);
            }
        }
    }


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View result = null;
        //根据名字创建 View
        result = this.createView(name, context, attrs);

        for (int i = 0; i < attrs.getAttributeCount(); i++) { //遍历属性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!attrs.getAttributeNamespace(i).equalsIgnoreCase(NAMESPACE)) {
                    continue;
                }
            }
            String attrName = attrs.getAttributeName(i);//属性名
            String attrValue = attrs.getAttributeValue(i);//属性值
            if (attrName != null && attrName.startsWith(ATTR_PREFIX)) {
                // Only attributes that setSkinAttr reports as applied are cached, so names it
                // rejects are never replayed by updateSkinView.
                if (SkinUtils.setSkinAttr(mSkinEntry, context, result, attrName, attrValue)) {
                    viewInfoCache.add(new SkinViewInfo(context, result, attrName, attrValue));
                }
            }
        }
        return result;
    }


    /**
     * One applied attribute: the view, its context, and the raw name and value to pass to
     * setSkinAttr again.
     */
    public static class SkinViewInfo {
        public Context context;
        public View view;
        public String attrName;
        public String attrValue;

        public SkinViewInfo(Context context, View view, String attrName, String attrValue) {
            this.context = context;
            this.view = view;
            this.attrName = attrName;
            this.attrValue = attrValue;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SkinViewInfo that = (SkinViewInfo) o;
            // Equality ignores context, so records for the same view, name and value count as one
            // in the HashSet even if their contexts differ.
            return Objects.equals(view, that.view) &&
                    Objects.equals(attrName, that.attrName) &&
                    Objects.equals(attrValue, that.attrValue);
        }

        @Override
        public int hashCode() {

            return Objects.hash(view, attrName, attrValue);
        }

        @Override
        public String toString() {
            return "SkinViewInfo{" +
                    "context=" + context +
                    ", view=" + view +
                    ", attrName='" + attrName + '\'' +
                    ", attrValue='" + attrValue + '\'' +
                    '}';
        }
    }
}
