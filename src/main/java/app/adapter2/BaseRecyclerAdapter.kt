package app.adapter2

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Item adapter over any item type: subclasses bind each item in convert().
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseRecyclerAdapter @JvmOverloads constructor(
    @LayoutRes layoutResId: Int,
    data: MutableList<*>? = null
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data as MutableList<Any>?)
