/*
 * Single-method callback that hands a raw List, with no element type, to its listener.
 */
package app.habit.compose;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List items);
}
