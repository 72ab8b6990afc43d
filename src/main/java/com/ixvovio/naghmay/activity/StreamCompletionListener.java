/*
 * Completion listener that LoadAudioTask attaches: when a stream ends, it stops and resets the
 * player, puts the activity's controls in the paused state and rewinds the seek bar to
 * DEFAULT_POSITION.
 */
package com.ixvovio.naghmay.activity;

import android.media.MediaPlayer;

public final class StreamCompletionListener implements MediaPlayer.OnCompletionListener {
    public final StreamActivity.LoadAudioTask owner;

    public StreamCompletionListener(StreamActivity.LoadAudioTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        mp.reset();
        owner.activity.togglePlayback(false);
        owner.activity.binding.seekBar.setProgress(StreamActivity.DEFAULT_POSITION);
    }
}
