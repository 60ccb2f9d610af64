package ads.core

import ads_mobile_sdk.c92

/** A factory for creating [c92]. */
abstract class ResponseFactory {
  companion object {
    /**
     * Lets Java callers write ResponseFactory.create without naming Companion.
     */
    @JvmStatic
    fun create(builder: ResponseComponentBuilder): c92 = c92(builder)
  }
}
