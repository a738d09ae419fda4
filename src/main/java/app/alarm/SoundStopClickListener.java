/*
 * Stops the shared AppState.mediaPlayer if present, without releasing it; the next preview click
 * does that.
 */
package app.alarm;

import android.media.MediaPlayer;
import android.view.View;

public final class SoundStopClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MediaPlayer mediaPlayer = AppState.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
}
