/*
 * Plays a preview sound from the settings screen. Each click releases any player held in
 * AppState.mediaPlayer and chooses a raw resource from the spnAthanVoice spinner's selected item
 * id and the soundIndex given at construction. It then stores a new player in AppState.mediaPlayer
 * and starts it, so AppState keeps only the newest player.
 */
package app.alarm;

import android.media.MediaPlayer;
import android.view.View;

import com.renbelix.myprayers2.SettingsActivity;

/**
 * Plays a preview of the voice chosen in spnAthanVoice. soundIndex 0 uses one set of three sounds,
 * and any other value uses the second set.
 */
public final class SoundPreviewClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int soundIndex;

    public SoundPreviewClickListener(SettingsActivity activity, int soundIndex) {
        this.activity = activity;
        this.soundIndex = soundIndex;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity activity = this.activity;

        switch (soundIndex) {
            case 0: {
                MediaPlayer mp = AppState.mediaPlayer;
                // The old player is released before a new one is created, so the earlier preview
                // stops and frees its resources. The released reference stays in AppState until it
                // is replaced below.
                if (mp != null) mp.release();

                // If nothing is selected, AdapterView returns INVALID_ROW_ID (Long.MIN_VALUE). Its
                // low 32 bits are zero, so the cast gives 0 and the first sound plays.
                int selectedIndex = (int) activity.getBinding().spnAthanVoice.getSelectedItemId();

                // raw sound resource for the selected voice
                int soundResId = 2131689474;
                // Selection 0 keeps the starting id, 1 picks a second one, and any other value,
                // including negatives, picks a third.
                if (selectedIndex != 0) {
                    if (selectedIndex != 1) {
                        soundResId = 2131689472;
                    } else {
                        soundResId = 2131689476;
                    }
                }
                MediaPlayer player = MediaPlayer.create(activity, soundResId);
                AppState.mediaPlayer = player;
                // MediaPlayer.create returns null when the resource cannot be prepared. That null
                // is still stored, so a later stop click finds no player.
                if (player != null) player.start();
                return;
            }

            // Covers every soundIndex other than 0, using a second set of three resources with the
            // same selection rule.
            default: {
                MediaPlayer mp = AppState.mediaPlayer;
                if (mp != null) mp.release();

                int selectedIndex = (int) activity.getBinding().spnAthanVoice.getSelectedItemId();

                // raw sound resource for the selected voice
                int soundResId = 2131689475;
                if (selectedIndex != 0) {
                    if (selectedIndex != 1) {
                        soundResId = 2131689473;
                    } else {
                        soundResId = 2131689477;
                    }
                }
                MediaPlayer player = MediaPlayer.create(activity, soundResId);
                AppState.mediaPlayer = player;
                if (player != null) player.start();
            }
        }
    }
}
