package app.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * An interface for classes that decode regions of an image.
 */
public interface RegionDecoder {

    /**
     * Initialise the decoder. Overall dimensions of the image can be returned.
     */
    Point init(Context context, Uri uri) throws Exception;

    /**
     * Decode a region of the image using the given sample size.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Any additional cleanup required when decoding is complete.
     */
    void recycle();

    /**
     * Whether the decoder is ready.
     */
    boolean isReady();

}
