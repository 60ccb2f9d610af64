/*
 * Tells a listener that an emoji was selected or that a clear was requested.
 */
package callback;

import com.lorberio.resimpl.emoji.data.EmojiEntry;

public interface EmojiListener {

    void onEmojiSelected(EmojiEntry emoji);

    void onClear();
}
