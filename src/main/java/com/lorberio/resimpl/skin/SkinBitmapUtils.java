/*
 * Renders a color, drawable or bitmap into a new ARGB_8888 bitmap sized from a SkinOption, with
 * optional rounded corners, and stores valid results in the ImageLoader cache under the given key.
 * Target sizes are first capped by scaleSizeInt, and corner radii are expanded by convertTo8Floats
 * into the eight values Path.addRoundRect takes. Rounded output is drawn in a saved layer and
 * masked with a Porter-Duff mode. The drawable path hands plain bitmaps to the bitmap overload,
 * which can also align or crop the source.
 */
package com.lorberio.resimpl.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lanleno.utils.BitmapUtils;

import java.util.Arrays;

import app.task.ImageLoader;

public class SkinBitmapUtils {

    /**
     * Path.addRoundRect wants an x and a y radius per corner, starting top-left and going
     * clockwise. One value fills all eight. Four values are each doubled, so [4, 8, 0, 0] becomes
     * [4, 4, 8, 8, 0, 0, 0, 0]. Eight values are copied. Null or any other length gives all zeros,
     * which means square corners.
     */
    private static float[] convertTo8Floats(float[] radius) {
        float[] dataFloat = new float[8];
        if (radius == null) return dataFloat;

        if (radius.length == 1) {
            Arrays.fill(dataFloat, radius[0]);
        } else if (radius.length == 4) {
            for (int index = 0; index < radius.length; index++) {
                dataFloat[index * 2] = radius[index];
                dataFloat[index * 2 + 1] = radius[index];
            }
        } else if (radius.length == 8) {
            System.arraycopy(radius, 0, dataFloat, 0, radius.length);
        }

        return dataFloat;
    }

    /**
     * Caps the width at 1440 keeping the aspect ratio, then the height at 1920. Example: 2880x4000
     * becomes 1440x2000 after the first step, then 1382x1920, since 1440*1920/2000 = 1382.4 is
     * truncated.
     */
    public static int[] scaleSizeInt(int w, int h) {
        int nw, nh;
        if (w > 1440) {
            nw = 1440;
            nh = nw * h / w;
        } else {
            nw = w;
            nh = h;
        }

        if (nh > 1920) {
            nw = (int) (nw * 1920F / nh);
            nh = 1920;
        }

        return new int[]{nw, nh};
    }

    /**
     * Fills a bitmap with one color. When corner radii are set, only the rounded rectangle is
     * painted and the rest stays transparent.
     */
    public static Bitmap drawBitmap(String pathKey, int color, SkinOption skinOption) {
        int width = skinOption.getWidth();
        int height = skinOption.getHeight();
        if (width <= 0 || height <= 0) return null;

        int[] sizes = scaleSizeInt(width, height);
        int nw = sizes[0];
        int nh = sizes[1];

        float[] radiusFloats = skinOption.getImageCornersPx();
        float[] radii = convertTo8Floats(radiusFloats);

        Bitmap dstBitmap = Bitmap.createBitmap(nw, nh, Bitmap.Config.ARGB_8888);
        RectF rectF = new RectF(0, 0, nw, nh);
        Canvas dstCanvas = new Canvas(dstBitmap);
        dstCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (radiusFloats != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            Path path = new Path();
            int count = dstCanvas.saveLayer(rectF, null);
            path.addRoundRect(rectF, radii, Path.Direction.CW);
            dstCanvas.drawPath(path, paint);
            dstCanvas.restoreToCount(count);
        } else {
            dstCanvas.drawColor(color);
        }

        if (BitmapUtils.isValid(dstBitmap)) {
            // Only a valid result is cached and returned; otherwise the caller gets null.
            ImageLoader.getInstance().putCached(pathKey, dstBitmap);
            return dstBitmap;
        }

        return null;
    }

