/*
 * Empty abstract class with no members to use or override.
 */
package app.route;

public abstract class ReservedBaseA {
}
