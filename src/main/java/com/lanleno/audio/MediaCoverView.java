/*
 * Shows a rounded cover image and, for video items, overlays a play icon centred on it. Each
 * constructor loads the icon drawable and its 28dp pixel size. onDraw lets the parent paint the
 * image first and then draws the icon on top, and setIsVideo switches the overlay on or off.
 */
package com.lanleno.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lorberio.libbase.ui.view.RoundImageView;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.ScreenUtils;

import androidx.core.content.ContextCompat;

public class MediaCoverView extends RoundImageView {
    public int iconSize;
    public Drawable playIcon;
    public boolean isVideo;

    public MediaCoverView(Context context) {
        super(context);
        initResources(context);
    }

    public MediaCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public MediaCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    private void initResources(Context ctx) {
        playIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_video_play_detail);
        iconSize = ScreenUtils.dpToPxInt(28);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // If the drawable failed to load, the overlay is skipped and the image is still drawn.
        if (isVideo && playIcon != null) {
            canvas.save();

            // The box is the view centre shifted by the left and top padding, then widened by half
            // the icon each way: width 200px, no padding and an 84px icon give left 58 and right
            // 142.
            int l = (int) (getPaddingLeft() + getWidth() / 2f - iconSize / 2f);
            int t = (int) (getPaddingTop() + getHeight() / 2f - iconSize / 2f);
            int r = (int) (getPaddingLeft() + getWidth() / 2f + iconSize / 2f);
            int b = (int) (getPaddingTop() + getHeight() / 2f + iconSize / 2f);
            playIcon.setBounds(l, t, r, b);
            playIcon.draw(canvas);

            canvas.restore();
        }
    }

    public void setIsVideo(boolean isVideo) {
        // Redraws only when the flag really changes, and postInvalidate may be called from any
        // thread.
        if (this.isVideo != isVideo) {
            this.isVideo = isVideo;
            postInvalidate();
        }
    }
}
