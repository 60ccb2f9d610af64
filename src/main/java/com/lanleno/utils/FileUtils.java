/*
 * Static file helpers for copying files, streams and content URIs, for reading text from assets or
 * files with optional decryption, for writing text, deleting trees and finding a URI's extension.
 * Bytes pass through 1024-element buffers, and copyStream and readText leave their streams open,
 * so callers close them in finally blocks or try-with-resources. Encrypted reads take every byte
 * first, then decrypt with the application package name as key, then decode as UTF-8.
 * readAssetText, readFileText, readAllBytes and writeText swallow exceptions and return null or
 * false, while copyFile, copyUriToFile, copyStream and readText let IOExceptions propagate.
 */
package com.lanleno.utils;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanleno.MainApplication;

import androidx.documentfile.provider.DocumentFile;
import kotlin.io.FilesKt;
import app.intent.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

public abstract class FileUtils {

    /**
     * A null argument is skipped and any IOException from close is discarded, so it can sit in
     * finally blocks that run even when a stream was never opened.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns false without touching the destination when the source is missing, is a directory or
     * cannot be read. Otherwise the destination is created if needed and overwritten from the
     * start, and I/O errors propagate after both streams are closed.
     */
    public static boolean copyFile(File fromFile, File toFile) throws IOException {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            if (fromFile.exists() && fromFile.isFile() && fromFile.canRead()) {
                if (!toFile.exists()) toFile.createNewFile();
                in = new FileInputStream(fromFile);
                out = new FileOutputStream(toFile);
                copyStream(in, out);
                return true;
            }
        } finally {
            // The output is closed before the input, and both calls tolerate null when opening
            // failed partway.
            closeQuietly(out);
            closeQuietly(in);
        }
        return false;
    }

    /**
     * Copies until read returns -1, then flushes, but closes neither stream, so ownership stays
     * with the caller.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /**
     * 判断一组文件之中是否存在文件
     */
    public static boolean anyExists(File[] files) {
        // A null array throws NullPointerException here, and an empty one returns false.
        for (File file : files) {
            if (file.exists())
                return true;
        }
        return false;
    }

    /**
     * 此递归方法，包含了删除空子目录的功能
     */
    public static void deleteRecursively(File file) {
        // Each child goes through deletePath and back into this method, so the tree is emptied
        // depth-first before the directory itself is deleted.
        if (file != null) {
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // listFiles returns null on an I/O error, and then the directory is left in
                    // place instead of being deleted.
                    if (files != null) {
                        // Delete results are not checked: if a child survives, the later delete of
                        // this directory fails, because File.delete refuses a non-empty directory.
                        for (File f : files) {
                            deletePath(f.getAbsolutePath());
                        }
                        // 删除当前目录，可以是空目录
                        file.delete();
                    }
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * Wraps the path in a File and defers to deleteRecursively; the two methods call each other
     * for every nested entry.
     */
    public static void deletePath(String path) {
        deleteRecursively(new File(path));
    }

    /**
     * Deletes only direct children whose exact names are absent from the set. Subfolders are not
     * descended into, so a non-empty subdirectory survives because File.delete refuses it.
     */
    public static void deleteFilesNotIn(File dir, HashSet<String> names) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!names.contains(f.getName())) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Returns the display name's extension with a leading dot, or an empty string when there is
     * none or the lookup fails. For a document named report.final.PDF the last dot wins and the
     * result is .PDF, with case kept.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String name = "";

        try {
            DocumentFile doc = DocumentFile.fromSingleUri(context, uri);

            if (doc != null) {
                // FilesKt.getExtension takes the text after the last dot of the name, or an empty
                // string when there is no dot. A null display name makes the File constructor
                // throw, and the catch below records it.
                name = FilesKt.getExtension(new File(doc.getName()));
            }
        } catch (Exception e) {
            // The failure is reported to Crashlytics and swallowed, which leaves name empty.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (!StringUtils.isBlank(name)) {
            return "." + name;
        }
        return name;
    }

    /**
     * Returns null for a blank name, a missing asset or any failure while reading or decrypting;
     * try-with-resources closes the stream in every case.
     */
    public static String readAssetText(String fileName, boolean encrypted) {
        if (!StringUtils.isBlank(fileName)) {
            try (InputStream stream = MainApplication.h().getAssets().open(fileName)) {
                if (encrypted) {
                    // Decryption needs the whole payload, so all bytes are read before decrypt
                    // runs with the package name as key. The plain path instead decodes the stream
                    // directly as UTF-8 text.
                    byte[] bytes = FileUtils.readAllBytes(stream);
                    bytes = com.lanleno.utils.CryptoUtils
                            .decrypt(MainApplication.h().getPackageName(), bytes);
                    return new String(bytes, StandardCharsets.UTF_8);
                }
                return readText(stream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Drains the stream into memory until -1 and returns the bytes, or prints an IOException and
     * returns null. The input stream is left open for the caller; closing the
     * ByteArrayOutputStream has no effect.
     */
    public static byte[] readAllBytes(InputStream in) {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return null;
    }

    /**
     * Follows the same flow as readAssetText but reads a file on disk. It returns null when the
     * file does not exist or when reading, decrypting or decoding fails.
     */
    public static String readFileText(File file, boolean encrypted) {
        if (file.exists()) {
            try (FileInputStream stream = new FileInputStream(file)) {
                if (encrypted) {
                    byte[] bytes = FileUtils.readAllBytes(stream);
                    bytes = com.lanleno.utils.CryptoUtils
                            .decrypt(MainApplication.h().getPackageName(), bytes);
                    return new String(bytes, StandardCharsets.UTF_8);
                }
                return readText(stream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decodes the stream as UTF-8 in 1024-char chunks. Neither the reader nor the stream is closed
     * here, so the caller keeps ownership and must close it.
     */
    public static String readText(InputStream stream) throws IOException {
        InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        char[] buffer = new char[1024];
        int len;
        StringBuilder builder = new StringBuilder();
        while ((len = reader.read(buffer, 0, buffer.length)) != -1) {
            builder.append(buffer, 0, len);
        }
        return builder.toString();
    }

    /**
     * Replaces the whole file content through FileWriter, which encodes with the platform default
     * charset. Any exception yields false, including the one createNewFile throws when the parent
     * directory is missing.
     */
    public static boolean writeText(String content, File file) {
        FileWriter writer = null;
        try {
            if (!file.exists())
                file.createNewFile();
            writer = new FileWriter(file);
            writer.write(content);
            writer.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
        return false;
    }


    /**
     * Copies the content behind the URI into the file, creating and truncating it. Errors from
     * opening or copying propagate as IOException after both streams are closed; otherwise the
     * result is true.
     */
    public static boolean copyUriToFile(Uri uri, File file) throws IOException {
        InputStream stream = null;
        FileOutputStream out = null;
        try {
            if (!file.exists()) file.createNewFile();
            stream = MainApplication.h().getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            copyStream(stream, out);
            return true;
        } finally {
            closeQuietly(out);
            closeQuietly(stream);
        }
    }

    /**
     * Usage text for an encrypt or decrypt command that takes a key, a source file and a
     * destination file.
     */
    public static String encryptUsage = "encrypt|decrypt secretKey sourceFile destFile";

    public static String zipUsage = "zip|unzip sourceFile destFile";

    /**
     * Several source files are joined into one argument with the pathSeparator value, for example
     * a#b#c.
     */
    public static String filterHeaderUsage = "filterHeader cmd file1#file2#file3#... destFile";

    /**
     * The header file comes first in the #-joined file list.
     */
    public static String packFilterUsage = "packFilter secretKey headerFile#file2#file3,... destFile";

    public static String unpackFilterUsage = "unpackFilter secretKey filterFile outDir";

    /**
     * Joins several paths into one argument, matching the # in the usage texts above.
     */
    public static String pathSeparator = "#";

    public static final String[][] mimeTable = {
            {".3gp", "video/3gpp", "video"},
            {".3gpp", "video/3gpp", "video"},
            {".aiff", "audio/x-aiff", "other"},
            {".apk", "application/vnd.android.package-archive", "other"},
            {".apk.1", "application/vnd.android.package-archive", "other"},
            {".asf", "video/x-ms-asf", "video"},
            {".au", "audio/basic", "other"},
            {".avi", "video/x-msvideo", "video"},
            {".bin", "application/octet-stream", "other"},
            {".bmp", "image/bmp", "pic"},
            {".c", "text/plain", "other"},
            {".class", "application/octet-stream", "other"},
            {".conf", "text/plain", "other"},
            {".cpp", "text/plain", "other"},
            {".doc", "application/msword", "other"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "other"},
            {".dot", "application/msword", "other"},
            {".dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template", "other"},
            {".exe", "application/octet-stream", "other"},
            {".flv", "video/x-flv", "video"},
            {".gif", "image/gif", "pic"},
            {".psd", "image/psd", "pic"},
            {".raf", "image/x-fuji-raf", "pic"},
            {".nef", "image/x-nikon-nef", "pic"},
            {".kdc", "image/kdc", "pic"},
            {".orf", "image/x-olympus-orf", "pic"},
            {".dng", "image/dng", "pic"},
            {".arw", "image/arw", "pic"},
            {".webp", "image/webp", "pic"},
            {".gtar", "application/x-gtar", "other"},
            {".gz", "application/x-gzip", "other"},
            {".h", "text/plain", "other"},
            {".htm", "text/html", "other"},
            {".html", "text/html", "other"},
            {".mht", "text/html", "other"},
            {".jar", "application/java-archive", "other"},
            {".java", "text/plain", "other"},
            {".jpeg", "image/jpeg", "pic"},
            {".jpg", "image/jpeg", "pic"},
            {".js", "application/x-javascript", "other"},
            {".log", "text/plain", "other"},
            {".m3u", "audio/x-mpegurl", "other"},
            {".m4a", "audio/mp4a-latm", "other"},
            {".m4b", "audio/mp4a-latm", "other"},
            {".m4p", "audio/mp4a-latm", "other"},
            {".m4u", "video/vnd.mpegurl", "video"},
            {".m4v", "video/x-m4v", "video"},
            {".mid", "audio/midi", "other"},
            {".midi", "audio/midi", "other"},
            {".mp1", "audio/mp1", "other"},
            {".ra", "audio/x-realaudio", "other"},
            {".ram", "audio/x-pn-realaudio", "other"},
            {".ape", "audio/ape", "other"},
            {".aac", "audio/aac", "other"},
            {".aif", "audio/aiff", "other"},
            {".cda", "audio/cda", "other"},
            {".flac", "audio/flac", "other"},
            {".mov", "video/quicktime", "video"},
            {".mp2", "audio/x-mpeg", "other"},
            {".mp3", "audio/x-mpeg", "other"},
            {".mp4", "video/mp4", "video"},
            {".webm", "video/webm", "video"},
            {".ts", "video/MP2T", "video"},
            {".rm", "video/rm", "video"},
            {".f4v", "video/f4v", "video"},
            {".3g2", "video/3gpp2", "video"},
            {".navi", "video/navi", "video"},
            {".mkv", "video/mkv", "video"},
            {".mpc", "application/vnd.mpohun.certificate", "other"},
            {".mpe", "video/mpeg", "video"},
            {".mpeg", "video/mpeg", "video"},
            {".mpg", "video/mpeg", "video"},
            {".mpg4", "video/mp4", "video"},
            {".mpga", "audio/mpeg", "other"},
            {".msg", "application/vnd.ms-outlook", "other"},
            {".ogg", "audio/ogg", "other"},
            {".pdf", "application/pdf", "other"},
            {".png", "image/png", "pic"},
            {".pps", "application/vnd.ms-powerpoint", "other"},
            {".ppt", "application/vnd.ms-powerpoint", "other"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "other"},
            {".prop", "text/plain", "other"},
            {".rar", "application/rar", "other"},
            {".rc", "text/plain", "other"},
            {".rmvb", "application/vnd.rn-realmedia-vbr", "video"},
            {".rtf", "application/rtf", "other"},
            {".sh", "text/plain", "other"},
            {".tar", "application/x-tar", "other"},
            {".tif", "image/tiff", "pic"},
            {".tiff", "image/tiff", "pic"},
            {".tgz", "application/x-compressed", "other"},
            {".txt", "text/plain", "other"},
            {".v", "video/*", "video"},
            {".wmv", "video/x-ms-wmv", "video"},
            {".wav", "audio/x-wav", "other"},
            {".wma", "audio/x-ms-wma", "other"},
            {".wps", "application/vnd.ms-works", "other"},
            {".xls", "application/vnd.ms-excel", "other"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "other"},
            {".xml", "text/xml", "other"},
            {".xml", "text/plain", "other"},
            {".z", "application/x-compress", "other"},
            {".zip", "application/zip", "other"},
            {".7z", "application/x-7z-compressed", "other"},
            {".cab", "application/vnd.ms-cab-compressed", "other"},
            {".vob", "video/x-ms-vob", "video"},
            {"", "*/*", "other"}
    };
}
