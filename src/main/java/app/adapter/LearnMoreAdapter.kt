/*
 * Binds article cards: the item's icon as a skinned image, its mainTitle string resource as text,
 * and a rounded background built from bgColor. A SkinViewHolder is wrapped around the existing
 * item view on each bind so the skin setters can reach its children.
 */
package app.adapter

import com.lorberio.resimpl.skin.view.SkinViewHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanleno.database.habit.data.ArticleBean
import app.adapter2.BaseRecyclerAdapter
import moodtracker.selfcare.habittracker.mentalhealth.R

class LearnMoreAdapter :
    BaseRecyclerAdapter(R.layout.adapter_learn_more) {
    override fun convert(holder: BaseViewHolder, item: Any) =
        bindArticle(holder, item as ArticleBean)

    fun bindArticle(holder: BaseViewHolder, item: ArticleBean) {
        val skinHolder = SkinViewHolder(holder.itemView)
        skinHolder.setSkinImage(
            R.id.iv_learn,
            item.icon
        )
        holder.setText(
            R.id.tv_learn,
            context.getString(item.mainTitle)
        )
        val bg = "shape_rect_solid:${item.bgColor}_corners:16"
        skinHolder.setSkinBg(
            R.id.iv_bg,
            bg
        )
    }
}
