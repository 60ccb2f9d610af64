/*
 * Inline text span that draws a square image named by resourceName, sized to the line height.
 * setResourceName calls loadDrawable, which resolves the name to a Drawable or Bitmap and stores
 * it in the shared MaterialCache. getSize records spanWidth during layout, and draw uses that
 * width to place the image, so draw depends on getSize having run first.
 */
package material;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;

import com.lanleno.MainApplication;

import androidx.core.content.ContextCompat;
import app.intent.ScreenUtils;
import app.intent.StringUtils;
import app.task.ImageLoader;
import assets.AssetChecker;

public class MaterialSpan extends DynamicDrawableSpan {
	public String resourceName;

	public Rect srcRect = new Rect();

	public Rect destRect = new Rect();

	public Paint paint = new Paint();

	public int spanWidth;

	public Bitmap bitmap;

	public Drawable drawable;

	public String label;
	
	public boolean selected;
    
    public Context context;
    
    public int padding;

	public MaterialSpan() {
		super(DynamicDrawableSpan.ALIGN_CENTER);
		
		context = MainApplication.h();
		
		padding = ScreenUtils.dpToPxInt(2);
		
		// Filtering and anti-aliasing apply when a bitmap is scaled into destRect in draw; the
		// paint passed to draw is used only for its font metrics.
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
	}
	
	public String getLabel() {
		return label;
	}
	
	// Looks up the image in the cache, the drawable resources, the image loader and finally the assets
	public final void loadDrawable() {
		// Both are cleared first so that a failed lookup leaves nothing to draw rather than the
		// previous image.
		drawable = null;
		bitmap = null;

		if (StringUtils.isBlank(resourceName)) {
			return;
		}

		Object o = MaterialCache.cache.get(resourceName);
		if (o instanceof Drawable) {
			drawable = (Drawable) o;
			return;
		}else if (o instanceof Bitmap) {
			Bitmap b = (Bitmap) o;
			// A recycled cached bitmap is passed over; the lookup continues, and a fresh result
			// overwrites the cache entry.
			if(!b.isRecycled()) {
				bitmap = b;
				return;
			}
		}
		
		Resources resource = context.getResources();
		int rid = resource.getIdentifier(resourceName, "drawable", context.getPackageName());
		if (rid != 0) {
			drawable = ContextCompat.getDrawable(context, rid);
			if(drawable != null) {
				MaterialCache.cache.put(resourceName, drawable);
				return;
			}
		}

		// The image loader cache is tried with .webp before .png; assets are checked only if
		// neither gives a live bitmap.
		Bitmap b = ImageLoader.getInstance().getCached("material" + java.io.File.separator + resourceName
		        + ".webp");
		if (b != null && !b.isRecycled()) {
			bitmap = b;
			MaterialCache.cache.put(resourceName, bitmap);
		}
        
        if(bitmap == null) {
        	b = ImageLoader.getInstance().getCached("material" + java.io.File.separator + resourceName
					+ ".png");
	        if(b != null && !b.isRecycled()) {
				bitmap = b;
	            MaterialCache.cache.put(resourceName, bitmap);
			}
        }

		if (bitmap == null) {
			if (AssetChecker.getInstance().hasAsset(resourceName + ".webp")) {
				bitmap = ImageLoader.getInstance().loadAssetCached(context, "material" + java.io.File.separator + resourceName + ".webp");
			} else if (AssetChecker.getInstance().hasAsset(resourceName + ".png")) {
				bitmap = ImageLoader.getInstance().loadAssetCached(context, "material" + java.io.File.separator + resourceName + ".png");
			}
            
            if(bitmap != null && !bitmap.isRecycled()) {
				MaterialCache.cache.put(resourceName, bitmap);
			}
		}
	}
	
	public void setSelected(boolean flag) {
		selected = flag;
		
		if(selected) {
			// Selected spans use 2 raw pixels of padding and others use 2dp converted to pixels;
			// the new value takes effect at the next getSize.
			padding = 2;
		}else {
			padding = ScreenUtils.dpToPxInt(2);
		}
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;

		loadDrawable();
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
	        Paint paint) {

		FontMetrics fontMetrics = paint.getFontMetrics();

		int iX = (int) x;
		float diff = (fontMetrics.leading + fontMetrics.descent - fontMetrics.ascent);
		// Drawing happens only for the run that begins at the span's own start, so a span drawn in
		// pieces renders its image once.
		int start2 = ((Spanned) text).getSpanStart(this);
		if (start2 == start) {

			if (StringUtils.isBlank(resourceName)) {
				return;
			}

			// Centers a spanWidth square vertically in the line: with a line height of 120 and
			// spanWidth 96, the image starts 12 pixels below top.
			destRect.set(iX, (int) (top + (diff - spanWidth) / 2f), iX + spanWidth,
			        (int) (top + (diff - spanWidth) / 2f + spanWidth));

			if(drawable != null) {
                drawable.setBounds(destRect);
                canvas.save();
                drawable.draw(canvas);
                canvas.restore();
        	}else if(bitmap != null && !bitmap.isRecycled()) {
            	srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas.save();
				canvas.drawBitmap(bitmap, srcRect, destRect, this.paint);
				canvas.restore();
            }
		}
	}

	@Override
	public Drawable getDrawable() {
		// draw and getSize are both overridden and work from drawable and bitmap directly.
		return null;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, FontMetricsInt fm) {
		FontMetrics fontMetrics = paint.getFontMetrics();
		int result = (int) (fontMetrics.leading + fontMetrics.descent - fontMetrics.ascent);

		// The image side is the line height capped at 96 pixels, so a 60-pixel line gives 60 and a
		// 120-pixel line gives 96; padding widens only the reported size.
		spanWidth = Math.min(96, result);

		return spanWidth + padding;
	}
}
