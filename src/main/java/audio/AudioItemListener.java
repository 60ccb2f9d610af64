/*
 * Callbacks a row raises for user actions: seek by percent, play, row tap and delete.
 */
package audio;

import com.lanleno.database.record.data.MediaBean;

public interface AudioItemListener {

    void onSeek(AudioItemHolder holder, int percent);

    void onPlayClick(AudioItemHolder holder);

    void onRootClick(AudioItemHolder holder);

    void onDeleteClick(AudioItemHolder holder, MediaBean mediaBean);
}
