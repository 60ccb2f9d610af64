/*
 * Item adapter base that creates every holder as a SkinViewHolder, so the binding cast holds for
 * holders it made, and hands binding to subclasses with that type.
 */
package com.lorberio.resimpl.skin;

import android.view.View;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.adapter.ItemListAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;

public abstract class SkinBaseAdapter<T> extends ItemListAdapter {

    @Override
    public AdapterViewHolder onCreateBaseViewHolder(View itemView, int viewType) {
        return new SkinViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(AdapterViewHolder genericHolder, int realPosition) {
        onBindSkinViewHolder((SkinViewHolder) genericHolder, realPosition);
    }

    public abstract void onBindSkinViewHolder(SkinViewHolder holder, int position);

}
