/*
 * Receives download start, per-chunk progress and finish callbacks; getUrl labels progress
 * reports.
 */
package com.lorberio.resimpl;

public interface RetrofitListener {
    public void onStart(String url);
    public void onProgress(String url, long cur, long max);
    public void onFinish(String url, boolean done, String err);
    public String getUrl();
}
