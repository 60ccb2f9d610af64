/*
 * Marker interface that adds no methods of its own to ComponentProvider.
 */
package ads.core;

public interface ResponseListener extends ComponentProvider {}
