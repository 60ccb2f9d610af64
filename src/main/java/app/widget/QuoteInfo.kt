/*
 * Read-only value bundle that selectQuoteBackground hands to a BackgroundSelectListener.
 */
package app.widget

class QuoteInfo(
    val bgName: String,
    val originEnable: Boolean,
    val enable: Boolean,
    val eventName: String,
    val origin: String?,
    val opacity: Int
)
