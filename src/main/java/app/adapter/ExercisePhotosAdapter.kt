/*
 * Shows a grid of exercise photos in which the string "ADD" marks the add-picture cell, and that
 * cell hides the delete icon. File items are decoded to a bitmap through ImageLoader during the
 * bind, and Uri items are loaded by Glide. Items of any other type leave riv_pic untouched.
 */
package app.adapter

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.adapter2.BaseRecyclerAdapter
import app.task.ImageLoader
import moodtracker.selfcare.habittracker.mentalhealth.R
import java.io.File

class ExercisePhotosAdapter : BaseRecyclerAdapter(R.layout.adapter_exercise_photos) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val isMore = item == "ADD"
        holder.setGone(R.id.iv_del, isMore)
        if (isMore) {
            holder.setImageResource(R.id.riv_pic, R.drawable.habit_exercise_add_pic)
        } else {
            if (item is File) {
                val file = item as File
                Log.e("TAG", "convert: ${file.path}     ${file.exists()}")
                val b = ImageLoader.getInstance().loadUri(context, Uri.fromFile(file), true)
                (holder.getView(R.id.riv_pic) as ImageView).setImageBitmap(b)
            } else if (item is Uri) {
                Glide.with(context).load(item)
                    .into(holder.getView<View>(R.id.riv_pic) as ImageView)
            }
        }
    }
}
