/*
 * Shows the emoji of one EmojiPack in a grid, keeping its own copy of the pack's non-hidden
 * entries in entries, so item count and binding come from that list rather than the base data
 * list. Custom entries draw into an image view; the others show their unicode text, and a blank
 * string shows a placeholder instead.
 */
package app.adapter;

import android.widget.ImageView;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.adapter.ItemListAdapter;
import com.lorberio.resimpl.emoji.data.EmojiEntry;
import com.lorberio.resimpl.emoji.data.EmojiPack;

import java.util.ArrayList;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.AppLog;
import app.intent.StringUtils;

public class DecorationEmojiAdapter extends ItemListAdapter
{
    public final ArrayList<EmojiEntry> entries = new ArrayList<>();
    public EmojiPack emojiPack;

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell shares one view type, so one layout serves the whole grid.
        return 1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.decoration_emoji_item;
    }

    public void replaceEntries(List<EmojiEntry> items) {
        entries.clear();
        entries.addAll(items);
    }

    public void setEmojiPack(EmojiPack pack) {
        AppLog.infoTagged("DecorationEmojiAdapter", "setEmojiPack");
        // Reference comparison: passing the same pack again skips rebuilding entries and the full
        // refresh.
        if (emojiPack != pack) {
            emojiPack = pack;
            replaceEntries(pack.getEmojiListNoHide());
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindBaseViewHolder(AdapterViewHolder holder, int position) {
        EmojiEntry emojiItem = entries.get(position);
        holder.setVisible(R.id.viewPlace, false);
        if (emojiItem.isCustom()) {
            holder.setVisible(R.id.item_imgEmoji, true);
            holder.setVisible(R.id.item_txtEmoji, false);
            emojiItem.showInImageView((ImageView) holder.findView(R.id.item_imgEmoji));
        } else {
            holder.setVisible(R.id.item_imgEmoji, false);
            holder.setVisible(R.id.item_txtEmoji, true);
            String emoji = emojiItem.getUnicodeStr();
            holder.setText(R.id.item_txtEmoji, emoji);
            // A blank string shows only the placeholder and returns before the click listener is
            // attached, so such a cell gets no click listener here.
            if (StringUtils.isBlank(emoji)) {
                holder.setVisible(R.id.viewPlace, true);
                holder.setVisible(R.id.item_txtEmoji, false);
                return;
            }
        }
        setItemCLickListener(holder, emojiItem, position);
    }
}
