/*
 * List adapter that keeps at most one row checked. It remembers the selected row's check view in
 * selectedView, unchecks that view when another row is checked, and rewrites every item's checked
 * flag to match. The item click listener is told only when a row becomes checked.
 */
package app.dialog;

import android.view.View;

import com.lorberio.libbase.adapter.AdapterViewHolder;

import java.util.List;

public class SingleSelectAdapter extends BaseSelectAdapter {
    public View selectedView = null;

    public SingleSelectAdapter() {
        this.listener = this::onItemCheckChanged;
    }

    private void onItemCheckChanged(View view, boolean checked){
        int position = (int) view.getTag();
        int lastTag = -1;
        // The first change only records the view. Later, a change from a different row first
        // unchecks the remembered view and then replaces it, while a change from the same row
        // keeps it.
        if (selectedView == null) {
            selectedView = view;
        } else {
            lastTag = (int) selectedView.getTag();
            if (lastTag != position) {
                setViewChecked(selectedView, false);
                selectedView = view;
            }
        }
        List<Object> dataList = getDataList();
        if (lastTag >= 0 && lastTag < dataList.size()) {
            ListItem lastItem = (ListItem) dataList.get(lastTag);
            lastItem.setChecked(isViewChecked(selectedView));
        }
        if (position >= 0 && position < dataList.size()) {
            ListItem item = (ListItem) dataList.get(position);
            item.setChecked(isViewChecked(view));
        }
        // Unchecking a row reports nothing and leaves the other items as they are.
        if (isViewChecked(view)) {
            // Checking row 5 of 8 sets item 5 to true and every other item, including the earlier
            // choice, to false.
            for (int i = 0; i < dataList.size(); i++) {
                ListItem item = (ListItem) dataList.get(i);
                item.setChecked(i == position);
            }
            if (position >= 0 && position < dataList.size()) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ListItem) dataList.get(position), position);
                }
            }
        }
    }

    private void onItemClicked(AdapterViewHolder holder, View view){
        holder.performClick(builder.getCheckId());
    }

    @Override
    public void onBindBaseViewHolder(AdapterViewHolder holder, int position) {
        super.onBindBaseViewHolder(holder, position);
        ListItem item = (ListItem) getItem(position);
        // Recovers selectedView from a bound row whose item is checked, for example on first
        // display or after the remembered view was recycled.
        if (selectedView == null && item.isChecked()) {
            selectedView = holder.findView(builder.getCheckId());
        }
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
            // Forgetting the view prevents a later selection from unchecking a view that now shows
            // another row.
            if (holder.findView(builder.getCheckId()) == selectedView) {
                selectedView = null;
            }
            holder.setOnCheckedChangeListenerCus(builder.getCheckId(), null);
            // Clears the recycled check view so its state does not carry into the next row it
            // shows; binding restores the real state from the item.
            holder.setChecked(builder.getCheckId(), false);
        }
    }
}
