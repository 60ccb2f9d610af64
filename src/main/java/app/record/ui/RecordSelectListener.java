/*
 * Callback that receives one selected RecordEntry.
 */
package app.record.ui;

import com.lanleno.database.record.data.RecordEntry;

public interface RecordSelectListener {

    void onRecordSelected(RecordEntry record);
}
