/*
 * Completion listener for a player set up by PlayActivity's task: when playback ends, it stops and
 * resets the MediaPlayer, marks the activity as not playing and rewinds its seek bar to 0.
 */
package com.ixvovio.naghmay.activity;

import android.media.MediaPlayer;

public final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PlayActivity.PrepareAudioTask owner;

    public PlayCompletionListener(PlayActivity.PrepareAudioTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        mp.reset();
        owner.activity.setPlaying(false);
        owner.activity.binding.seekBar.setProgress(0);
    }

}
