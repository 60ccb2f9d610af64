/*
 * The closed set of viewability outcomes: a computed ratio, a computation failure, or a layout
 * state that blocks measuring.
 */
package mediation.ad.adapter

sealed class ViewabilityResult {

    /** 成功计算出可见比例 */
    data class Success(val ratio: Float) : ViewabilityResult()

    /** 计算异常（例如总面积为零、计算过程中抛出异常） */
    data class Exception(val reason: String) : ViewabilityResult()

    /** 由于布局/窗口状态等原因导致无法可靠计算可见性 */
    data class ExposureIssue(val reason: String) : ViewabilityResult()
}
