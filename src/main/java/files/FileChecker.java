package files;

import java.io.File;

/**
 * Null-safe existence check for files the resource code reads.
 */
public final class FileChecker {

    private FileChecker() {
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }
}
