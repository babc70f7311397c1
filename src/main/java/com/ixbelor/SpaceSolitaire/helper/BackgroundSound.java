package com.ixbelor.SpaceSolitaire.helper;

import android.content.Context;
import android.media.MediaPlayer;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;

/**
 * The looping background music, played while sound is on in Preferences.
 */
public class BackgroundSound {

    private MediaPlayer player;

    /**
     * Starts the music when sound is on and it is not playing yet, stops it when sound is off.
     */
    public void doInBackground(Context context) {
        if (SharedData.prefs.getSavedSoundEnabled()) {
            if (player == null) {
                player = MediaPlayer.create(context.getApplicationContext(), R.raw.background_music);
                if (player != null) {
                    player.setLooping(true);
                    player.start();
                }
            }
        } else if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
