/*
 * Binds each row of a comment list into the adapter_comment layout: the head image from
 * getHeadResId(), then the name, title and content text. The item at each position is cast to
 * CommentItem, so any other object in the data list throws ClassCastException when bound.
 */
package app.adapter

import com.lorberio.resimpl.skin.SkinBaseAdapter
import com.lorberio.resimpl.skin.view.SkinViewHolder
import app.comment.CommentItem
import moodtracker.selfcare.habittracker.mentalhealth.R

class CommentAdapter() : SkinBaseAdapter<Any>() {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.adapter_comment
    }

    override fun onBindSkinViewHolder(skinViewHolder: SkinViewHolder, position: Int) {
        val item = getItem(position) as CommentItem
        skinViewHolder.setImageResource(
            R.id.iv_comment_head,
            item.getHeadResId()
        )
        skinViewHolder.setText(R.id.tv_comment_name, item.getName())
        skinViewHolder.setText(R.id.tv_comment_title, item.getTitle())
        skinViewHolder.setText(R.id.tv_comment_content, item.getContent())
    }
}
