package app.adapter2

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the app's BRVAH list adapters. Items are of any type; each subclass casts the item it is
 * given in convert. A layout id of 0 leaves the view type to the subclass (see MultiItemAdapter).
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseRecyclerAdapter @JvmOverloads constructor(
    @LayoutRes layoutResId: Int,
    data: MutableList<out Any>? = null
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data as MutableList<Any>?)
