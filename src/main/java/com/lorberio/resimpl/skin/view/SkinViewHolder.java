package com.lorberio.resimpl.skin.view;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.skin.SkinOption;
import com.lorberio.resimpl.skin.SkinUtils;
import com.lorberio.resimpl.skin.data.SkinEntry;

/**
 * Holder whose skin setters resolve image names and shape specs against the skin of the holder's
 * context (the activity's own skin, else the current global one).
 */
public class SkinViewHolder extends AdapterViewHolder {

    public SkinViewHolder(View itemView) {
        super(itemView);
    }

    public SkinEntry getSkinEntry() {
        return SkinUtils.getSkinEntryNotNull(getContext());
    }

    public void setSkinImage(int viewId, String imageName) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            SkinUtils.parseSkinImage(getContext(), getSkinEntry(), (ImageView) view, imageName, null);
        }
    }

    /**
     * defaultIcon is the drawable shown when the image is found neither in the app nor in the skin.
     */
    public void setSkinImage(int viewId, String imageName, int defaultIcon) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            SkinOption option = new SkinOption().setDefaultIconForLocal(defaultIcon);
            SkinUtils.parseSkinImage(getContext(), getSkinEntry(), (ImageView) view, imageName, option);
        }
    }

    public void setSkinBg(int viewId, String skinBg) {
        View view = findView(viewId);
        if (view != null) {
            SkinUtils.parseSkinBg(getContext(), getSkinEntry(), view, skinBg, -1);
        }
    }

    public void glide(int viewId, Uri uri, int size) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            Glide.with(view).load(uri).override(size, size).centerCrop().into((ImageView) view);
        }
    }
}
