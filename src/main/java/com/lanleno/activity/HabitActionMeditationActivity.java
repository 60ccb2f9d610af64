/*
 * Runs a meditation session. The compose screen hands over the animation view through onAnimReady,
 * which starts the ring and a main-thread clock that adds 1000 ms to the state every second. The
 * music switch flips musicOn in the shared MeditationState, and playMusic rebuilds the player from
 * it. onResume swaps in a sound chosen on the sounds page. done and onDestroy both stop the clock
 * and the animation, and onDestroy also releases the player.
 */
package com.lanleno.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanleno.database.habit.anim.MeditationAnimView;
import com.lanleno.database.habit.data.MeditationSoundsEntry;
import com.lanleno.utils.SharedPrefUtils;

import app.habit.compose.HabitMeditationComposeBridge;
import app.habit.compose.MeditationState;

/**
 * Habit action: meditation (HabitMeditationComposeBridge). The ring animation runs and the clock
 * counts the time; the music switch plays or stops the chosen sound (MeditationSoundsActivity,
 * SharedPrefUtils.getMeditationSound), the sound's name opens the sounds list. Done saves the
 * check-in and shows its result.
 */
public class HabitActionMeditationActivity extends HabitActionBaseActivity {

    public MeditationState state;
    public MeditationSoundsEntry sound;
    public MeditationAnimView animView;
    public MediaPlayer player;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second until removed, so the duration grows in whole seconds, starting
     * one second after the animation starts.
     */
    public final Runnable clock = new Runnable() {
        @Override
        public void run() {
            state.updateDurationMillis(state.getDurationMillis() + 1000);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sound = MeditationSoundsActivity.findSound(SharedPrefUtils.getMeditationSound());
        // Music starts off and the duration at 0; the sound's key also serves as its selected
        // index in the list.
        state = new MeditationState(sound.getKey(), 0L, false, getString(sound.getNameRes()));
        HabitMeditationComposeBridge.show(this, state, this::finish, this::done, this::toggleMusic, this::openSounds,
                this::onAnimReady);
    }

    public void onAnimReady(MeditationAnimView view) {
        animView = view;
        view.start(4000, 1000);
        // Removing first keeps a single clock running if the view is handed over again.
        handler.removeCallbacks(clock);
        handler.postDelayed(clock, 1000);
    }

    public void toggleMusic() {
        state.updateMusicOn(!state.getMusicOn());
        playMusic();
    }

    /** Plays the chosen sound while the music is on. */
    public void playMusic() {
        // The old player is released on every call, so switching off or changing the sound never
        // leaves two sounds playing.
        if (player != null) {
            player.release();
            player = null;
        }
        if (state.getMusicOn()) {
            // MediaPlayer.create returns null when the sound cannot be prepared, and then nothing
            // plays.
            player = MediaPlayer.create(this, sound.getRawRes());
            if (player != null) {
                player.setLooping(true);
                player.start();
            }
        }
    }

    /** Back from the sounds list: a new sound takes over. */
    @Override
    public void onResume() {
        super.onResume();
        MeditationSoundsEntry chosen = MeditationSoundsActivity.findSound(SharedPrefUtils.getMeditationSound());
        if (chosen.getKey() != sound.getKey()) {
            sound = chosen;
            state.updateSelectedIndex(sound.getKey());
            state.updateSoundName(getString(sound.getNameRes()));
            // The new sound plays only if the music is on, since playMusic checks that itself.
            playMusic();
        }
    }

    public void done() {
        handler.removeCallbacks(clock);
        if (animView != null) {
            animView.stop();
        }
        // The player is not released here; finishing the activity leads to onDestroy, which
        // releases it.
        HabitClockInResultActivity.finishAction(this);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(clock);
        if (animView != null) {
            animView.stop();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    private void openSounds() {
        navigateTo("/app/MeditationSoundsActivity", postcard -> {
            postcard.withString("habit_localid", habitLocalId);
            if (habitKey != null) {
                postcard.withLong("habit_key", habitKey);
            }
        });
    }
}
