/*
 * Feeds a RecyclerView grid from a media cursor and turns taps into selection changes. Rows whose
 * item is a capture entry get a capture tile; every other row gets a media tile. getItemViewType
 * picks the tile kind, onCreateViewHolder inflates the matching layout, and onBindViewHolderCursor
 * either tints the capture icon or binds the item with its thumbnail size and check state. Taps
 * pass through an optional SelectionListener, then toggleSelection changes the shared
 * SelectedItemCollection and refreshAndNotify redraws the grid and tells the optional
 * ChangeListener. SelectionSpec.countable decides whether tiles show numbers or plain checked
 * flags.
 */
package app.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.widget.CheckView;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;

import selection.IncapableCause;
import selection.SelectionSpec;

public class MediaGridAdapter extends BaseMediaAdapter implements MediaGrid.OnMediaGridClickListener {
        /**
         * Selection state supplied by the caller; this adapter changes it directly on each toggle.
         */
        public final SelectedItemCollection selectedItems;
        public final SelectionSpec selectionSpec;
        public final Drawable placeholder;
        public final RecyclerView recyclerView;

        /**
         * Both listeners may be null, and every use checks for null first.
         */
        public SelectionListener selectionListener;
        public ChangeListener changeListener;

        /**
         * When false, toggleSelection returns at once, so taps stop changing the selection.
         * Preview requests in single selection mode are still sent.
         */
        public boolean selectable = true;
        /**
         * Zero means not yet computed. getThumbnailSize fills it on first use and keeps it
         * afterwards.
         */
        public int thumbnailSize;
        public final Context context;

        public interface CaptureListener {
            void onCaptureRequested();
        }

        public static class MediaViewHolder extends RecyclerView.ViewHolder {

            public final MediaGrid mediaGrid;

            public MediaViewHolder(View itemView) {
                super(itemView);
                mediaGrid = (MediaGrid) itemView;
            }
        }

        public static class CaptureViewHolder extends RecyclerView.ViewHolder {

            public final TextView hintView;

            public CaptureViewHolder(View itemView) {
                super(itemView);
                hintView = (TextView) itemView.findViewById(R.id.hint);
            }
        }