    public static Bitmap drawBitmap(String pathKey, Drawable drawable, SkinOption skinOption) {
        return drawBitmap(pathKey, drawable, skinOption, true);
    }

    public static Bitmap drawBitmap(String pathKey, Drawable drawable, SkinOption skinOption, boolean autoReuseBitmap) {
        int width = skinOption.getWidth();
        int height = skinOption.getHeight();
        if (width <= 0 || height <= 0) return null;

        // 可复用的Bitmap不再重复绘制
        if (autoReuseBitmap && drawable instanceof BitmapDrawable) {
            Bitmap srcBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (BitmapUtils.isValid(srcBitmap)) {
                // Turns off recycling on the caller's SkinOption so the bitmap overload does not
                // recycle the drawable's own bitmap. The flag stays false on that option
                // afterwards.
                skinOption.setRecycleBitmap(false);
                return drawBitmap(pathKey, srcBitmap, skinOption);
            }
        }

        int[] sizes = scaleSizeInt(width, height);
        int nw = sizes[0];
        int nh = sizes[1];

        int bitmapAlign = skinOption.getBitmapAlign();
        float[] radiusFloats = skinOption.getImageCornersPx();
        float[] radii = convertTo8Floats(radiusFloats);

        // align -1: keep the drawable's own size
        if (bitmapAlign == -1) {
            // Uses the source size only when it is available; a null bitmap or a non-positive
            // intrinsic size keeps the scaled size. Sizes taken here skip the scaleSizeInt caps.
            if (drawable instanceof BitmapDrawable) {
                Bitmap srcBitmap = ((BitmapDrawable) drawable).getBitmap();
                if (srcBitmap != null) {
                    nw = srcBitmap.getWidth();
                    nh = srcBitmap.getHeight();
                }
            } else {
                int dw = drawable.getIntrinsicWidth();
                int dh = drawable.getIntrinsicHeight();
                if (dw > 0 && dh > 0) {
                    nw = dw;
                    nh = dh;
                }
            }
        }

        Bitmap dstBitmap = Bitmap.createBitmap(nw, nh, Bitmap.Config.ARGB_8888);
        Rect rect = new Rect(0, 0, nw, nh);
        RectF rectF = new RectF(rect);
        Canvas dstCanvas = new Canvas(dstBitmap);
        dstCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The drawable fills the whole target, so its aspect ratio is not kept.
        drawable.setBounds(rect);

        if (radiusFloats != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xFF000000);
            // The drawable is drawn into the layer first. With DST_IN, the opaque path then keeps
            // the drawable's pixels inside the rounded rectangle and clears those outside it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            int count = dstCanvas.saveLayer(rectF, null);
            drawable.draw(dstCanvas);
            Path path = new Path();
            path.addRoundRect(rectF, radii, Path.Direction.CW);
            dstCanvas.drawPath(path, paint);
            dstCanvas.restoreToCount(count);
        } else {
            drawable.draw(dstCanvas);
        }

        if (BitmapUtils.isValid(dstBitmap)) {
            ImageLoader.getInstance().putCached(pathKey, dstBitmap);
            return dstBitmap;
        }

