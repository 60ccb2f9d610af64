/*
 * Maps each item's type, read from its MultiItemEntity, to a layout registered through
 * addItemType2, and inflates view holders from that layout. A type must be registered before its
 * first holder is created, or creation fails.
 */
package app.adapter2

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class MultiItemAdapter constructor(
    data: MutableList<MultiItemEntity>? = null
) : BaseRecyclerAdapter(0, data) {

    val viewTypes: SparseIntArray by lazy(LazyThreadSafetyMode.NONE) { SparseIntArray() }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutResId = viewTypes.get(viewType)
        // SparseIntArray.get returns 0 for a missing key, so 0 here marks a type that was never
        // registered.
        require(layoutResId != 0) { "ViewType: $viewType found layoutResId，please use addItemType() first!" }
        return createBaseViewHolder(parent, layoutResId)
    }

    fun addItemType2(type: Int, @LayoutRes layoutResId: Int) {
        viewTypes.put(type, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int =
        (data[position] as MultiItemEntity).itemType
}
