package ads.core

import ads_mobile_sdk.ap

/** A factory for creating [ap]. */
abstract class AdFactory {
  companion object {
    /**
     * Lets Java callers write AdFactory.create without naming Companion.
     */
    @JvmStatic
    fun create(builder: AdComponentBuilder): ap = ap(builder)
  }
}
