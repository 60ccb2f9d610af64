/*
 * Checks, one second after startCheck, how much of an ad view is actually on screen and reports a
 * valid or invalid viewability event. startCheck launches a main-thread coroutine that calls
 * checkViewability. That method asks computeVisibility for a ViewabilityResult and turns it into
 * one reportValid or reportInvalid call, and the shared reported flag limits each started check to
 * at most one event.
 */
package mediation.ad.adapter

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mediation.ad.AdDataReporter

/**
 * 广告可见性检测器
 *
 * 在广告准备好后 1 秒检测广告视图可见性，小于 50% 则上报无效曝光
 *
 * 使用示例:
 * ```
 * ViewabilityDetector(adView, "admob", "bidding").startCheck()
 * ```
 */
class ViewabilityDetector(private val view: View?, private val adName: String, private val scene: String?) {

    /**
     * Reset by startCheck and set after a report; with two startCheck calls within one second, the
     * first check reports and the second returns early.
     */
    private var reported = false

    /**
     * 启动可见性检测
     * 延迟 1 秒后检测广告可见性
     */
    fun startCheck() {
        if (view == null) return

        reported = false

        // 延迟1秒后检测
        GlobalScope.launch(Dispatchers.Main) {
            // The job runs in GlobalScope and is not tied to the view's lifecycle, so a view that
            // has lost its parent by then reports ad_view_no_parent.
            delay(1000)
            checkViewability()
        }
    }

    /**
     * 检测广告可见性
     * 如果可见性 < 50%,则判定为无效曝光并上报事件
     */
    private fun checkViewability() {
        if (reported || view == null) {
            return
        }

        try {
            when (val result = computeVisibility()) {
                is ViewabilityResult.Success -> {
                    val ratio = result.ratio
                    Log.e("ViewabilityDetector", "Viewability check for $adName: ratio=$ratio")
                    // The threshold is inclusive, so a ratio of exactly 0.5 counts as valid.
                    if (ratio >= 0.5f) {
                        reportValid()
                    } else {
                        reportInvalid("scene_ratio")
                    }
                }

                is ViewabilityResult.ExposureIssue -> {
                    Log.e("ViewabilityDetector", "Viewability exposure issue for $adName: ${result.reason}")
                    // Layout problems pass their own reason, such as not_visible, straight into
                    // the event.
                    reportInvalid(result.reason)
                }

                is ViewabilityResult.Exception -> {
                    Log.e("ViewabilityDetector", "Viewability exception for $adName: ${result.reason}")
                    // All computation failures share the reason scene_exception, and the detail is
                    // only logged.
                    reportInvalid("scene_exception")
                }

            }
            reported = true
        } catch (e: Exception) {
            // Catches anything thrown outside computeVisibility's own handler and still marks the
            // check as reported.
            Log.e("ViewabilityDetector", "Error during viewability check", e)
            reportInvalid("scene_exception")
            reported = true
        }
    }

    /**
     * 计算广告视图可见性比例
     *
     */
    private fun computeVisibility(): ViewabilityResult {
        val adView = view
        val adViewParent = adView?.parent
        if (adView == null || adViewParent == null) return ViewabilityResult.ExposureIssue("ad_view_no_parent")

        try {
            // If the parent is a ViewParent that is not a View, the cast throws and the catch
            // below returns calculation_error.
            val parentView = adView.parent as View
            val adViewContext = parentView.context

            // Only a context that is itself an Activity passes, so a wrapped context yields
            // activity_is_null.
            val activity = if (adViewContext is Activity) {
                adViewContext
            } else {
                return ViewabilityResult.ExposureIssue("activity_is_null")
            }

            // A view shown in any activity other than MediaAdLoader.currentActivity is treated as
            // not exposed.
            if (activity != MediaAdLoader.currentActivity) {
                return ViewabilityResult.ExposureIssue("not_in_current_activity")
            }
            val viewRect = Rect()

            // The visible rect and the total area below both come from the ad view itself.
            if (!adView.getGlobalVisibleRect(viewRect)) {
                return ViewabilityResult.ExposureIssue("not_visible")
            } // 如果广告视图没有宽高，不检测可见性

            if (adView.width <= 0 || adView.height <= 0) {
                return ViewabilityResult.ExposureIssue("ad_view_not_measured")
            }

            // 获取屏幕显示区域
            val rect = Rect()
            // The visible display frame is the screen area the window can show after system
            // decorations, and it is used to clip the ad's rect.
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)


            // 计算可见区域：广告区域与屏幕区域的交集
            val adContentRect = viewRect
            val visibleRect = Rect(adContentRect)

            visibleRect.intersect(rect)
            // 计算可见面积
            val visibleArea = visibleRect.width() * visibleRect.height()

            // 计算广告总面积
            val totalArea = adView.width * adView.height

            // 计算可见性比例
            if (totalArea > 0) {
                // Example: 1080×400 visible over a 1080×600 ad gives 0.67.
                val ratio = visibleArea.toFloat() / totalArea.toFloat()

                // The clipped area is divided by the full measured size; for example, a 1000×500
                // ad with 1000×250 on screen gives 0.5, which is valid.
                return ViewabilityResult.Success(ratio)
            } else {
                return ViewabilityResult.Exception("total_area_is_zero")
            }
        } catch (e: Exception) {
            Log.e("ViewabilityDetector", "Error calculating visibility ratio", e)
            return ViewabilityResult.Exception("calculation_error: ${e.message}")
        }
    }


    /**
     * 上报无效曝光事件
     */
    private fun reportInvalid(reason: String) {
        try {
            val bundle = Bundle()
            bundle.putString("reason", reason)
            if (!scene.isNullOrEmpty()) {
                bundle.putString("scene", scene)
            }
            // The scene key is added only when scene is non-empty, and reporting failures are
            // logged and never propagate.
            AdDataReporter.getInstance().sendEvent("ivt_viewability_invalid", bundle)
        } catch (e: Exception) {
            Log.e("ViewabilityDetector", "Error reporting invalid viewability", e)
        }
    }

    /**
     * 上报有效曝光事件
     */
    private fun reportValid() {
        try {
            val bundle = Bundle()
            if (!scene.isNullOrEmpty()) {
                bundle.putString("scene", scene)
            }
            AdDataReporter.getInstance().sendEvent("ivt_viewability_valid", bundle)
        } catch (e: Exception) {
            Log.e("ViewabilityDetector", "Error reporting valid viewability", e)
        }
    }

    /**
     * 当广告从窗口分离时调用
     *
     */
    fun onDetached() {
    }

    companion object {


    }
}
