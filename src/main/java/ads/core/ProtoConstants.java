/*
 * Declares an abstract class with no members, so it is never instantiated directly.
 */
package ads.core;

public abstract class ProtoConstants {}
