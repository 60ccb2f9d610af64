/*
 * List adapter where each row toggles on its own. A change on a row's check view is written back
 * to its ListItem and reported through the item click listener, and a tap on the row's click area
 * forwards a click to that check view.
 */
package app.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.lorberio.libbase.adapter.AdapterViewHolder;

public class MultiSelectAdapter extends BaseSelectAdapter {
    public MultiSelectAdapter() {
        this.listener = this::onItemCheckChanged;
    }

    public final void onItemCheckChanged(View view, boolean checked) {
        // The position comes from the tag set at bind time; an out-of-range position leaves item
        // null, so nothing is changed or reported.
        int position = (int) view.getTag();
        ListItem item = null;
        if (position >= 0 && position < getDataList().size()) {
            item = (ListItem) getDataList().get(position);
        }
        if (item != null) {
            // Views of any other type are ignored, so no item click is reported for them.
            if (view instanceof CompoundButton) {
                item.setChecked(((CompoundButton) view).isChecked());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, position);
                }
            } else if (view instanceof CheckableItemView) {
                item.setChecked(((CheckableItemView) view).isItemChecked());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, position);
                }
            }
        }
    }

    public final void onItemClicked(AdapterViewHolder holder, View view){
        holder.performClick(builder.getCheckId());
    }

    @Override
    public void onBindBaseViewHolder(AdapterViewHolder holder, int position) {
        super.onBindBaseViewHolder(holder, position);
        ListItem item = (ListItem) getItem(position);
        // Rows whose visible is false get no row click handler and can be toggled only through the
        // check view itself.
        if(item.isVisible()){
            holder.setOnClickListener(builder.getItemClickId(), view-> onItemClicked(holder, view));
        }else{
            holder.setOnClickListener(builder.getItemClickId(), null);
        }
    }

    @Override
    public void onViewRecycled(AdapterViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            // Removing the listener stops a recycled check view from writing to the item it showed
            // before.
            holder.setOnCheckedChangeListenerCus(builder.getCheckId(), null);
        }
    }
}
