/*
 * Binds a list of background choices into a skinned adapter, where each position holds null, a
 * DrawBgEntry, the shared whiteDrawable or allColorsMarker, and nullness alone picks the view type
 * and layout. Clicks go to the ItemFilter listener, which decides whether the selection index
 * moves, and selectedPosition then drives the selected overlay on bind. The activity given to
 * setActivity decides whether the pro badge shows.
 */
package app.drawbg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.bumptech.glide.Glide;
import com.lanleno.MainApplication;
import com.lanleno.activity.BaseActivity;
import com.lanleno.activity.HabitActionDrawActivity;
import com.lanleno.editor.action.model.DrawBgEntry;

import callback.ItemFilter;

import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class DrawBgAdapter extends SkinBaseAdapter {
    /**
     * Matched by reference in onBindSkinViewHolder, so the list must hold this exact instance for
     * the white entry to bind.
     */
    public static ColorDrawable whiteDrawable = new ColorDrawable(0xFFFFFFFF);
    /**
     * Also matched with == rather than equals, so only this reference selects the all-colors row.
     */
    public static Object allColorsMarker = "allColors";
    public Context context;
    public ItemFilter listener;
    public BaseActivity activity;

    public DrawBgAdapter(Context context, List itemList) {
        this.context = context;
        setDataList(itemList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Null items (view type 1 from getItemViewType) use the placeholder layout, and every
        // other item uses the entry layout.
        return viewType == 1 ? R.layout.drawbg_entry_item_null : R.layout.drawbg_entry_item;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position) == null ? 1 : 0;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setListener(ItemFilter listener) {
        this.listener = listener;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position) {
        final Object item = mDataList.get(position);

        if (item != null) {
            if (item instanceof DrawBgEntry) {
                // The pro badge shows only when the host activity is a HabitActionDrawActivity.
                if (activity != null && activity instanceof HabitActionDrawActivity) {
                    holder.setVisible(R.id.iv_pro, true);
                } else {
                    holder.setVisible(R.id.iv_pro, false);
                }
                DrawBgEntry ft = (DrawBgEntry) item;
                holder.setSkinImage(R.id.bg_cover, ft.getCoverResName());
                holder.setText(R.id.bg_name, ft.getName());
            } else if (item == whiteDrawable) {
                holder.setVisible(R.id.iv_pro, false);
                holder.setImageResource(R.id.bg_cover, R.drawable.white_bg_2dp);
                holder.setText(R.id.bg_name, R.string.common_white);
            } else if (item == allColorsMarker) {
                if (activity != null && activity instanceof HabitActionDrawActivity) {
                    holder.setVisible(R.id.iv_pro, true);
                } else {
                    holder.setVisible(R.id.iv_pro, false);
                }
                holder.setImageResource(R.id.bg_cover, R.drawable.drawbg_icon_colors);
                holder.setText(R.id.bg_name, R.string.common_color);
            }

            // The lambda captures the position at bind time and later passes it as the index to
            // select.
            holder.itemView.setOnClickListener(v -> handleItemClick(item, position, v));
            // Only non-null rows update the bg_selected overlay, and null rows never touch it.
            holder.setVisible(R.id.bg_selected, this.selectedPosition == position);
        } else {
            holder.itemView.setOnClickListener(v -> handleNullItemClick(position, v));
        }


    }

    @Override
    public AdapterViewHolder onCreateBaseViewHolder(View itemView, int viewType) {
        AdapterViewHolder holder = super.onCreateBaseViewHolder(itemView, viewType);
        // Every holder this adapter creates is marked non-recyclable.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onViewRecycled(AdapterViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            ImageView ivOptionsSelect = (ImageView) holder.findView(R.id.bg_cover);
            if (ivOptionsSelect != null) {
                // Cancels any Glide request tied to the cover image, using the application
                // instance as the Glide scope.
                Glide.with(MainApplication.getInstance()).clear(ivOptionsSelect);
            }
        }
    }

    /**
     * The selection moves only when a listener is set and its accept returns true for this item
     * and position.
     */
    public final void handleItemClick(Object item, int pos, View v) {
        if (this.listener != null) {
            if (this.listener.accept(item, pos)) {
                setSelectIndex(pos);
            }
        }
    }

    /**
     * Unlike handleItemClick, this moves the selection to pos even with no listener and whatever
     * accept returns.
     */
    public final void handleNullItemClick(int pos, View v) {
        if (this.listener != null) {
            this.listener.accept(null, pos);
        }
        setSelectIndex(pos);
    }
}
