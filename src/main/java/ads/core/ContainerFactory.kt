package ads.core

import ads_mobile_sdk.h82

/** A factory for creating [h82]. */
abstract class ContainerFactory {
  companion object {
    /**
     * Lets Java callers write ContainerFactory.create without naming Companion.
     */
    @JvmStatic
    fun create(builder: ContainerComponentBuilder): h82 = h82(builder)
  }
}
