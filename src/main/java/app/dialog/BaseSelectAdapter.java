/*
 * Binds each ListItem row of a selection list into the view ids held by a DialogHelper.Builder,
 * and reads or writes the checked state of a row's check view. setBuilder must run before any row
 * is bound, because every id and option comes from builder; DialogHelper.Builder.setAdapter does
 * this. Subclasses assign listener in their constructors, and the bind step attaches it to each
 * row's check view.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.adapter.ItemListAdapter;

public abstract class BaseSelectAdapter extends ItemListAdapter {

    public DialogHelper.Builder builder;
    public CheckChangeListener listener;

    @Override
    public int getItemLayoutId(int viewType) {
        return builder.getItemLayoutId();
    }

    //View控件选中状态
    public boolean isViewChecked(View child) {
        if (child instanceof CompoundButton) {
            return ((CompoundButton) child).isChecked();
        } else if (child instanceof CheckableItemView) {
            return ((CheckableItemView) child).isItemChecked();
        }
        // Any view that is neither of the two checked types counts as unchecked.
        return false;
    }

    public void setBuilder(DialogHelper.Builder builder) {
        this.builder = builder;
    }

    public void setViewChecked(View child, boolean checked) {
        // Views of any other type are left unchanged.
        if (child instanceof CompoundButton) {
            ((CompoundButton) child).setChecked(checked);
        } else if (child instanceof CheckableItemView) {
            ((CheckableItemView) child).setItemChecked(checked);
        }
    }

    @Override
    public void onBindBaseViewHolder(AdapterViewHolder holder, int position) {
        ListItem item = (ListItem) getItem(position);
        // The listener is cleared before the stored state is applied and set again afterwards, so
        // applying the item's state is not passed to listener as a user change.
        holder.setOnCheckedChangeListenerCus(builder.getCheckId(), null);
        // The tag holds the adapter position; the subclasses' listeners read it back with
        // view.getTag() to find the item.
        holder.setTag(builder.getCheckId(), position);
        holder.setChecked(builder.getCheckId(), item.isChecked());
        holder.setOnCheckedChangeListenerCus(builder.getCheckId(), listener);

        holder.setImageResource(builder.getItemIconId(), item.getIcon());
        holder.setText(builder.getItemTitleId(), item.getTitleRes(), item.getTitle());
        holder.setText(builder.getItemDescId(), item.getDescRes(), item.getDesc());
        holder.setVisible(builder.getCheckContainerId(), builder.isCheckVisible());
        Drawable backgroundDrawable = builder.getBackgroundDrawable();
        // Without a builder drawable, the cover view keeps the background from its layout.
        if (backgroundDrawable != null) {
            holder.setBackground(builder.getCoverId(), backgroundDrawable);
        }
    }

}