        return null;
    }

    public static Bitmap drawBitmap(String pathKey, Bitmap srcBitmap, SkinOption skinOption) {
        int width = skinOption.getWidth();
        int height = skinOption.getHeight();
        // When no size is set, the source itself is returned, uncached and not recycled.
        if (width <= 0 || height <= 0) return srcBitmap;

        int[] sizes = scaleSizeInt(width, height);
        int nw = sizes[0];
        int nh = sizes[1];

        float[] radii = skinOption.getImageCornersPx();
        int bitmapAlign = skinOption.getBitmapAlign();

        float[] radiusFloats = convertTo8Floats(radii);
        Rect srcRect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        RectF rectF = new RectF(0, 0, nw, nh);
        // The drawing rect takes the source size while the output stays nw by nh. A larger source
        // is therefore cut off, and a smaller one leaves transparent space.
        if (bitmapAlign == -1) {
            rectF = new RectF(srcRect);
        }

        Bitmap dstBitmap = Bitmap.createBitmap(nw, nh, Bitmap.Config.ARGB_8888);
        Canvas dstCanvas = new Canvas(dstBitmap);
        dstCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (radii != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            Path path = new Path();
            path.addRoundRect(rectF, radiusFloats, Path.Direction.CW);
            int count = dstCanvas.saveLayer(rectF, null);

            // The path is drawn first as a mask. SRC_IN then keeps only the bitmap pixels that
            // land on it.
            dstCanvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Align 2 center-crops, align 1 fills and pins the image to the bottom or right edge,
            // and any other value stretches the whole source over the rect.
            if (bitmapAlign == 2) {
                drawBitmapCenterCrop(dstCanvas, srcBitmap, rectF, paint);
            } else if (bitmapAlign == 1) {
                drawBitmapAlignBottom(dstCanvas, srcBitmap, rectF, paint);
            } else {
                dstCanvas.drawBitmap(srcBitmap, srcRect, rectF, paint);
            }
            dstCanvas.restoreToCount(count);
        } else {
            if (bitmapAlign == 2) {
                drawBitmapCenterCrop(dstCanvas, srcBitmap, rectF, null);
            } else if (bitmapAlign == 1) {
                drawBitmapAlignBottom(dstCanvas, srcBitmap, rectF, null);
            } else {
                dstCanvas.drawBitmap(srcBitmap, srcRect, rectF, null);
            }
        }

        if (BitmapUtils.isValid(dstBitmap)) {
            ImageLoader.getInstance().putCached(pathKey, dstBitmap);
            // The source is recycled only after the result is cached, and only when it is a
            // different object and the option allows it.
            if (srcBitmap != dstBitmap && skinOption.isRecycleBitmap()) {
                BitmapUtils.recycle(srcBitmap);//回收原图
            }
            return dstBitmap;
        }
        return null;
    }

    /**
     * Scales by the larger of the two fit factors so the rect is covered, then shifts the image so
     * its bottom edge lines up, or its right edge when height is the limiting side. Example: rect
     * 100x100 and source 50x100 give scaleX 2 over scaleY 1, so a 100x200 image is moved up 100
     * and its lower half shows. Offsets are measured from the canvas origin, which matches because
     * every rect in this class starts at 0,0.
     */
    public static void drawBitmapAlignBottom(Canvas canvas, Bitmap bitmap, RectF rectF, Paint paint) {
        Matrix matrix = new Matrix();
        if (bitmap != null) {
            float width = rectF.width();
            float height = rectF.height();

            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();

            float scaleX = width / srcWidth;
            float scaleY = height / srcHeight;

            if (scaleX > scaleY) { //这里是竖直裁剪 只需竖直变换
                matrix.setScale(scaleX, scaleX);
                matrix.postTranslate(0, height - scaleX * srcHeight);
                canvas.drawBitmap(bitmap, matrix, paint);
            } else {
                matrix.setScale(scaleY, scaleY);
                matrix.postTranslate(width - scaleY * srcWidth, 0);
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
    }


    /**
     * Uses the larger fit factor and centers the overflow. Example: rect 100x50 and source 200x200
     * give scale max(0.5, 0.25) = 0.5, so a 100x100 image is shifted up 25 and its middle half
     * shows.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, RectF rectF, Paint paint) {
        Matrix matrix = new Matrix();
        if (bitmap != null) {
            float width = rectF.width();
            float height = rectF.height();

            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();

            float scale = Math.max(width / srcWidth, height / srcHeight);

            matrix.setScale(scale, scale);
            matrix.postTranslate((width - scale * srcWidth) / 2, (height - scale * srcHeight) / 2);

            canvas.drawBitmap(bitmap, matrix, paint);
        }

    }
}
