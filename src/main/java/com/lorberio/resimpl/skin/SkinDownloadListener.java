/*
 * Reports one skin download by URL: start, byte progress, then result and path.
 */
package com.lorberio.resimpl.skin;

public interface SkinDownloadListener {
    void onStart(String url);

    void onProgress(String url, long currentLength, long totalLength);

    void onFinish(String url, boolean success, String path);
}
