/*
 * Keeps a list of CheckableItem rows whose round check boxes, shown only when the adapter is
 * checkable, mirror and update each item's checked flag. checkedItems holds the checked items:
 * setDataList seeds it from the new list, and onItemCheckChanged, reached through checkListener,
 * adds or removes an item and reports the old and new counts to onCheckedItemsChanged for
 * subclasses. viewHolders maps each bound item to its holder, and holders created here are made
 * non-recyclable.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.ui.view.RoundCheckBox;
import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.dialog.CheckableItem;

public abstract class CheckableSkinAdapter extends SkinBaseAdapter
{
    /**
     * Items currently checked; setDataList only adds or removes items of the new list, so items
     * from an earlier list stay here until unchecked.
     */
    public HashSet checkedItems = new HashSet();
    public boolean checkable;
    public HashMap viewHolders = new HashMap();
    public Handler handler = new Handler(Looper.getMainLooper());

    public abstract int getCheckBoxId();

    public CheckableSkinAdapter(boolean checkable) {
        this.checkable = checkable;
    }


    public void onCheckedItemsChanged(final CheckableItem item, final int position, final int oldSize, final int newSize)
    {
    }

    public RoundCheckBox.OnCheckedChangeListener checkListener = new RoundCheckBox.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RoundCheckBox checkBox, boolean isChecked)
        {
            onItemCheckChanged(checkBox, isChecked);
        }
    };


    public final void onItemCheckChanged(RoundCheckBox checkBox, boolean isChecked) {
        // The check box tag holds the position set in onBindSkinViewHolder; a position outside the
        // data list leaves item null and changes nothing.
        final int index = (Integer) checkBox.getTag();
        CheckableItem item = (index < 0 || index >= getDataList().size()) ? null : (CheckableItem) getDataList().get(index);
        if (item != null) {
            // Size captured before the update so the callback receives both counts, e.g. checking
            // a third item reports 2 then 3.
            final int checkCount = checkedItems.size();
            item.setItemChecked(checkBox.isChecked());
            if (item.isItemChecked()) {
                checkedItems.add(item);
            } else {
                checkedItems.remove(item);
            }
            onCheckedItemsChanged(item, index, checkCount, checkedItems.size());
        }
    }

    @Override
    public void onBindSkinViewHolder(final SkinViewHolder holder, final int position)
    {
        final CheckableItem item = (CheckableItem) getItem(position);
        holder.itemView.setTag(item);
        viewHolders.put(item, holder);

        // The listener is detached before restoring the checked state, so setting isItemChecked()
        // on a reused view does not fire onItemCheckChanged.
        holder.setOnCheckedChangeListener(getCheckBoxId(), null);
        holder.setTag(getCheckBoxId(), position);
        holder.setChecked(getCheckBoxId(), item.isItemChecked());
        holder.setVisible(getCheckBoxId(), checkable);
        if (checkable) {
            ((RoundCheckBox) holder.findView(getCheckBoxId())).setOnCheckedChangeListener(checkListener);
        }
    }

    @Override
    public AdapterViewHolder onCreateBaseViewHolder(View itemView, int viewType) {
        AdapterViewHolder holder = super.onCreateBaseViewHolder(itemView, viewType);
        // Every holder created here is kept out of the RecyclerView's recycled pool instead of
        // being reused for other positions.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onViewRecycled(AdapterViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            try {
                // The row view's tag is the item set in onBindSkinViewHolder; any failure here,
                // such as a cast error, is swallowed.
                Object item = holder.itemView.getTag();
                viewHolders.remove((CheckableItem) item);
                holder.setOnCheckedChangeListener(getCheckBoxId(), null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setDataList(List dataList)
    {
        super.setDataList(dataList);
        try {
            // The unchecked cast means an element of another type throws ClassCastException, which
            // is recorded to Crashlytics after the elements before it were already processed.
            for (CheckableItem item : ((List<CheckableItem>) dataList)) {
                if (item.isItemChecked()) {
                    checkedItems.add(item);
                } else {
                    checkedItems.remove(item);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
