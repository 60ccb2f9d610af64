/*
 * Static helpers that treat a null or recycled bitmap as invalid and return it unchanged, or
 * return null, instead of working on it. rotate and compress build new bitmaps and do not recycle
 * the input. saveBitmap writes a PNG file and removes it again when writing fails. isValidBitmap
 * and rotateBitmap only delegate.
 */
package com.lanleno.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap checks, rotation, re-compression and saving.
 */
public class BitmapUtils {

    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return isValid(bitmap);
    }

    public static void recycle(Bitmap bitmap) {
        if (isValid(bitmap)) {
            bitmap.recycle();
        }
    }

    /** A copy turned by degrees; the same bitmap when there is nothing to turn. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Any multiple of 360, such as 720 or -360, returns the input object itself, so the result
        // may be the same bitmap.
        if (!isValid(bitmap) || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths angles that are not multiples of 90; width and height swap for
        // 90 or 270.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        return rotate(bitmap, degrees);
    }

    /** The bitmap re-encoded at the given quality (JPEG when opaque, PNG with alpha). */
    public static Bitmap compress(Bitmap bitmap, int quality) {
        if (!isValid(bitmap)) {
            return bitmap;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality only changes JPEG output, because PNG is lossless and ignores it.
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        if (!bitmap.compress(format, quality, out)) {
            return bitmap;
        }
        byte[] bytes = out.toByteArray();
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // When encoding or decoding fails, the original bitmap comes back unchanged.
        return decoded != null ? decoded : bitmap;
    }

    /** Saves the bitmap as PNG under dir; the written file, or null on failure. */
    public static File saveBitmap(Bitmap bitmap, File dir, String fileName) {
        if (!isValid(bitmap) || dir == null || fileName == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Adds a ".png" suffix when it is missing: "cover" becomes "cover.png", while "cover.png"
        // stays as it is.
        String name = fileName.endsWith(".png") ? fileName : fileName + ".png";
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when compress returns false or an IOException is thrown; the partly written file
        // is removed.
        file.delete();
        return null;
    }
}
