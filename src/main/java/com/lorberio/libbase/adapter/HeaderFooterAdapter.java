/*
 * Turns a list adapter into one with a header at position 0 and a footer at the last position,
 * with the content items shifted by one in between. getItemViewType decides what kind of row each
 * position is, and getItemView, onCreateBaseViewHolder and onBindBaseViewHolder all branch on that
 * type, passing content rows to the abstract content hooks at position minus one. The header and
 * footer rows are containers: the setters store a view and raise a change flag, and the next bind
 * moves that view into the container. Subclass content view types must differ from 101 and 102, or
 * content rows are handled as header or footer.
 */
package com.lorberio.libbase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.intent.ViewUtils;

public abstract class HeaderFooterAdapter extends ItemListAdapter {
    public static final int ITEM_VIEW_TYPE_CONTENT = 100;
    public static final int ITEM_VIEW_TYPE_HEADER = 101;
    public static final int ITEM_VIEW_TYPE_FOOTER = 102;
    /**
     * Views supplied through setHeaderView and setFooterView; when one is null, its container is
     * left empty.
     */
    private View headerView, footerView;
    /**
     * Set when the stored view is replaced and cleared by the next bind, so the container is
     * rebuilt only when needed.
     */
    private boolean headerChange, footerChange;

    /**
     * Number of real data items, without the two extra rows.
     */
    public int getContentItemCount() {
        return super.getItemCount();
    }

    public abstract int getContentItemViewType(int position);

    public View getContentItemView(ViewGroup parent, int viewType) {
        return super.getItemView(parent, viewType);
    }

    @Override
    public void bindChildListener(AdapterViewHolder holder, int position) {
        // Header and footer carry no data item, so child listeners are bound only for content
        // rows, using the data index (position minus one).
        if (getItemViewType(position) != ITEM_VIEW_TYPE_HEADER && getItemViewType(position) != ITEM_VIEW_TYPE_FOOTER) {
            super.bindChildListener(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer are always counted, so an empty list still has 2 rows; with 3 items,
        // position 0 is the header, 1 to 3 are content and 4 is the footer.
        return super.getItemCount() + 2;
    }

    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public final View getItemView(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View headerView = getDefaultHeaderView(parent.getContext(), parent);
            // Without a default view, an empty FrameLayout becomes the container that
            // onBindBaseViewHolder later fills with headerView.
            if (headerView == null) {
                FrameLayout emptyView = new FrameLayout(parent.getContext());
                ViewUtils.setSize(emptyView, -2, -2, false);
                return emptyView;
            }
            return headerView;
        }

        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            View footerView = getDefaultFooterView(parent.getContext(), parent);
            if (footerView == null) {
                FrameLayout emptyView = new FrameLayout(parent.getContext());
                ViewUtils.setSize(emptyView, -2, -2, false);
                return emptyView;
            }
            return footerView;
        }

        return getContentItemView(parent, viewType);
    }

    public abstract View getDefaultFooterView(Context context, ViewGroup parent);

    public abstract View getDefaultHeaderView(Context context, ViewGroup parent);

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return ITEM_VIEW_TYPE_FOOTER;
        }
        // Content position p maps to data index p - 1, so subclasses work with 0-based indices.
        return getContentItemViewType(position - 1);
    }

    public abstract void onBindContentViewHolder(AdapterViewHolder holder, int position);

    @Override
    public final void onBindBaseViewHolder(AdapterViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_VIEW_TYPE_HEADER) {
            // Only a ViewGroup item view can host the view set through setHeaderView; any other
            // default view is bound as it is.
            if (holder.itemView instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) holder.itemView;
                // The view is attached again after it was replaced, or on the first bind while the
                // container is still empty; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
                // height.
                if (headerChange || parentView.getChildCount() <= 0) {
                    headerChange = false;
                    parentView.removeAllViews();
                    if (headerView != null) {
                        parentView.addView(headerView, -1, -2);
                    }
                }
            }
            onBindHeaderViewHolder(holder, position);
        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_FOOTER) {
            if (holder.itemView instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) holder.itemView;
                if (footerChange || parentView.getChildCount() <= 0) {
                    footerChange = false;
                    parentView.removeAllViews();
                    if (footerView != null) {
                        parentView.addView(footerView, -1, -2);
                    }
                }
            }
            onBindFooterViewHolder(holder, position);
        } else {
            onBindContentViewHolder(holder, position - 1);
        }
    }

    public void onBindFooterViewHolder(AdapterViewHolder holder, int position) {

    }

    public void onBindHeaderViewHolder(AdapterViewHolder holder, int position) {

    }

    @Override
    public AdapterViewHolder onCreateBaseViewHolder(View itemView, int viewType) {
        AdapterViewHolder holder = super.onCreateBaseViewHolder(itemView, viewType);
        if (ITEM_VIEW_TYPE_HEADER == viewType) {
            // Header and footer holders are not recycled, so the container holding the attached
            // view is never handed to another position.
            holder.setIsRecyclable(false);
        } else if (ITEM_VIEW_TYPE_FOOTER == viewType) {
            holder.setIsRecyclable(false);
        }
        return holder;
    }

    public void setFooterView(View footerView) {
        if (this.footerView != footerView) {
            footerChange = true;
            this.footerView = footerView;
            int itemCount = getItemCount();
            if (itemCount > 0) {
                // The footer always sits at the last position, getItemCount() - 1.
                notifyItemChanged(itemCount - 1);
            }
        }
    }

    public void setHeaderView(View headerView) {
        if (this.headerView != headerView) {
            headerChange = true;
            this.headerView = headerView;
            notifyItemChanged(0);
        }
    }
}
