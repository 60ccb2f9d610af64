/*
 * After an interstitial is shown, checks whether music is playing at a non-zero volume and reports
 * it. scheduleRetries posts three independent checks on the main looper, and each one runs
 * reportIfMusicActive. That method reads the audio state and calls MediaAdLoader.reportMusicEvent
 * when music is active, so a single show can produce up to three reports.
 */
package mediation.ad

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import mediation.ad.adapter.BaseAdAdapter
import mediation.ad.adapter.MediaAdLoader
import mediation.ad.adapter.MediaAdapter

/**
 * Interstitial 延迟重试检测
 *
 * 在 show 后分别延迟 400/1200/2200ms 各检测一次，某次 isMusicActive() 为 true 且音量大于 0 时上报。
 * 仅自动检测开启且广告为 Interstitial 时启用。
 */
object MusicDelayRetrier {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each delay is measured from the scheduleRetries call, not from the previous check, so the
     * checks run 400, 1200 and 2200 ms after it.
     */
    private val retryDelaysMs = longArrayOf(400L, 1200L, 2200L)

    /**
     * Interstitial show 后调用：按 400/1200/2200 延迟各检测一次，音乐在播放时上报。
     */
    fun scheduleRetries(ad: MediaAdapter) {
        if (!MediaAdLoader.isAutoDetectEnabled()) return
        if (!isInterstitialType(ad.getMediaKey())) return

        for (delayMs in retryDelaysMs) {
            mainHandler.postDelayed({ onDelayElapsed(ad, delayMs) }, delayMs)
        }
    }

    private fun onDelayElapsed(ad: MediaAdapter, delayMs: Long) {
        reportIfMusicActive(ad, delayMs)
    }

    private fun reportIfMusicActive(ad: MediaAdapter, delayMs: Long) {
        // Returns silently when there is no context or audio service; a skipped check is not
        // retried.
        val context = MediaAdLoader.getContext() ?: return
        val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        val musicActive = am.isMusicActive
        val volume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (musicActive && volume > 0) {
            // The result encodes the delay and volumes; for example, delay 1200, volume 5 and max
            // 15 give "auto_detect_music_active_delay_1200ms_vol_5_max_15".
            val result = "auto_detect_music_active_delay_${delayMs}ms_vol_${volume}_max_$maxVolume"
            MediaAdLoader.reportMusicEvent(ad.getMediaKey(), ad.getNetwork()?.name ?: "unknown", getPlacement(ad), result)
        }
    }

    private fun isInterstitialType(mediaKey: String?): Boolean {
        if (mediaKey.isNullOrEmpty()) return false
        return mediaKey.startsWith("interstitial", ignoreCase = true)
    }

    private fun getPlacement(ad: MediaAdapter): String {
        // Returns an empty string when the adapter is not a BaseAdAdapter or its scene is null.
        return (ad as? BaseAdAdapter)?.getScene() ?: ""
    }
}
