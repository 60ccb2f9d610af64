package ads.core

import ads_mobile_sdk.vh1

/** Passes the given modifiers on to [vh1]. */
class ModifierMap(modifiers: Map<*, *>) : vh1(modifiers)
