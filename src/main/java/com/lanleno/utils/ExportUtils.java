/*
 * Exports record lists as plain text into a Downloads subfolder. From SDK 29 the text goes through
 * a MediaStore entry that is looked up or inserted, and below that it goes straight to a file.
 * Both writers format each RecordEntry with a shared SimpleDateFormat built from DateFormatUtils.
 * They report progress through IndexCallback, reaching 100 only after flushing, and record the
 * outcome in SaveResponse.
 */
package com.lanleno.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.intent.StringUtils;

import callback.IndexCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.model.SaveResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class ExportUtils {

    /**
     * Writes list as a text file named fileName. From SDK 29 it goes through MediaStore with a relative
     * path, and below that it is written directly to the public Downloads folder. The result and
     * any failure reasons are reported in the returned SaveResponse rather than thrown.
     */
    public static SaveResponse saveTxt(Context context, List list, String fileName, IndexCallback callback) {
        SaveResponse saveResponse = new SaveResponse();
        if (Build.VERSION.SDK_INT >= 29) {
            writeTxtToMediaStore(context, list, getExportRelativePath(), fileName, saveResponse, callback);
        } else {
            writeTxtFile(context, list, new File(getExportDir(), fileName), saveResponse, callback);
        }
        return saveResponse;
    }

    /**
     * Each export builds its own formatter from the user's current date-order and 24-hour
     * settings.
     */
    public static SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat(DateFormatUtils.getWeekdayDatePattern(), Locale.getDefault());
    }

    /**
     * Creates the folder, including parents, when it is missing, so callers can write into it
     * directly.
     */
    public static File getExportDir() {
        File exportDir = new File(getExportPath());
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        return exportDir;
    }

    public static String getExportPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "MoodTracker" + File.separator + "Export";
    }

    /**
     * The same folder as getExportPath, but relative to the volume root as MediaStore's
     * relative_path expects.
     */
    public static String getExportRelativePath() {
        return Environment.DIRECTORY_DOWNLOADS + File.separator + "MoodTracker" + File.separator + "Export";
    }

    /**
     * Returns the URI of the new row, or whatever the resolver returns when the insert does not
     * succeed.
     */
    public static Uri insertMediaFile(Context context, String fileName, String filePath, String fileType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", fileName);
        contentValues.put("relative_path", filePath);
        contentValues.put("mime_type", fileType);
        return context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), contentValues);
    }

    /**
     * Finds an existing entry with the same name, folder and MIME type so that an export can reuse
     * it. The folder gets a trailing separator when it lacks one, so "Download/MoodTracker/Export"
     * is matched as "Download/MoodTracker/Export/". Returns null when no row matches, the id is
     * blank, or any step throws.
     */
    public static Uri queryMediaFile(Context context, String fileName, String filePath, String fileType) {
        Uri fileUri = null;
        Cursor cursor = null;
        try {
            try {
                cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id", "relative_path"}, "_display_name=? AND relative_path=? AND mime_type=?",
                        new String[]{fileName, filePath.endsWith(File.separator) ? filePath : filePath + File.separator, fileType}, null);
                if (cursor != null && cursor.moveToFirst() && !cursor.isAfterLast()) {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String relativePath = cursor.getString(cursor.getColumnIndex("relative_path"));
                    if (!StringUtils.isBlank(id)) {
                        // The content URI is built from the row id under the external files
                        // collection.
                        fileUri = Uri.parse("content://media/external/file/" + id);
                    }
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {

        }
        return fileUri;
    }

    public static File writeTxtFile(Context context, List recordList, File file, SaveResponse saveResponse, IndexCallback callback) {
        FileOutputStream fileOutputStream = null;
        int size = recordList.size();
        // For fewer than 10 records, each write waits 1000 / size ms, so a small export takes
        // about a second. For example, 4 records wait 250 ms each. An empty list skips the loop,
        // so the division is never reached.
        boolean needDelay = size < 10;
        try {
            SimpleDateFormat createDateFormat = createDateFormat();
            try {
                int i = 0;
                if (!file.exists()) {
                    file.createNewFile();
                }
                fileOutputStream = new FileOutputStream(file);
                Iterator it = recordList.iterator();
                while (it.hasNext()) {
                    fileOutputStream.write(((RecordEntry) it.next()).getExportText(context, createDateFormat).getBytes());
                    if (needDelay) {
                        try {
                            Thread.sleep(1000 / size);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Progress is capped at 99 until after the flush. For example, with 3 records
                    // the values are 33, 66, then 100 capped to 99, and 100 is sent only once the
                    // data is flushed.
                    int percent = ((i + 1) * 100) / size;
                    if (percent >= 100) {
                        percent = 99;
                    }
                    if (callback != null) {
                        callback.onChange(percent);
                    }
                    i++;
                }
                fileOutputStream.flush();
                if (callback != null) {
                    callback.onChange(100);
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e3) {
                }
                saveResponse.setMimeType("text/plain");
                saveResponse.setParentAbsPath(file.getAbsolutePath());
                saveResponse.setFile(file);
            } catch (Exception e) {
                // On failure the reason goes into saveResponse, the exception is reported to
                // Crashlytics, and null is returned instead of the file.
                saveResponse.appendFailReason("saveTxtFile ").append(e.getMessage()).append("\n");
                FirebaseCrashlytics.getInstance().recordException(e);
                file = null;
            }
        } finally {
            FileUtils.closeQuietly(fileOutputStream);
        }
        return file;
    }

    /**
     * Writes into an existing entry when the query finds one, otherwise into a newly inserted one.
     * Re-exporting under the same name therefore targets the same MediaStore row.
     */
    public static Uri writeTxtToMediaStore(Context context, List recordList, String filePath, String fileName, SaveResponse saveResponse, IndexCallback callback) {
        Uri mediaUri = null;
        OutputStream outputStream = null;
        int size = recordList.size();
        boolean needDelay = size < 10;
        try {
            SimpleDateFormat createDateFormat = createDateFormat();
            Uri queryUri = queryMediaFile(context, fileName, filePath, "text/plain");
            if (queryUri == null) {
                queryUri = insertMediaFile(context, fileName, filePath, "text/plain");
            }
            mediaUri = queryUri;
            if (mediaUri != null) {
                OutputStream openOutputStream = context.getContentResolver().openOutputStream(mediaUri);
                outputStream = openOutputStream;
                if (openOutputStream != null) {
                    int i = 0;
                    for (RecordEntry temp : (List<RecordEntry>) recordList) {
                        outputStream.write(temp.getExportText(context, createDateFormat).getBytes());
                        if (needDelay) {
                            try {
                                Thread.sleep(1000 / size);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        int percent = ((i + 1) * 100) / size;
                        if (percent >= 100) {
                            percent = 99;
                        }
                        if (callback != null) {
                            callback.onChange(percent);
                        }
                        i++;
                    }
                    outputStream.flush();
                    if (callback != null) {
                        callback.onChange(100);
                    }
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                    }
                } else {
                    // A null stream leaves the result null, so no URI is recorded in saveResponse.
                    mediaUri = null;
                }
            }
        } catch (Exception e) {
            saveResponse.appendFailReason("saveTxtUri ").append(e.getMessage()).append("\n");
            mediaUri = null;
        } finally {
            FileUtils.closeQuietly(outputStream);
        }
        // saveResponse gets the path, URI and MIME type only on success. Failures leave just the
        // appended reason.
        if (mediaUri != null) {
            saveResponse.setParentAbsPath(filePath);
            saveResponse.setUri(mediaUri);
            saveResponse.setMimeType("text/plain");
        }
        return mediaUri;
    }
}