        public MediaGridAdapter(Context context, SelectedItemCollection selectedItems, RecyclerView recyclerView) {
            super(null);
            this.context = context;
            selectionSpec = SelectionSpec.getInstance();
            this.selectedItems = selectedItems;
            // Fixed-colour placeholder shared by every media tile.
            placeholder = new ColorDrawable(Color.parseColor("#8A97A2AC"));
            this.recyclerView = recyclerView;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than the two produced by getItemViewType makes this method
            // return null.
            if (viewType == 1) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.photo_capture_item, parent, false);
                RecyclerView.ViewHolder holder = new CaptureViewHolder(v);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is forwarded only when the hosting context implements
                        // CaptureListener; otherwise a tap on the capture tile does nothing.
                        if (v.getContext() instanceof CaptureListener) {
                            ((CaptureListener) v.getContext()).onCaptureRequested();
                        }
                    }
                });
                return holder;
            } else if (viewType == 2) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.media_grid_item, parent, false);
                return new MediaViewHolder(v);
            }
            return null;
        }

        @Override
        public void onBindViewHolderCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
            if (holder instanceof CaptureViewHolder) {
                CaptureViewHolder captureViewHolder = (CaptureViewHolder) holder;
                // getCompoundDrawables returns four slots (left, top, right, bottom), and any of
                // them may be null. That is why the loop skips nulls and the call below reads
                // indexes 0 to 3.
                Drawable[] drawables = captureViewHolder.hintView.getCompoundDrawables();
                int cameraIconColor = captureViewHolder.itemView.getResources().getColor(R.color.zhihu_capture);
                for (int i = 0; i < drawables.length; i++) {
                    Drawable drawable = drawables[i];
                    if (drawable == null) {
                        continue;
                    }
                    Drawable.ConstantState state = drawable.getConstantState();
                    if (state == null) {
                        continue;
                    }
                    // Copying through the constant state and then calling mutate makes the tint
                    // apply to this copy only, not to every drawable that shares the state. The
                    // old bounds are copied because setCompoundDrawables uses bounds exactly as
                    // given.
                    Drawable newDrawable = state.newDrawable().mutate();
                    newDrawable.setColorFilter(cameraIconColor, PorterDuff.Mode.SRC_IN);
                    newDrawable.setBounds(drawable.getBounds());
                    drawables[i] = newDrawable;
                }
                captureViewHolder.hintView.setCompoundDrawables(drawables[0], drawables[1],
                        drawables[2], drawables[3]);
            } else if (holder instanceof MediaViewHolder) {
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                Item item = Item.valueOf(cursor);
                // Sets per-tile data, including the cached thumbnail size and the countable flag,
                // before the item itself is bound.
                mediaViewHolder.mediaGrid.preBindMedia(new MediaGrid.PreBindInfo(getThumbnailSize(
                        mediaViewHolder.mediaGrid.getContext()), placeholder, selectionSpec.countable,
                        holder));
                mediaViewHolder.mediaGrid.bindMedia(item);
                // Routes this tile's taps to onThumbnailClicked and onCheckViewClicked on this
                // adapter.
                mediaViewHolder.mediaGrid.setOnMediaGridClickListener(this);
                updateCheckState(item, mediaViewHolder.mediaGrid);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            // Acts only on media tiles, and only when a context was supplied.
            if (context != null && holder instanceof MediaViewHolder) {
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                com.bumptech.glide.b_2.t(context).m(mediaViewHolder.mediaGrid.a);
            }
        }

        @Override
        public void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder) {
            // In single selection mode a thumbnail tap only asks for a preview at the holder's
            // adapter position and never changes the selection. With no listener, the tap does
            // nothing.
            if (selectionSpec.singleSelectionMode) {
                if (selectionListener != null)
                    selectionListener.onPreviewRequested(null, item, holder.getAdapterPosition());
            } else {
                // Without a listener the tap toggles directly. With a listener, the toggle happens
                // only if isSelectable approves, and onSelectionChanged is called afterwards.
                if (selectionListener == null) {
                    toggleSelection(item, holder);
                } else if (selectionListener.isSelectable(item)) {
                    toggleSelection(item, holder);
                    selectionListener.onSelectionChanged();
                }
            }
        }

        @Override
        public void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder) {
            // Unlike thumbnail taps, check taps toggle even in single selection mode, under the
            // same listener gate.
            if (selectionListener != null) {
                if (selectionListener.isSelectable(item)) {
                    toggleSelection(item, holder);
                    selectionListener.onSelectionChanged();
                }
            } else {
                toggleSelection(item, holder);
            }
        }

        public final void toggleSelection(Item item, RecyclerView.ViewHolder holder) {
            if (!selectable) {
                return;
            }

            // In countable mode an item counts as selected when e does not return
            // Integer.MIN_VALUE; in plain mode j's result decides. A selected item is passed to p.
            // An unselected item is passed to a only after tryAddItem passes. Both paths end in
            // refreshAndNotify.
            if (selectionSpec.countable) {
                int checkedNumOrPosition = selectedItems.e(item);
                if (checkedNumOrPosition != Integer.MIN_VALUE) {
                    selectedItems.p(item);
                    refreshAndNotify();
                } else {
                    // If tryAddItem fails, nothing changes and no refresh happens, so the tile
                    // keeps its old state.
                    if (tryAddItem(holder.itemView.getContext(), item)) {
                        selectedItems.a(item);
                        refreshAndNotify();
                    }
                }
            } else {
                if (selectedItems.j(item)) {
                    selectedItems.p(item);
                    refreshAndNotify();
                } else {
                    if (tryAddItem(holder.itemView.getContext(), item)) {
                        selectedItems.a(item);
                        refreshAndNotify();
                    }
                }
            }
        }

        public final void refreshAndNotify() {
            // Rebinds every tile, not just the tapped one, because updateCheckState's result for
            // each tile depends on the whole selection, for example through k().
            notifyDataSetChanged();
            if (changeListener != null) {
                changeListener.onDataChanged();
            }
        }

        public final boolean tryAddItem(Context context, Item item) {
            IncapableCause cause = selectedItems.i(item);
            // show runs whether or not a cause was found, and a null cause is the only case that
            // returns true.
            IncapableCause.show(context, cause);
            return cause == null;
        }

        public final void updateCheckState(Item item, MediaGrid mediaGrid) {
            // In countable mode a positive result from e marks the tile as checked with that
            // number. Its check is enabled only when maxSelectable is above 1.
            if (selectionSpec.countable) {
                int checkedNum = selectedItems.e(item);
                if (checkedNum > 0) {
                    mediaGrid.setCheckEnabled(SelectionSpec.getInstance().maxSelectable <= 1 ? false : true);
                    mediaGrid.setCheckedNum(checkedNum);
                } else {
                    // For an unchecked tile: when k() is true, the check is disabled and the
                    // number is set to Integer.MIN_VALUE; otherwise the check stays enabled and
                    // gets e's own result.
                    if (selectedItems.k()) {
                        mediaGrid.setCheckEnabled(false);
                        mediaGrid.setCheckedNum(Integer.MIN_VALUE);
                    } else {
                        mediaGrid.setCheckEnabled(true);
                        mediaGrid.setCheckedNum(checkedNum);
                    }
                }
            } else {
                // Plain mode follows the same pattern with booleans. Checked tiles stay enabled,
                // and unchecked tiles are disabled when k() is true.
                boolean checked = selectedItems.j(item);
                if (checked) {
                    mediaGrid.setCheckEnabled(true);
                    mediaGrid.setChecked(true);
                } else if (selectedItems.k()) {
                    mediaGrid.setCheckEnabled(false);
                    mediaGrid.setChecked(false);
                } else {
                    mediaGrid.setCheckEnabled(true);
                    mediaGrid.setChecked(false);
                }
            }
        }

        public final int getThumbnailSize(Context c) {
            // Computed once and then cached, so later changes to screen width or span count are
            // not picked up. The recyclerView must use a GridLayoutManager, or the cast fails.
            if (thumbnailSize == 0) {
                Resources resources = c.getResources();
                float scale = resources.getDisplayMetrics().widthPixels;

                GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
                final int spanCount = lm.I();
                scale -= (resources.getDimensionPixelSize(R.dimen.media_grid_spacing)
                        * (spanCount - 1));
                // Worked example: width 1080, span value 3 from I() and spacing 4 gives 1080 − 4 ×
                // 2 = 1072, and 1072 / 3 = 357. A thumbnailScale of 0.5 then makes it (int) 178.5
                // = 178.
                thumbnailSize = (int) (scale / spanCount);
                thumbnailSize *= selectionSpec.thumbnailScale;
            }
            return thumbnailSize;
        }

        public void setSelectionListener(SelectionListener selectionListener) {
            this.selectionListener = selectionListener;
        }

        public void setChangeListener(ChangeListener changeListener) {
            this.changeListener = changeListener;
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public interface SelectionListener {
            /**
             * isSelectable gates each tap-driven toggle, and onSelectionChanged follows a toggle
             * that passed that gate. onPreviewRequested is sent only in single selection mode,
             * always with a null album.
             */
            boolean onSelectionChanged();

            void onPreviewRequested(Album album, Item item, int adapterPosition);

            boolean isSelectable(Item item);
        }

        public interface ChangeListener {
            void onDataChanged();
        }

        // 1 = capture tile, 2 = media tile
        @Override
        public int getItemViewType(int position, Cursor cursor) {
            // Reads the item at the cursor's current row to choose the tile type.
            Item item = Item.valueOf(cursor);
            if (item.isCapture()) {
                return 1;
            }
            return 2;
        }
    }
