/*
 * What the player needs from a target: a URI or raw resource to play, plus UI update hooks.
 */
package audio;

import android.net.Uri;

public interface PlaybackCallback {

    void updateProgress(long position, long buffered, long duration);

    void updatePlayState(boolean active, boolean buffering);

    void reset();

    Uri getContentUri();

    int getRawResId();
}
