/*
 * Prepares WebView storage for the current process on Android 9 and later. A process other than
 * the app's main one gets its own WebView data directory suffix. The lock file in the chosen
 * directory is then checked, and it is replaced when another process holds it. getProcessName
 * finds the current process by matching its pid among the running app processes.
 * createFileIfNeeded recreates the lock file only after a successful delete.
 */
package app.intent;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;

public abstract class WebViewUtils {

    public static void setWebViewDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processSuffix = "";
                String processName = getProcessName(context);
                // The main process's name equals the package name, so it keeps the default
                // directory and an empty suffix; a null name also differs and falls back to the
                // package name as suffix.
                if (!TextUtils.equals(context.getPackageName(), processName)) {
                    //判断不等于默认进程名称
                    if (TextUtils.isEmpty(processName)) {
                        processName = context.getPackageName();
                    }
                    //给 WebView 实例分配独立的 data 目录
                    WebView.setDataDirectorySuffix(processName);
                    // The suffix must match the directory WebView will use, so process
                    // "pkg:remote" checks app_webview_pkg:remote.
                    processSuffix = "_" + processName;
                }
                // Runs for the main process too, with an empty suffix; setDataDirectorySuffix must
                // be called before any WebView is created in the process, so this method belongs
                // early in startup.
                clearStaleWebViewLock(context, processSuffix);
            } catch (Exception ignored) {
            }
        }
    }

    @Nullable
    public static String getProcessName(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        try {
            final int currentPid = android.os.Process.myPid();
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A null list or no matching pid yields null, as does any exception.
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            if (processInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if (processInfo.pid == currentPid) {
                        return processInfo.processName;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    // If another process holds the WebView data lock, the lock file is deleted and recreated
    public static void clearStaleWebViewLock(Context context, String processSuffix) {
        // The path is built as data dir, then app_webview plus suffix, then webview_data.lock.
        final String webViewLockPath = context.getDataDir().getAbsolutePath() + "/app_webview" + processSuffix + "/webview_data.lock";
        File lockFile = new File(webViewLockPath);
        if (lockFile.exists()) {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, "rw")) {
                FileChannel channel = randomAccessFile.getChannel();
                // tryLock returns null when another process holds the lock; a lock obtained here
                // is released at once and the file stays.
                FileLock fileLock = channel.tryLock();
                if (fileLock != null) {
                    fileLock.close();
                } else {
                    // The file is recreated only if the delete succeeded and nothing has recreated
                    // it since.
                    createFileIfNeeded(lockFile, lockFile.delete());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any error the file is deleted if still present and then recreated, the same
                // outcome as a lock held elsewhere.
                createFileIfNeeded(lockFile, lockFile.exists()
                        ? lockFile.delete() : false);
            }
        }
    }


    /**
     * needed carries the result of the caller's delete, so a failed delete skips creation, and an
     * existing file is left alone.
     */
    public static void createFileIfNeeded(File file, boolean needed) {
        try {
            if (needed && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
