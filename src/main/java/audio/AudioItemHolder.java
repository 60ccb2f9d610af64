/*
 * Binds one audio row view to a MediaBean and mirrors the playback state that the player pushes
 * back. setMedia fills in the name, description and duration, and registers the click and seek
 * listeners. User taps and drags go out through AudioItemListener, while the player calls back
 * through updatePlayState, updateProgress and reset. Those three callbacks switch the row between
 * a name layout when idle or finished and a time plus seek bar layout while a track is active.
 * durationMs is shared by showMedia, updateProgress and reset, so reset can redraw the bar with
 * the last known duration.
 */
package audio;

import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lanleno.database.record.data.MediaBean;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.StringUtils;
import app.intent.ViewUtils;

public class AudioItemHolder extends AdapterViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlaybackCallback {

    public TextView descText;
    public TextView durationText;
    public TextView timeText;
    public TextView nameText;

    public ViewGroup nameLayout;

    public ImageView playIcon;
    public ImageView deleteIcon;
    public SeekBar seekBar;
    public View border;
    public View rootView;
    public View seekBarLayout;

    public AudioItemListener listener;
    public MediaBean media;
    /**
     * A second helper over the same item view, used for its setVisible and setText calls;
     * bindViews creates it from the constructor.
     */
    public AdapterViewHolder viewHelper;

    /**
     * The last active flag the player pushed; reset clears it.
     */
    public boolean playing;
    /**
     * The last known total duration in milliseconds, set from the media record in showMedia and
     * from the player in updateProgress; reset reuses it.
     */
    public long durationMs;

    public AudioItemHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    @Override
    public void updatePlayState(boolean active, boolean buffering) {
        playing = active;
        if (playIcon != null && !buffering) {
            playIcon.setImageResource(active ? R.drawable.audio_icon_play_anim : R.drawable.audio_icon_pause);
            playIcon.setSelected(active);
            ViewUtils.setAnimatedDrawableRunning(playIcon, active);
        }

        if (viewHelper != null) {
            viewHelper.setVisible(nameLayout, false);
            viewHelper.setVisible(durationText, true);
            viewHelper.setVisible(timeText, true);
            viewHelper.setVisible(seekBarLayout, true);
        }
    }

    @Override
    public Uri getContentUri() {
        return media.parseContentUri();
    }

    @Override
    public int getRawResId() {
        return 0;
    }

    @Override
    public void updateProgress(long position, long buffered, long duration) {
        durationMs = duration;
        int percent = duration == 0 ? 0 : (int) ((position * 100) / duration);
        int bufferedPercent = duration == 0 ? 0 : (int) ((buffered * 100) / duration);
        // Reaching or passing the end shows the full duration, swaps back to the name layout and
        // empties both bar fills, which returns a finished row to its idle look.
        if (position == duration || position > duration) {
            timeText.setText(StringUtils.formatDuration(duration));
            if (viewHelper != null) {
                viewHelper.setVisible(nameLayout, true);
                viewHelper.setVisible(durationText, false);
                viewHelper.setVisible(timeText, false);
                viewHelper.setVisible(seekBarLayout, false);
            }
            percent = 0;
            bufferedPercent = 0;
        } else {
            timeText.setText(StringUtils.formatDuration(position));
        }

        // These programmatic updates arrive in onProgressChanged with fromUser false, so they are
        // not sent back as seeks.
        seekBar.setProgress(percent);
        seekBar.setSecondaryProgress(bufferedPercent);
    }

    @Override
    public void reset() {
        playing = false;
        if (playIcon != null) {
            playIcon.setImageResource(R.drawable.audio_icon_pause);
        }
        if (viewHelper != null) {
            viewHelper.setVisible(nameLayout, true);
            viewHelper.setVisible(durationText, false);
            viewHelper.setVisible(timeText, false);
            viewHelper.setVisible(seekBarLayout, false);
        }
        updateProgress(0, 0, durationMs);
    }

    /**
     * Needs a non-null media, which setMedia checks. The custom name wins unless blank, in which
     * case the file name is shown, and the description joins the formatted duration and file size.
     */
    public void showMedia() {
        long duration = media.getDuration();
        durationMs = duration;
        if (durationText != null) {
            durationText.setText(StringUtils.formatDuration(duration));
        }

        if (!StringUtils.isBlank(media.getCustomName())) {
            viewHelper.setText(nameText, media.getCustomName());
        } else {
            viewHelper.setText(nameText, media.getFileName());
        }

        viewHelper.setText(descText, StringUtils.formatDuration(durationMs) + " | "
                + StringUtils.formatFileSize(media.getSize()));

        // The listeners are set on every bind and replace any earlier ones on these views.
        playIcon.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        rootView.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
    }

    public void bindViews(View itemView) {
        // Created first because showMedia and the play-state callbacks route text and visibility
        // through it.
        viewHelper = new AdapterViewHolder(itemView);
        rootView = itemView.findViewById(R.id.audio_root);

        durationText = itemView.findViewById(R.id.audio_duration);
        nameText = itemView.findViewById(R.id.audio_name);
        nameLayout = itemView.findViewById(R.id.audio_name_layout);
        descText = itemView.findViewById(R.id.audio_name_desc);

        playIcon = itemView.findViewById(R.id.audio_icon_play);
        deleteIcon = itemView.findViewById(R.id.audio_icon_delete);
        timeText = itemView.findViewById(R.id.audio_time);
        seekBar = itemView.findViewById(R.id.audio_seekbar);
        border = itemView.findViewById(R.id.audio_border);

        // One Rect is allocated per row and reused by every forwarded touch.
        Rect outRect = new Rect();
        seekBarLayout = itemView.findViewById(R.id.audio_seekbar_layout);
        // touches on the whole seek bar row are forwarded to the seek bar at its vertical center
        seekBarLayout.setOnTouchListener((v, event) -> forwardTouch(itemView, outRect, v, event));
    }

    /**
     * Copies the event with its time, action, x and meta state, but sets y to the middle of the
     * item's hit rect: top 200 and height 120 give 260. The copy comes from MotionEvent.obtain and
     * is recycled right after, and the seek bar's result decides whether the row consumes the
     * touch.
     */
    public final boolean forwardTouch(View body, Rect outRect, View v, MotionEvent event) {
        body.getHitRect(outRect);
        MotionEvent ne = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                event.getAction(), event.getX(), outRect.top + outRect.height() / 2,
                event.getMetaState());
        boolean handled = seekBar.onTouchEvent(ne);
        ne.recycle();
        return handled;
    }

    public void setListener(AudioItemListener listener) {
        this.listener = listener;
    }

    /**
     * A null media is stored but leaves the views as they were.
     */
    public void setMedia(MediaBean media) {
        this.media = media;
        if (media != null) {
            showMedia();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.audio_icon_play) {
            if (listener != null) {
                listener.onPlayClick(this);
            }
        } else if (v.getId() == R.id.audio_root) {
            if (listener != null) {
                listener.onRootClick(this);
            }
        } else if (v.getId() == R.id.audio_icon_delete) {
            if (listener != null) {
                listener.onDeleteClick(this, media);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (listener != null) {
                listener.onSeek(this, progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
