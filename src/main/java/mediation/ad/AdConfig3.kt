/*
 * Holds ad settings assembled through a Builder: the caller creates Builder with a priority,
 * chains setters, and build() passes the builder to AdConfig3, whose properties each copy one
 * getter once. Only weight, maxAttempts, timeoutMs, cacheSize and frequencyCap have setters; every
 * other field keeps the builder's starting value.
 */
package mediation.ad

/**
 * All properties are val, so values are fixed after construction except the contents of extras.
 */
class AdConfig3(builder: AdConfig3.Builder) {
    val priority: Int = builder.getPriority()
    val maxAttempts: Int = builder.getMaxAttempts()
    val timeoutMs: Int = builder.getTimeoutMs()
    val cacheSize: Int = builder.getCacheSize()
    val preloadCount: Int = builder.getPreloadCount()
    val expiryMs: Int = builder.getExpiryMs()

    val retryDelayMs: Int = builder.getRetryDelayMs()
    val frequencyCap: Int = builder.getFrequencyCap()
    val impressionLimit: Int = builder.getImpressionLimit()
    val clickLimit: Int = builder.getClickLimit()
    val revenueFloor: Int = builder.getRevenueFloor()
    val bidCount: Int = builder.getBidCount()
    val sessionLimit: Int = builder.getSessionLimit()

    /**
     * getExtras hands over the builder's own HashMap, so this map and the builder share one object
     * and later puts through the builder show up here.
     */
    val extras: Map<String, Any?> = builder.getExtras()
    val weight: Int = builder.getWeight()


    /**
     * Priority can only be set here; there is no setter for it.
     */
    class Builder(private val priority: Int) {
        private var maxAttempts: Int = 0
        private var timeoutMs: Int = 0
        private var cacheSize: Int = 0

        private var preloadCount: Int = 0
        private var expiryMs: Int = 0
        private var retryDelayMs: Int = 0

        // These five start at -1 while the others start at 0; build() passes them through
        // unchanged unless a setter exists and is called.
        private var sessionLimit: Int = -1
        private var revenueFloor: Int = -1
        private var impressionLimit: Int = 0
        private var clickLimit: Int = 0
        private var frequencyCap: Int = -1
        private var bidCount: Int = -1

        private var weight: Int  = -1

        private var extras = HashMap<String, Any>()


        // Each setter returns this for chaining; for example Builder(2).setWeight(5).build() gives
        // priority 2, weight 5, frequencyCap -1 and maxAttempts 0.
        fun setWeight(weight: Int): Builder {
            this.weight = weight
            return this
        }

        fun setMaxAttempts(maxAttempts: Int): Builder {
            this.maxAttempts = maxAttempts
            return this
        }

        fun setTimeoutMs(timeoutMs: Int): Builder {
            this.timeoutMs = timeoutMs
            return this
        }

        fun setCacheSize(cacheSize: Int): Builder {
            this.cacheSize = cacheSize
            return this
        }

        fun setFrequencyCap(frequencyCap: Int): Builder {
            this.frequencyCap = frequencyCap
            return this
        }

        // Can be called more than once; each call makes a new AdConfig3 from the builder's current
        // values, all sharing the one extras map.
        fun build(): AdConfig3 {
            return AdConfig3(this)
        }

        fun getWeight(): Int {
            return weight
        }

        fun getBidCount(): Int {
            return bidCount
        }

        fun getPreloadCount(): Int {
            return preloadCount
        }

        fun getCacheSize(): Int {
            return cacheSize
        }

        fun getExtras(): HashMap<String, Any> {
            return extras
        }

        fun getFrequencyCap(): Int {
            return frequencyCap
        }

        fun getPriority(): Int {
            return priority
        }

        fun getRetryDelayMs(): Int {
            return retryDelayMs
        }

        fun getExpiryMs(): Int {
            return expiryMs
        }

        fun getSessionLimit(): Int {
            return sessionLimit
        }

        fun getImpressionLimit(): Int {
            return impressionLimit
        }

        fun getClickLimit(): Int {
            return clickLimit
        }

        fun getRevenueFloor(): Int {
            return revenueFloor
        }

        fun getTimeoutMs(): Int {
            return timeoutMs
        }

        fun getMaxAttempts(): Int {
            return maxAttempts
        }
    }

}
