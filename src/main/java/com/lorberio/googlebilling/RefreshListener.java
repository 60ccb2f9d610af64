/*
 * A single no-argument callback to signal a refresh.
 */
package com.lorberio.googlebilling;

public interface RefreshListener {
    void onRefresh();
}
