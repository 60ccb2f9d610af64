/*
 * Wraps a map of modifiers in BaseModifiers without adding any behavior.
 */
package ads.core

import ads_mobile_sdk.BaseModifiers

class CustomModifiers(modifiers: Map<*, *>) : BaseModifiers(modifiers)
