package ads.core

import ads_mobile_sdk.bl1

/** A factory for creating [bl1]. */
abstract class SessionFactory {
  companion object {
    /**
     * Lets Java callers write SessionFactory.create without naming Companion.
     */
    @JvmStatic
    fun create(builder: SessionComponentBuilder): bl1 = bl1(builder)
  }
}
