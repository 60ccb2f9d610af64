/*
 * Abstract base activity with static helpers that choose media-read permissions by SDK level and
 * test whether a whole set is granted. getPermissionReadWrite returns per-type media permissions
 * on API 33 and above, and the single storage-read permission below that. isPermissionGranted then
 * checks each returned permission in turn.
 */
package com.lorberio.libbase.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Base activity of the skin activities; knows which runtime permissions each kind of media access
 * needs on the running Android version.
 */
public abstract class PermissionsActivity extends AppCompatActivity {

    /**
     * Kinds of media access. The USER_SELECTED_ONLY variants add the partial-selection permission
     * to the image, video or combined set.
     */
    public enum AndroidPermissionType {
        IMAGES,
        VIDEO,
        IMAGES_VIDEO,
        READ_MEDIA_VISUAL_USER_SELECTED_ONLY_IMAGE,
        READ_MEDIA_VISUAL_USER_SELECTED_ONLY_VIDEO,
        READ_MEDIA_VISUAL_USER_SELECTED_ONLY_IMAGE_VIDEO
    }

    /**
     * The permissions to request for reading the given media: the media permissions from Android
     * 13 (with partial access from Android 14), the storage permission before.
     */
    public static String[] getPermissionReadWrite(AndroidPermissionType type) {
        // TIRAMISU is API 33. Below it, every type, null included, maps to READ_EXTERNAL_STORAGE
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            switch (type) {
                case IMAGES:
                    return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                case VIDEO:
                    return new String[]{Manifest.permission.READ_MEDIA_VIDEO};
                case READ_MEDIA_VISUAL_USER_SELECTED_ONLY_IMAGE:
                    return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                case READ_MEDIA_VISUAL_USER_SELECTED_ONLY_VIDEO:
                    return new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                case READ_MEDIA_VISUAL_USER_SELECTED_ONLY_IMAGE_VIDEO:
                    return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                case IMAGES_VIDEO:
                // IMAGES_VIDEO and any unlisted value return both media permissions. A null type
                // throws at the switch before reaching this branch.
                default:
                    return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
            }
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static boolean isPermissionGranted(Context context, String[] permissions) {
        // Stops at the first denied permission. An empty array returns true, since no check fails.
        // For the images-and-video pair with video denied, the result is false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
