package subscription

/**
 * Subscription screen state holder.
 */
class SubscriptionState(
	val proText: String,
	val statusText: String,
	val activeText: String,
	val featureTitleResIds: List<Int>,
	val selectedPlan: Int,
)
