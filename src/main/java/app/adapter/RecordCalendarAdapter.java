/*
 * Lists mood records, optionally with check boxes, through the checkable base adapter. bindRecord
 * is static and needs only a holder, entry, position and listener to fill a row's mood, time,
 * activities, first picture, audio length, title and text. The adapter then adds a date label
 * where a new day starts, plus a cover that forwards taps to the check box in checkable mode. When
 * a row is recycled, its Glide request is cleared.
 */
package app.adapter;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.datetime.DateUtils;
import app.intent.ScreenUtils;
import app.intent.StringUtils;
import listener.OnItemClickListener;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.resimpl.AppDirUtils;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.emoji.EmojiManager;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.bumptech.glide.Glide;
import com.lanleno.MainApplication;
import com.lanleno.database.act.view.ActAutoFitLayout;
import com.lanleno.database.record.data.MediaBean;
import com.lanleno.database.record.data.RecordBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.database.record.data.WriteEntry;
import com.lanleno.database.record.data.WriteItemImage;
import com.lanleno.database.record.data.WriteItemText;
import com.lanleno.utils.DateFormatUtils;

import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public class RecordCalendarAdapter extends CheckableSkinAdapter {
    /**
     * Thumbnails load at 84 dp, converted to pixels once when the class loads.
     */
    public static final int thumbSize = ScreenUtils.dpToPxInt(84);
    /**
     * When true, rows that begin a new day show a date label.
     */
    public boolean showYear;

    public RecordCalendarAdapter() {
		this(false, false);
	}

	public RecordCalendarAdapter(boolean yearPrefix, boolean checkable) {
		super(checkable);
		showYear = yearPrefix;
	}

	@Override
	public int getItemLayoutId(int index) {
		return R.layout.record_item_calendar;
	}

	public static void bindRecord(SkinViewHolder holder, RecordEntry entry,
								  int position, OnItemClickListener listener) {
		RecordBean bean = entry.getRecordBean();
		entry.showMoodInImageView(holder, R.id.rc_item_mood);
		holder.setText(R.id.rc_item_mood_name, ResourceManager.getResMood().getMoodNameResId(bean.getMoodName()));
		holder.setText(R.id.rc_item_time, DateUtils.formatDate(bean.getRecordTime(), DateFormatUtils.getTimePattern()));
		ActAutoFitLayout layout = (ActAutoFitLayout)holder.findView(R.id.rc_item_act_layout);
		layout.setActBeans(entry.getActBeans());
		WriteEntry we = entry.getWriteEntry();
		int picSize = 0;
		// A missing write entry or picture list counts as zero pictures.
		List<WriteItemImage> imgList = we != null ? we.getPicItems() : null;
		if (imgList != null) picSize = imgList.size();
		if (imgList != null && picSize > 0) {
			WriteItemImage im = imgList.get(0);
			String name = im.getImageName();
			// Only the first picture is loaded; a blank name leaves the image unloaded while the
			// picture frame stays visible.
			if (!StringUtils.isBlank(name)) {
				holder.glide(R.id.rc_item_pic, Uri.fromFile(AppDirUtils.getMoodRecordPicFile(entry.getSyncId(), name)), thumbSize);
			}
		}
		holder.setVisible(R.id.rc_item_pic_layout, picSize > 0);
		holder.setVisible(R.id.rc_item_pic_count, picSize > 1);
		// The badge counts the extra pictures, so three pictures show "+2".
		if (picSize > 1) {
			holder.setText(R.id.rc_item_pic_count, StringUtils.format("+%d", picSize - 1));
		}
		List<MediaBean> voiceList = we != null ? we.getAudioItems() : null;
		if (voiceList != null && voiceList.size() > 0) {
			holder.setVisible(R.id.rc_item_audio_layout, true);
			// Only the first recording's duration is shown.
			holder.setText(R.id.rc_item_audio_duration, StringUtils.formatDuration(voiceList.get(0).getDuration()));
		} else {
			holder.setVisible(R.id.rc_item_audio_layout, false);
		}
		WriteItemText titleItem = we != null ? we.getTitleTextItem() : null;
		String title = titleItem != null ? titleItem.getContent() : "";
		String writer = we != null ? we.getAllTextWithoutRow(2, true) : "";
		holder.setText(R.id.rc_item_title, StringUtils.isBlank(title) ? null :
				EmojiManager.parseCharSequence(new SpannableStringBuilder(title)));
		holder.setText(R.id.rc_item_writer, StringUtils.isBlank(writer) ? null :
				EmojiManager.parseCharSequence(new SpannableStringBuilder(writer)));
		// Title and text share two lines: with both present each gets one line, a title alone gets
		// two, and with no title the text gets two.
		if (!StringUtils.isBlank(title)) {
			if (!StringUtils.isBlank(writer)) {
				holder.setMaxLines(R.id.rc_item_title, 1);
				holder.setMaxLines(R.id.rc_item_writer, 1);
			} else {
				holder.setMaxLines(R.id.rc_item_title, 2);
			}
		} else {
			holder.setMaxLines(R.id.rc_item_writer, 2);
		}
		holder.setOnClickListener(R.id.rc_item_content, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tap passes the entry and its position to the listener, if one is set.
				if (listener != null) {
					listener.onItemClick(entry, position);
				}
			}
		});
	}

	@Override
	public int getCheckBoxId() {
		return R.id.rc_item_check;
	}

	/**
	 * A tap on the cover acts as a tap on the check box.
	 */
	public final void onCoverClick(SkinViewHolder holder, View v) {
		holder.performClick(getCheckBoxId());
	}

	@Override
	public void onBindSkinViewHolder(@NonNull SkinViewHolder holder, int i) {
		// The base class binds first, and the record fields are filled afterwards.
		super.onBindSkinViewHolder(holder, i);
		RecordEntry entry = (RecordEntry) getItem(i);
		bindRecord(holder, entry, i, mOnItemClickListener);
		long timeInYear = -1;
		String yearString = null;
		if (showYear) {
			try {
				// The first row always gets a label, and later rows only when their day differs
				// from the row above; two records on one day show the label only on the first.
				if (i == 0) {
					timeInYear = entry.getRecordBean().getRecordTime();
				} else {
					int prev = i - 1;
					if (prev >= 0 && prev < getItemCount()) {
						RecordEntry prevEntry = (RecordEntry) getItem(prev);
						long curTime = entry.getRecordBean().getRecordTime();
						if (!DateUtils.isSameDay(curTime, prevEntry.getRecordBean().getRecordTime())) {
							timeInYear = curTime;
						}
					}
				}
				// -1 means no label, and a formatting failure is caught and also leaves the label
				// empty.
				if (timeInYear >= 0) {
					yearString = DateUtils.formatDate(timeInYear, DateFormatUtils.formatWithPattern("/"));
				}
			} catch (Exception e) {
				// the year label is left empty
			}
		}
		holder.setText(R.id.rc_item_year, yearString);
		// The cover is shown only in checkable mode.
		holder.setVisible(R.id.rc_item_cover, checkable);
		holder.setOnClickListener(R.id.rc_item_cover, v -> onCoverClick(holder, v));
	}

	@Override
	public void onViewRecycled(@NonNull AdapterViewHolder vh) {
		super.onViewRecycled(vh);
		ImageView iv = (ImageView)vh.findView(R.id.rc_item_pic);
		// Clearing the Glide request on recycle stops a pending load from filling the reused image
		// view.
		if (iv != null) Glide.with(MainApplication.getInstance()).clear(iv);
	}
}
