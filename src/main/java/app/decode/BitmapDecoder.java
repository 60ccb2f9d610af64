package app.decode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

/**
 * An interface for classes that decode a bitmap from a Uri.
 */
public interface BitmapDecoder {

    /**
     * Failures surface as these two checked exceptions, which every caller must catch or rethrow.
     */
    Bitmap decode(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

}
