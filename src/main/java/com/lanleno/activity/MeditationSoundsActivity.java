/*
 * Lets the user pick, preview and save a meditation sound, and redraws the whole Compose list
 * through showSounds after each change. sounds() builds new entries on every call, so entries is
 * this screen's own copy, and its select and playing flags are set here. selectedKey starts from
 * the saved preference and changes on a tap, unless the sound is VIP and the user has no premium,
 * in which case the premium page opens instead. The single MediaPlayer is kept in player, and
 * togglePlay and onDestroy release it.
 */
package com.lanleno.activity;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.lanleno.database.habit.data.MeditationSoundsEntry;
import com.lanleno.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.habit.compose.MeditationSoundsComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The meditation sounds to choose from (MeditationSoundsComposeBridge): a tap marks one (a pro
 * sound opens the premium page for a user without premium), listen plays or stops it, save keeps
 * the marked one (SharedPrefUtils.setMeditationSound) for the meditation action.
 */
public class MeditationSoundsActivity extends HabitActionBaseActivity {

    /** The sounds, by key. */
    public static List<MeditationSoundsEntry> sounds() {
        // Built fresh on each call, so changing the flags of one returned list leaves other lists
        // untouched.
        return new ArrayList<>(Arrays.asList(
                new MeditationSoundsEntry(0, R.string.meditation_sound_rain, false, R.drawable.meditation_sound_bg, false, R.raw.meditation_sound, false),
                new MeditationSoundsEntry(1, R.string.meditation_sound_forest, false, R.drawable.meditation_sound_bg, false, R.raw.meditation_sound, false),
                new MeditationSoundsEntry(2, R.string.meditation_sound_ocean, false, R.drawable.meditation_sound_bg, true, R.raw.meditation_sound, false)));
    }

    /** The sound of the key, or the first one. */
    public static MeditationSoundsEntry findSound(int key) {
        List<MeditationSoundsEntry> list = sounds();
        for (MeditationSoundsEntry entry : list) {
            if (entry.getKey() == key) {
                return entry;
            }
        }
        // An unknown key, such as a saved value with no matching entry, falls back to the first
        // sound (key 0), so this never returns null.
        return list.get(0);
    }

    public List<MeditationSoundsEntry> entries;
    public int selectedKey;
    public MediaPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entries = sounds();
        // Going through findSound turns a stale saved key into an existing one, so exactly one
        // entry gets marked.
        selectedKey = findSound(SharedPrefUtils.getMeditationSound()).getKey();
        showSounds();
    }

    public void showSounds() {
        for (MeditationSoundsEntry entry : entries) {
            entry.setSelect(entry.getKey() == selectedKey);
        }
        // Save stores only selectedKey and closes the page; back closes it without saving.
        MeditationSoundsComposeBridge.INSTANCE.show(this, new ArrayList<>(entries), this::finish, () -> {
            SharedPrefUtils.setMeditationSound(selectedKey);
            finish();
        }, this::selectSound, this::togglePlay);
    }

    public void selectSound(int key) {
        MeditationSoundsEntry entry = findSound(key);
        // A refused pick leaves selectedKey unchanged and does not redraw the list.
        if (entry.isVip() && !SharedPrefUtils.isPremiumUser()) {
            startPremium("habit_meditation", "sounds");
            return;
        }
        selectedKey = key;
        showSounds();
    }

    /** Listen: plays the sound, or stops it when it is the one playing. */
    public void togglePlay(int key) {
        boolean wasPlaying = false;
        for (MeditationSoundsEntry entry : entries) {
            // Notes whether the tapped sound was playing before every flag is cleared. For
            // example, tapping key 1 while it plays gives true, so it only stops. Tapping key 2
            // while key 1 plays gives false, so key 1 stops and key 2 starts.
            wasPlaying |= entry.getKey() == key && entry.getPlaying();
            entry.setPlaying(false);
        }
        // Any running player is released before a new one starts, so two sounds never play at
        // once.
        stopPlayer();
        if (!wasPlaying) {
            for (MeditationSoundsEntry entry : entries) {
                if (entry.getKey() == key) {
                    player = MediaPlayer.create(this, entry.getRawRes());
                    // MediaPlayer.create returns null when the resource cannot be prepared; the
                    // entry is then left not playing.
                    if (player != null) {
                        player.setLooping(true);
                        player.start();
                        entry.setPlaying(true);
                    }
                }
            }
        }
        showSounds();
    }

    public void stopPlayer() {
        if (player != null) {
            // Releasing frees the native player, and setting the field to null keeps later calls
            // from using the released instance.
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        stopPlayer();
        super.onDestroy();
    }
}
