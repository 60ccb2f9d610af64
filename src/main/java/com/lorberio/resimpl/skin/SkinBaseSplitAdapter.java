/*
 * Header/footer adapter base that creates every holder as a SkinViewHolder and routes content,
 * header and footer binding to skin-typed methods. Only content binding is required; the header
 * and footer hooks do nothing by default.
 */
package com.lorberio.resimpl.skin;

import android.view.View;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.adapter.HeaderFooterAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;

public abstract class SkinBaseSplitAdapter<T> extends HeaderFooterAdapter {

    @Override
    public AdapterViewHolder onCreateBaseViewHolder(View itemView, int viewType) {
        return new SkinViewHolder(itemView);
    }

    /**
     * Final, so subclasses bind only through the skin-typed methods.
     */
    @Override
    public final void onBindContentViewHolder(AdapterViewHolder holder, int position) {
        onBindSkinViewHolder((SkinViewHolder) holder, position);
    }

    @Override
    public final void onBindHeaderViewHolder(AdapterViewHolder holder, int position) {
        onBindSkinHeaderViewHolder((SkinViewHolder) holder, position);
    }

    @Override
    public final void onBindFooterViewHolder(AdapterViewHolder holder, int position) {
        onBindSkinFooterViewHolder((SkinViewHolder) holder, position);
    }

    public abstract void onBindSkinViewHolder(SkinViewHolder holder, int position);

    public void onBindSkinHeaderViewHolder(SkinViewHolder holder, int position) {

    }

    public void onBindSkinFooterViewHolder(SkinViewHolder holder, int position) {

    }
}
