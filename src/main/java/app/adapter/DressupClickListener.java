/*
 * Callback that hands a clicked KeyedGroup dress-up item to a listener.
 */
package app.adapter;

import com.lanleno.model.KeyedGroup;

public interface DressupClickListener {
    void onDressupClick(KeyedGroup bean);
}
