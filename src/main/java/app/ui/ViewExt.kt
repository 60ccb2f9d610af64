/*
 * Inflates with attachToRoot false, so the parent's layout params apply but the view is not added.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 把整个XML布局内容 变成一个  view
 */
fun ViewGroup.inflate2(layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
