/*
 * Opens thumbnail images for content URIs by asking a UriQueryHelper for a file path, checking
 * through FileHelper that the file exists and is non-empty, then opening it through the
 * ContentResolver as a file URI. getOrientation separately reads the orientation from the image
 * header using Glide's header parsers and the shared byte array pool. Failures give a null stream,
 * a null path or an orientation of -1 rather than exceptions, except a NullPointerException while
 * opening, which becomes a FileNotFoundException.
 */
package app.thumb;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import app.pool.ArrayPool;

public class ThumbStreamOpener {
    /**
     * Used by the four-argument constructor when no FileHelper is given.
     */
    public static final FileHelper DEFAULT_FILE_HELPER = new FileHelper();
    public final ContentResolver resolver;
    public final UriQueryHelper queryHelper;
    public final FileHelper fileHelper;

    public final ArrayPool arrayPool;
    public final List parsers;

    public ThumbStreamOpener(List parsers,
                      UriQueryHelper queryHelper,
                      ArrayPool byteArrayPool,
                      ContentResolver contentResolver) {
        this(parsers, DEFAULT_FILE_HELPER, queryHelper, byteArrayPool, contentResolver);
    }

    public ThumbStreamOpener(List parsers,
                      FileHelper fileHelper,
                      UriQueryHelper queryHelper,
                      ArrayPool byteArrayPool,
                      ContentResolver contentResolver) {
        this.fileHelper = fileHelper;
        this.queryHelper = queryHelper;
        this.arrayPool = byteArrayPool;
        this.resolver = contentResolver;
        this.parsers = parsers;
    }

    public int getOrientation(Uri uri) {
        InputStream is = null;
        // Stays -1 if opening or parsing fails; the stream is closed in finally either way.
        int orientation = -1;
        try {
            is = resolver.openInputStream(uri);
            orientation = ImageHeaderParserUtils.getOrientation(parsers, is, arrayPool);
        } catch (IOException | NullPointerException e) {
            if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
                Objects.toString(uri);
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }
        return orientation;
    }

    public final String queryFilePath(Uri uri) {
        String filePath = null;

        Cursor cursor = null;
        try {
            cursor = queryHelper.query(uri);
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 of the first row is taken as the path; an empty cursor or a
                // SecurityException leaves it null.
                filePath = cursor.getString(0);
            }
        } catch (SecurityException e) {
            if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
                Objects.toString(uri);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * True only when the helper reports that the file exists and its length is above zero.
     */
    public final boolean isNonEmptyFile(File file) {
        boolean isNonEmtpyFile = false;
        if (fileHelper.exists(file)) {
            long fileSize = fileHelper.length(file);
            isNonEmtpyFile = fileSize > 0L;
        }
        return isNonEmtpyFile;
    }

    public InputStream openStream(Uri uri) throws FileNotFoundException {
        String filePath = queryFilePath(uri);
        // A null or empty path yields no stream and no exception.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = fileHelper.get(filePath);
        if (!isNonEmptyFile(file)) {
            return null;
        }

        Uri fileUri = Uri.fromFile(file);
        InputStream inputStream;
        try {
            inputStream = resolver.openInputStream(fileUri);
        } catch (NullPointerException e) {
            // Wraps the NullPointerException as a FileNotFoundException naming both URIs, with the
            // original as its cause, to fit the declared throws clause.
            throw (FileNotFoundException) new FileNotFoundException(
                    "NPE opening uri: " + uri + " -> " + fileUri).initCause(e);
        }
        return inputStream;
    }
}
