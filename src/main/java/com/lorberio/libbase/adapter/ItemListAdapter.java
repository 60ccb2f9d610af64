/*
 * A base RecyclerView adapter that keeps its own data list, inflates item layouts by view type and
 * attaches click listeners to holders. onCreateViewHolder gets its view from getItemView and wraps
 * it with onCreateBaseViewHolder. onBindViewHolder first binds the registered child-view
 * listeners, then hands off to the subclass's onBindBaseViewHolder. It also tracks one selected
 * position and refreshes rows when that position moves.
 */
package com.lorberio.libbase.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemChildClickListener;
import listener.OnItemClickListener;

public abstract class ItemListAdapter extends RecyclerView.Adapter<AdapterViewHolder> {
    /**
     * The adapter owns this list: setDataList copies into it and getDataList returns it live, so
     * the caller must send a notify call after changing it either way.
     */
    protected List<Object> mDataList = new ArrayList<>();

    protected OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first row counts as selected until setSelectIndex changes it.
     */
    protected int selectedPosition;

    /**
     * Child click listeners keyed by view id and applied to every bound row; each id holds one
     * listener, and a later add replaces the earlier one.
     */
    private final SparseArray<OnItemChildClickListener> childListenerSparseArray = new SparseArray<>();

    public void addOnItemChildClickListener(@IdRes int viewId, OnItemChildClickListener childClickListener) {
        childListenerSparseArray.put(viewId, childClickListener);
    }

    public void bindChildListener(final AdapterViewHolder holder, int position) {
        // The item and position are captured at bind time, so the listener reports the values the
        // row had when it was last bound.
        final Object item = getItem(position);

        final int N = childListenerSparseArray.size();
        if (N > 0) {
            for (int a = 0; a < N; a++) {
                final int key = childListenerSparseArray.keyAt(a);
                final OnItemChildClickListener listener = childListenerSparseArray.get(key);

                if (listener != null) {
                    holder.setOnClickListener(key, v -> listener.onItemChildClick(item, v, position));
                }
            }
        }
    }

    public final void dispatchItemClick(Object item, int position, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(item, position);
        }
    }

    public final void dispatchChildClick(Object item, int position, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(item, position);
        }
    }

    public List<Object> getDataList() {
        return mDataList;
    }

    public Object getItem(int position) {
        // Out-of-range positions, including negative ones, return null instead of throwing.
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public abstract int getItemLayoutId(int viewType);

    public View getItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent
        // still supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public AdapterViewHolder onCreateBaseViewHolder(View itemView, int viewType) {
        return new AdapterViewHolder(itemView);
    }

    @Override
    public final AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateBaseViewHolder(getItemView(parent, viewType), viewType);
    }

    @Override
    public void onViewRecycled(@NonNull AdapterViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    public void removeOnItemChildClickListener(@IdRes int viewId, OnItemChildClickListener childClickListener) {
        // Removal is keyed by the view id alone.
        childListenerSparseArray.remove(viewId);
    }

    public void setDataList(List<Object> dataList) {
        // A null input leaves the list empty; no notify is sent from here.
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public void setItemCLickListener(AdapterViewHolder holder, final Object item, final int position) {
        setItemCLickListener(holder, 0, item, position);
    }

    public void setItemCLickListener(AdapterViewHolder holder, @IdRes int viewId, final Object item, final int position) {
        // Id 0 means the whole row and goes to the item click dispatch; any other id targets that
        // child view.
        if (viewId == 0) {
            holder.setOnClickListener(holder.itemView, v -> dispatchItemClick(item, position, v));
        } else {
            holder.setOnClickListener(viewId, v -> dispatchChildClick(item, position, v));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setSelectIndex(int index) {
        int oldIndex = selectedPosition;
        // Example: moving from 2 to 5 refreshes rows 2 and 5. An index of -1, as setSelectItem
        // gives for an absent item, skips the row refresh on that side. The full data-set refresh
        // follows in every case.
        if (index != oldIndex) {
            selectedPosition = index;
            if (oldIndex >= 0 && oldIndex < getItemCount()) {
                notifyItemChanged(oldIndex);
            }
            if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                notifyItemChanged(selectedPosition);
            }
            notifyDataSetChanged();
        }
    }

    public void setSelectItem(Object item) {
        // indexOf matches by equals and returns -1 when the item is absent.
        setSelectIndex(getDataList().indexOf(item));
    }

    @Override
    public final void onBindViewHolder(@NonNull AdapterViewHolder holder, int position) {
        // Runs on every bind, so child listeners are refreshed with the row's new item and
        // position.
        bindChildListener(holder, position);
        onBindBaseViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A full bind happens only when there are no payloads; a notify that carries a payload
        // leaves the row unchanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    public abstract void onBindBaseViewHolder(AdapterViewHolder holder, int position);
}
