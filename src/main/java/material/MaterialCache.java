/*
 * Process-wide map from material resource name to its loaded Drawable or Bitmap, shared by every
 * MaterialSpan.
 */
package material;

import java.util.concurrent.ConcurrentHashMap;

public abstract class MaterialCache {
	public static ConcurrentHashMap cache = new ConcurrentHashMap();
}
