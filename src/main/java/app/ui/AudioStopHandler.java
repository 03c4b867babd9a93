/*
 * Stops playback of the media player shared through the activity's static fields, releases it and
 * returns the controls to their idle state. It also resets the stored playback position to 0, and
 * logs any exception instead of throwing it.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.raytechnos.dukhbhanjanisahib.MyFragmentActivity;
import com.raytechnos.dukhbhanjanisahib.R;

import util.ErrorLogger;

public final class AudioStopHandler {
    public ErrorLogger logger = new ErrorLogger();
    public Context context;

    public AudioStopHandler(Context context) {
        this.context = context;
    }

    public void stopAudio(ImageView button) {
        try {
            // The stopped flag and play icon are set before any null check, so they change even
            // when no player exists.
            MyFragmentActivity.isStopped = true;
            button.setImageResource(R.drawable.play);
            if (MyFragmentActivity.mediaPlayer == null) {
                MyFragmentActivity.showToast("Path is not playing", context);
            }

            if (MyFragmentActivity.mediaPlayer != null) {
                // Playback is rewound first. stop() is called only while playing, and a paused
                // player goes straight to release.
                MyFragmentActivity.mediaPlayer.seekTo(0);
                if (MyFragmentActivity.mediaPlayer.isPlaying()) {
                    MyFragmentActivity.mediaPlayer.stop();
                }

                MyFragmentActivity.seekBar.setEnabled(false);
                MyFragmentActivity.audioControls.setVisibility(View.GONE);
                MyFragmentActivity.mediaPlayer.release();
                // Clearing the field lets the null checks above tell later calls that no player is
                // active.
                MyFragmentActivity.mediaPlayer = null;
                MyFragmentActivity.showToast("Path is stopped", context);
            }
            MyFragmentActivity.isPlaying = false;
            SharedPreferences.Editor editor_position = MyFragmentActivity.preferences.edit();
            // The position stored under audio_position_db is reset to 0 whether or not a player
            // existed.
            editor_position.putInt("audio_position_db", 0);
            // Commit all the changes
            editor_position.commit();
        } catch (Exception e) {
            logger.logError("Audio", "getStopMP3Touch", e);
        }
    }
}
