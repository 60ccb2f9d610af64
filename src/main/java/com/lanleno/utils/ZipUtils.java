/*
 * Creates and extracts zip archives with java.util.zip. zip walks a file or directory through the
 * recursive addToZip, naming entries relative to a base path. unzip streams each entry into a
 * destination folder and rejects any entry that resolves outside it. zipQuietly wraps zip and
 * returns false instead of throwing.
 */
package com.lanleno.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public abstract class ZipUtils {

    /**
     * Extracts every entry of archive file into directory destDir and overwrites files that already
     * exist. Throws SecurityException when an entry's canonical path does not lie inside destDir's
     * canonical path.
     */
    public static void unzip(File file, File destDir) throws IOException {
        FileOutputStream fileOutputStream = null;
        ZipInputStream zipInputStream = null;
        String slash = destDir.getAbsolutePath();
        try {
            zipInputStream = new ZipInputStream(new FileInputStream(file));
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                String name = nextEntry.getName();
                if (nextEntry.isDirectory()) {
                    // Directory entry names end in a slash, and the last character is dropped
                    // before the folder is built.
                    File dir = new File(slash + "/" + name.substring(0, name.length() - 1));
                    // Canonical paths resolve ".." segments, so an entry such as "../x/" resolves
                    // outside destDir and is rejected before anything is created.
                    if (!isInside(dir, destDir)) {
                        throw new SecurityException("file path fatal");
                    }
                    dir.mkdirs();
                } else {
                    Log.e("ZIP", slash + "/" + name);
                    File outFile = new File(slash + "/" + name);
                    if (!isInside(outFile, destDir)) {
                        throw new SecurityException("file path fatal");
                    }
                    // Parent folders are created first, because entries can arrive without
                    // separate directory entries.
                    if (!outFile.exists()) {
                        Log.e("ZIP", "Create the file:" + slash + "/" + name);
                        outFile.getParentFile().mkdirs();
                        outFile.createNewFile();
                    }
                    // Opening the stream truncates any existing file, so earlier contents are
                    // replaced.
                    fileOutputStream = new FileOutputStream(outFile);
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = zipInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                        fileOutputStream.flush();
                    }
                    // Each entry's stream is closed before the next entry. The finally block
                    // covers only the stream left open when an exception interrupts a write.
                    fileOutputStream.close();
                }
            }
        } finally {
            FileUtils.closeQuietly(fileOutputStream);
            FileUtils.closeQuietly(zipInputStream);
        }
    }

    /**
     * A path counts as inside only when it equals the base or starts with the base plus a
     * separator. For example, with base "/data/out", "/data/out/a" passes but "/data/outside/a"
     * fails.
     */
    private static boolean isInside(File file, File dir) throws IOException {
        String path = file.getCanonicalPath();
        String base = dir.getCanonicalPath();
        return path.equals(base)
                || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * basePath + fileName locates the file on disk, while fileName alone becomes the entry name,
     * so entries stay relative. Folders recurse with "/" joining names.
     */
    public static void addToZip(String basePath, String fileName, ZipOutputStream zipOut) throws IOException {
        if (zipOut != null) {
            File file = new File(basePath + fileName);
            if (file.isFile()) {
                ZipEntry zipEntry = new ZipEntry(fileName);
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    zipOut.putNextEntry(zipEntry);

                    int len;
                    byte[] buff = new byte[4096];

                    while ((len = inputStream.read(buff)) != -1) {
                        zipOut.write(buff, 0, len);
                    }
                    zipOut.closeEntry();
                } finally {
                    inputStream.close();
                }
            } else {
                String[] subFiles = file.list();
                // An empty folder gets its own entry ending in "/", so it survives extraction.
                // Non-empty folders are implied by their children's names.
                if (subFiles.length <= 0) {
                    ZipEntry zipEntry = new ZipEntry(fileName + "/");
                    zipOut.putNextEntry(zipEntry);
                    zipOut.closeEntry();
                }
                for (int i = 0; i < subFiles.length; i++) {
                    addToZip(basePath, fileName + "/" + subFiles[i], zipOut);
                }
            }
        }
    }

    /**
     * Returns false on any exception from zip, after printing the stack trace. Otherwise it
     * returns zip's result.
     */
    public static boolean zipQuietly(File file, File zipFile) {
        try {
            return zip(file, zipFile);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes zipFile as an archive of file. A directory's children become top-level entries without
     * the directory's own name. A single file is stored under its bare name.
     */
    public static boolean zip(File file, File zipFile) throws IOException {
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
            if (file.isDirectory()) {
                String[] list = file.list();
                for (int i = 0; i < list.length; i++) {
                    addToZip(file + "/", list[i], zipOutputStream);
                }
            } else {
                addToZip(file.getParent() + "/", file.getName(), zipOutputStream);
            }
            zipOutputStream.flush();
            zipOutputStream.finish();
            return true;
        } finally {
            FileUtils.closeQuietly(zipOutputStream);
        }
    }
}
