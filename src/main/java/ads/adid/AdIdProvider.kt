/*
 * Abstract base type whose only member is an empty companion object.
 */
package ads.adid

abstract class AdIdProvider {

    companion object
}
