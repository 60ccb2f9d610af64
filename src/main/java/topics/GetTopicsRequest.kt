/*
 * A value object that names the SDK asking for topics and says whether the call should be recorded
 * as an observation. Equality and hashing use both fields. Instances are made directly or through
 * Builder.
 */
package topics

class GetTopicsRequest(
    val adsSdkName: String,
    val shouldRecordObservation: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopicsRequest) return false
        return adsSdkName == other.adsSdkName &&
            shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var hash = adsSdkName.hashCode()
        // For example, with recording on, the hash becomes 31 times the name's hash plus Boolean
        // true's hash, which is 1231.
        hash = 31 * hash + shouldRecordObservation.hashCode()
        return hash
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }

    class Builder {
        /**
         * This stays empty if setAdsSdkName is never called, because build() copies it as is.
         * Recording defaults to true.
         */
        private var adsSdkName: String = ""
        private var shouldRecordObservation: Boolean = true

        fun build(): GetTopicsRequest {
            return GetTopicsRequest(
                adsSdkName = adsSdkName,
                shouldRecordObservation = shouldRecordObservation,
            )
        }

        fun setAdsSdkName(
            value: String
        ): Builder = apply {
            // An empty value throws IllegalStateException before assignment, so the earlier name
            // is kept.
            check(value.isNotEmpty()) { "adsSdkName must be set" }
            adsSdkName = value
        }

        fun setShouldRecordObservation(
            value: Boolean
        ): Builder = apply {
            shouldRecordObservation = value
        }
    }
}
