/*
 * Reads how far a photo must be rotated from its EXIF orientation tag, either through the app's
 * content resolver for a Uri or straight from a file path. Both methods return 0 on null input, a
 * null stream, or any IO or runtime error rather than throwing.
 */
package com.lanleno.utils;

import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.lanleno.MainApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Rotation of a photo from its EXIF orientation, in degrees (0 when unknown).
 */
public class ExifUtils {

    public static int getUriRotation(Uri uri) {
        if (uri == null) {
            return 0;
        }
        // Try-with-resources closes the stream after parsing, including when the EXIF parse
        // throws.
        try (InputStream in = MainApplication.getInstance().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static int getFileRotation(String filePath) {
        if (filePath == null) {
            return 0;
        }
        try {
            return new ExifInterface(filePath).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
