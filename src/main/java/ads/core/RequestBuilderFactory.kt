package ads.core

import ads_mobile_sdk.wi

/** A factory for creating [wi]. */
abstract class RequestBuilderFactory {
  companion object {
    /**
     * Lets Java callers write RequestBuilderFactory.create without naming Companion.
     */
    @JvmStatic
    fun create(builder: RequestComponentBuilder): wi = wi(builder)
  }
}
