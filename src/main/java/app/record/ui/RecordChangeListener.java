/*
 * Callback receiving a changed RecordEntry plus a flag marking it as default.
 */
package app.record.ui;

import com.lanleno.database.record.data.RecordEntry;

public interface RecordChangeListener {

    void onRecordChanged(RecordEntry record, boolean isDefault);
}
