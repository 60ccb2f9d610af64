/*
 * Plays one audio source at a time with ExoPlayer for whichever PlaybackCallback is attached.
 * attach swaps the target: a different target releases the old player and resets the old callback,
 * then a fresh player is built, prepared and toggled, while the same target only toggles play and
 * pause. Player.Listener events and a once-per-second main-thread task push play state and
 * progress to the current callback. When playback ends, the final position is reported and the
 * player is released, so the next attach starts on a new player.
 */
package audio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import app.intent.AppLog;

public class AudioPlayer implements Player.Listener {

    /**
     * Created lazily by getInstance; volatile so the double-checked lock there sees a fully built
     * object.
     */
    public static volatile AudioPlayer instance;

    public final Context context;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pushes progress and reposts itself one second later on the main looper. Exceptions from
     * reportProgress are swallowed, so the cycle continues until releasePlayer or
     * onIsPlayingChanged removes the task.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            try {
                reportProgress();
            } catch (Exception e) {
                // ignore
            }
            handler.postAtTime(progressTask, SystemClock.uptimeMillis() + 1 * 1000);
        }
    };

    /**
     * When set, preparePlayer uses alarm audio attributes and repeats the single item.
     */
    public boolean looping; // 是否循环播放
    public SimpleExoPlayer player;

    /**
     * The single target for state and progress updates, swapped by attach.
     */
    public PlaybackCallback callback;

    public AudioPlayer(Context context, boolean loop) {
        this.context = context;
        looping = loop;
    }

    /**
     * The first caller's context is kept for the singleton's lifetime, later contexts are ignored,
     * and this instance never loops.
     */
    public static AudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer(context, false);
                }
            }
        }
        return instance;
    }

    public float getVolume() {
        if (player != null) {
            return player.getVolume();
        }
        // Zero when no player exists.
        return 0;
    }

    public final boolean isBuffering() {
        return player != null && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    public void pause() {
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            AppLog.errorTagged("AudioPlayer", "pausePlayer", " e = " + e);
        }
    }

    /**
     * Builds the ExoPlayer once and loads the callback's source without starting it; attach starts
     * playback through togglePlayback. Any exception is swallowed, which can leave the player
     * built but unprepared, or still null.
     */
    public final void preparePlayer(PlaybackCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            if (player == null) {
                SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
                // A seek tolerance of 200 microseconds before and after the target, in ExoPlayer's
                // SeekParameters units.
                builder.setSeekParameters(new SeekParameters(200, 200));
                if (looping) {
                    AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
                    attributesBuilder.setUsage(C.USAGE_ALARM);
                    // The false argument means ExoPlayer does not manage audio focus for this
                    // player.
                    builder.setAudioAttributes(attributesBuilder.build(), false);
                }
                player = builder.build();
                player.addListener(this);
            }

            if (player != null) {
                if (looping) {
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                }

                Uri uri = callback.getContentUri();
                int resourceId = callback.getRawResId();
                // A non-zero raw resource overrides the URI and sets repeat-all. The data source
                // is opened only to resolve a playable URI and is closed at once; a null result
                // keeps the content URI.
                if (resourceId != 0) {
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);

                    DataSpec spec = new DataSpec(RawResourceDataSource.buildRawResourceUri(resourceId));
                    RawResourceDataSource resDs = new RawResourceDataSource(context);
                    resDs.open(spec);
                    Uri uriR = resDs.getUri();
                    resDs.close();
                    if (uriR != null) {
                        uri = uriR;
                    }
                }

                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context);

                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory()
                        .setMp3ExtractorFlags(1);

                // Lets formats without a seek index seek by an estimated byte offset.
                DefaultExtractorsFactory ext = extractorsFactory
                        .setConstantBitrateSeekingEnabled(true);

                ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(
                        dataSourceFactory, ext).createMediaSource(MediaItem.fromUri(uri));

                // Replaces any source on a reused player before prepare.
                player.setMediaSource(audioSource);
                player.prepare();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public final void releasePlayer() {
        // The timer is removed first, even when there is no player, so no tick runs against a
        // released or null player.
        handler.removeCallbacks(progressTask);

        if (player == null) {
            return;
        }

        AppLog.errorTagged("AudioPlayer", "releasePlayer", "");
        try {
            // Removing the listener first keeps stop and release from delivering events to this
            // object.
            player.removeListener(this);
            player.stop();
            player.release();
        } catch (Exception e) {
            AppLog.errorTagged("AudioPlayer", "releasePlayer", " e = " + e);
            try {
                player.stop();
                player.release();
            } catch (Exception ex) {
                // ignore
            }
        }
        // Nulled even if both release attempts fail, so the next attach builds a new player;
        // callback is left as is.
        player = null;
    }

    /**
     * Releases only when the given callback is the current one, so any other callback cannot stop
     * the current playback.
     */
    public void detach(PlaybackCallback callback) {
        if (this.callback == callback) {
            releasePlayer();
        }
    }

    /**
     * Seeking from a callback that is not current attaches it first, which also starts playback.
     * The target is that percent of the duration: 25 of 120000 ms gives 30000.
     */
    public void seekPercent(PlaybackCallback callback, int percent) {
        if (this.callback != callback) {
            attach(callback);
        }

        try {
            if (player != null) {
                long duration = player.getDuration();
                player.seekTo(duration * percent / 100);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public void setVolume(float level) {
        if (player != null) {
            player.setVolume(level);
        }
    }

    /**
     * True when play is requested in the ready or buffering state, so buffering counts as active.
     */
    public final boolean isActive() {
        return player != null && player.getPlaybackState() != Player.STATE_ENDED &&
                player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
    }

    /**
     * Flips playWhenReady against isPlaying; right after prepare isPlaying is false, so the first
     * call requests play.
     */
    public final void togglePlayback() {
        AppLog.errorTagged("AudioPlayer", "startOrPausePlayer", "");
        try {
            if (player != null) {
                player.setPlayWhenReady(!player.isPlaying());
            }
        } catch (Exception e) {
            AppLog.errorTagged("AudioPlayer", "startOrPausePlayer", "e = " + e);
        }
    }

    /**
     * With the same callback, the player is kept and toggled. With a different one, the player is
     * released, the old callback reset and a new player built. With no previous callback, any
     * leftover player is released first. callback must be non-null, since the failure path calls
     * reset on it.
     */
    public void attach(PlaybackCallback callback) {
        AppLog.errorTagged("AudioPlayer", "togglePlayer", "" + callback);

        final PlaybackCallback old = this.callback;
        // callback stays null while the old player is released, so reportProgress and the listener
        // methods, which all check it, update nobody during the swap.
        this.callback = null;

        if (old != null) {
            if (old != callback) {
                releasePlayer();
                old.reset();
            }
        } else {
            // 首次播放
            releasePlayer();
        }

        this.callback = callback;

        if (player == null) {
            preparePlayer(callback);
        }

        togglePlayback();

        // A null player here means building the player threw in preparePlayer, so the row is put
        // back to idle.
        if (player == null) {
            callback.reset();
            return;
        }

        callback.updatePlayState(isActive(), isBuffering());
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        AppLog.errorTagged("AudioPlayer", "onIsPlayingChanged", isPlaying);

        handler.removeCallbacks(progressTask);
        if (isPlaying) {
            progressTask.run();
        }

        if (callback != null) {
            callback.updatePlayState(isActive(), isBuffering());
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        AppLog.errorTagged("AudioPlayer", "onPlayerStateChanged", playbackState);

        if (callback != null) {
            callback.updatePlayState(isActive(), isBuffering());
        }

        // After the final report the player is released but callback stays set, so the next attach
        // on the same callback builds a new player and plays from the start.
        if (playbackState == Player.STATE_ENDED) {
            reportProgress();
            release();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (error != null) {
            AppLog.errorTagged("AudioPlayer", "onPlayerError", error.getMessage());
        }
    }

    /**
     * Once ended, the duration is reported in place of the content position, so the receiver sees
     * position equal to duration and takes its end branch.
     */
    public final void reportProgress() {
        if (player != null) {
            boolean preEnd = player.getPlaybackState() == Player.STATE_ENDED;
            long position = player.getContentPosition();
            long buffered = player.getContentBufferedPosition();
            long duration = player.getDuration();
            if (callback != null) {
                callback.updateProgress(preEnd ? duration : position, buffered, duration);
            }
        }
    }

    /**
     * Logs and releases the player; callback is kept.
     */
    public void release() {
        AppLog.errorTagged("AudioPlayer", "release", "");
        releasePlayer();
    }
}
