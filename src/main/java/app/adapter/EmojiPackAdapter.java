/*
 * Shows the row of emoji packs as tabs. Each pack's cover comes from its first emoji, drawn either
 * as an image (a named cover icon, or the emoji's own image) or as Unicode text. One index is
 * selected. A tap or setSelectedIndex moves the selection and redraws only the old and new rows. A
 * tap also reports the new index to the listener, while setSelectedIndex scrolls the list to it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback.IntCallback;
import app.intent.StringUtils;
import app.task.ImageLoader;

import com.lorberio.resimpl.emoji.data.EmojiEntry;
import com.lorberio.resimpl.emoji.data.EmojiPack;
import com.lanleno.MainApplication;
import com.lanleno.view.CirclePointView;

import java.util.ArrayList;
import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class EmojiPackAdapter extends RecyclerView.Adapter {
	public RecyclerView recyclerView;
	public IntCallback itemSelectListener;
	
	public int selectedIndex;
	/**
	 * Raw list of EmojiPack items; onBindViewHolder casts each entry.
	 */
	public List packs = new ArrayList<>();
	
	public EmojiPackAdapter(Context context, RecyclerView rv, int selected) {
		recyclerView = rv;
		selectedIndex = selected;
	}
	
	/**
	 * Tapping the current tab does nothing; otherwise the listener hears the new index before the
	 * two affected rows are redrawn.
	 */
	public final void onItemClick(int position, View v) {
		if (selectedIndex != position) {
			if (itemSelectListener != null) {
				itemSelectListener.onSelected(position);
			}
			// The old index is saved first so both rows get refreshed; moving from 0 to 3 redraws
			// rows 0 and 3.
			int last = selectedIndex;
			selectedIndex = position;
			notifyItemChanged(last);
			notifyItemChanged(selectedIndex);
		}
	}
	
	public void setItemSelectListener(IntCallback listener) {
		itemSelectListener = listener;
	}
	
	/**
	 * Replaces the contents in place, keeping the same list instance.
	 */
	public void setPacks(List list) {
		packs.clear();
		packs.addAll(list);
	}
	
	public void setSelectedIndex(int index) {
		int last = selectedIndex;
		if (last != index) {
			selectedIndex = index;
			notifyItemChanged(last);
			notifyItemChanged(selectedIndex);
			// Scrolling needs an attached layout manager, so it is skipped until one exists.
			if (recyclerView != null && recyclerView.getLayoutManager() != null) {
				recyclerView.smoothScrollToPosition(selectedIndex);
			}
		}
	}
	
	@Override
	public int getItemCount() {
		return packs.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Every row shares a single view type.
		return 101;
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		EmojiPackViewHolder vh = (EmojiPackViewHolder) holder;
		EmojiPack pack = (EmojiPack) packs.get(position);
		// The pack's first emoji decides how its cover is drawn.
		if (pack.getEmojiList().size() > 0) {
			EmojiEntry entry = pack.getEmojiList().get(0);
			if (entry.isCustom()) {
				vh.emojiImage.setVisibility(View.VISIBLE);
				vh.emojiText.setVisibility(View.GONE);
				String name = pack.getCoverIconName();
				// A blank cover icon name falls back to drawing the first emoji itself; otherwise
				// the named image is loaded through the image loader.
				if (StringUtils.isBlank(name)) {
					entry.showInImageView(vh.emojiImage);
				} else {
					ImageLoader.getInstance().displayImageUrl(MainApplication.getInstance(), name, null, null, vh.emojiImage, null);
				}
			} else {
				vh.emojiImage.setVisibility(View.GONE);
				vh.emojiText.setVisibility(View.VISIBLE);
				String unicodeStr = entry.getUnicodeStr();
				vh.emojiText.setText(unicodeStr);
				if (StringUtils.isBlank(unicodeStr)) {
					vh.emojiText.setVisibility(View.GONE);
					return;
				}
			}
		} else {
			// A pack with no emojis gets blank text.
			vh.emojiText.setText("");
		}
		// The indicator marks the selected tab, and the click is bound to this row's position.
		vh.indicator.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
		vh.itemView.setOnClickListener(v -> onItemClick(position, v));
		vh.circlePoint.setVisibility(View.GONE);
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View view = inflater.inflate(R.layout.decoration_pack_emoji_item, viewGroup, false);
		return new EmojiPackViewHolder(view);
	}
	
	public static class EmojiPackViewHolder extends RecyclerView.ViewHolder {
		
		public TextView emojiText;
		public ImageView emojiImage;
		public View itemBg;
		public View indicator;
		public CirclePointView circlePoint;
		
		public EmojiPackViewHolder(@NonNull View itemView) {
			super(itemView);
			emojiText = itemView.findViewById(R.id.txtEmoji);
			emojiImage = itemView.findViewById(R.id.imgEmoji);
			itemBg = itemView.findViewById(R.id.item_bg);
			indicator = itemView.findViewById(R.id.indicator);
			circlePoint = itemView.findViewById(R.id.circlePoint);
		}
	}
}
