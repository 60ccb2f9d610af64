/*
 * Supplies a new random UUID string, passed through ProviderChecks.wrap.
 */
package ads.core

import java.util.UUID

class UuidSupplier : ResponseListener {
    override fun get(): String = ProviderChecks.wrap(UUID.randomUUID().toString())
}
