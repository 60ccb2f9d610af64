/*
 * Sets per-item offsets for a RecyclerView grid. Each item is shifted right in proportion to its
 * column, the first row gets no top offset and the last row gets no bottom offset.
 */
package com.lanleno.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 计算divider item 大小
 */
class GridSpacingItemDecoration(
    var space: Int,
    var height: Int,
    var width: Int,
    var itemHeight: Int,
    var itemWidth: Int,
    var columns: Int
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        var column = parent.getChildAdapterPosition(view) % columns
        var itemCount: Int? = parent.adapter?.itemCount
        // 把剩余的水平空间按列分配到左边距
        val space = if (columns > 1) (width - itemWidth * columns) / (columns * (columns - 1)) * column else 0
        outRect.left = space
        if (parent.getChildAdapterPosition(view) < columns) {
            outRect.top = 0
        }
        // Rounds the item count up to whole rows. For example, 7 items in 3 columns gives 9.0, so
        // positions 6 and above count as the last row.
        val lastRows = itemCount?.let { Math.ceil(it.toDouble() / columns) * columns }
        if (lastRows != null && parent.getChildAdapterPosition(view) >= lastRows - columns) {
            outRect.bottom = 0
        }
    }
}
