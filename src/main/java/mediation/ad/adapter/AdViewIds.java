/*
 * Declares an empty interface with no members.
 */
package mediation.ad.adapter;

public interface AdViewIds {
}
