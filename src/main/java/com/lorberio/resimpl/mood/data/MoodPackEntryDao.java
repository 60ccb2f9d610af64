/*
 * Read access to pack entries: a one-time list fetch, and a raw LiveData that callers observe for
 * changes.
 */
package com.lorberio.resimpl.mood.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface MoodPackEntryDao {

    public List<MoodPackEntry> getMoodPackEntryList();

    public LiveData observableMoodPackEntryList();

}
