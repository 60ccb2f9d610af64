/*
 * Makes rows whose adapter view type is 1 span the full grid width; every other row fills one
 * column.
 */
package app.adapter

import androidx.recyclerview.widget.GridLayoutManager

class DressUpSpanSizeLookup(private val adapter: MallDressupAdapter, private val spanCount: Int) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val itemViewType = adapter.getItemViewType(position)
        return if (itemViewType == 1) spanCount else 1
    }
}
