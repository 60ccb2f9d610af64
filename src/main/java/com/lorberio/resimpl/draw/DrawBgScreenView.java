/*
 * An image view that shows a drawing background described by a DrawBgEntry. setBackgroundEntry
 * stores the entry and asks it to load its bitmap through a Glide RequestListener; the loaded
 * bitmap is compressed and handed to applyBitmap on the view's message queue. updateBitmapDrawable
 * then shows the bitmap as a plain image, or scaled and repeated as a tile when the entry has a
 * tile mode. The stored entry is the shared state: a bitmap is applied only if the identify
 * captured at request time still equals the current entry's, so a late load for an earlier entry
 * is dropped.
 */
package com.lorberio.resimpl.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DataSource;

import com.lanleno.editor.action.model.DrawBgEntry;
import com.lanleno.utils.BitmapUtils;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import app.intent.StringUtils;

public class DrawBgScreenView extends AppCompatImageView {

    /**
     * Entry currently shown; replaced by every setBackgroundEntry call and read when a loaded
     * bitmap arrives to decide whether that bitmap still applies.
     */
    private DrawBgEntry mDrawBgEntry;

    public DrawBgScreenView(Context context) {
        super(context);

        init(context, null);
    }

    public DrawBgScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public DrawBgScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    /**
     * Static entry point used by the posted Runnable; it forwards to the private update on the
     * given view.
     */
    public static void applyBitmap(DrawBgScreenView drawBgScreenView, String identify, Bitmap bitmap, int color) {
        drawBgScreenView.updateBitmapDrawable(identify, bitmap, color);
    }

    private void updateBitmapDrawable(String identify, Bitmap bitmap, int color) {
        try {
            // Checked before the identity test, so a null or recycled bitmap clears the image even
            // when the entry has changed.
            if (bitmap == null || bitmap.isRecycled()) {
                setImageDrawable(null);
                postInvalidate();
                return;
            }

            // A blank identify, or one that differs from the current entry's, discards the bitmap
            // so only the most recently requested background is shown.
            if (mDrawBgEntry == null || StringUtils.isBlank(identify) || !identify.equals(mDrawBgEntry.getIdentify())) {
                return;
            }
            // Any non-blank tile mode leads to REPEAT on both axes; the value itself is not read
            // here.
            if (StringUtils.isBlank(mDrawBgEntry.getTileMode())) {
                setImageBitmap(bitmap);
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                Matrix matrix = new Matrix();
                // Tiles are scaled by density / 4: at density 2.0 the scale is 0.5, so a 400x400
                // bitmap becomes a 200x200 tile; at density 4.0 the size is kept.
                float scale = getResources().getDisplayMetrics().density / 4;
                matrix.postScale(scale, scale);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                bitmapDrawable.setDither(true);
                setImageDrawable(bitmapDrawable);
            }

            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackgroundEntry(DrawBgEntry drawBgEntry, int color) {
        // Stored before loading starts, so a bitmap arriving later is compared against this entry
        // and not an older one.
        mDrawBgEntry = drawBgEntry;

        if (drawBgEntry == null) {
            setImageDrawable(null);
            postInvalidate();
            return;
        }

        // Captured now so the callback can tell whether the entry requested here is still the
        // current one when the bitmap arrives.
        String identify = drawBgEntry.getIdentify();
        drawBgEntry.loadBitmap(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
                // Returning false leaves Glide's default failure handling in place; the view keeps
                // its current image.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Bitmap finalResource = resource;
                if (resource != null && !resource.isRecycled()) {
                    // Only a usable bitmap is compressed, at quality 90; a null or recycled one is
                    // passed through and makes updateBitmapDrawable clear the view.
                    finalResource = BitmapUtils.compress(resource, 90);
                }
                Bitmap finalResource1 = finalResource;
                // Posting runs the update through the view's message queue, on the thread that
                // owns the view.
                post(new Runnable() {
                    @Override
                    public void run() {
                        applyBitmap(DrawBgScreenView.this, identify, finalResource1, color);
                    }
                });
                // Returning false lets Glide also deliver the resource to its target as usual.
                return false;
            }
        });
    }

}
