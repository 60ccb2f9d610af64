/*
 * Read access to groups loaded with their events, by key or all.
 */
package com.lanleno.database.act.data;

import java.util.List;

public interface ActGroupEntryDao {
    ActGroupEntry getActGroupEntry(long groupKey);

    List<ActGroupEntry> getActGroupEntryList();
}
