/*
 * Supplies one item animation that fades a view's alpha linearly over 300 ms, from startAlpha
 * (fully transparent by default) up to fully opaque.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

class FadeInAnimator(
    private val startAlpha: Float = 0f
) : BaseAnimation {

    companion object {}

    override fun animators(view: View) = arrayOf<Animator>(ObjectAnimator.ofFloat(view,
        "alpha", startAlpha, 1f).apply {
        duration = 300
        interpolator = LinearInterpolator()
    })
}
