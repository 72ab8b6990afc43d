/*
 * Robolectric tests that open the naghma list, tap a row and then check the screen the tap opens.
 * Each test seeds the cached list with Support.entries, gives urls a media length with
 * Support.playable, and taps a row. It then polls the main looper with Support.until until the
 * player reports playing. The checks cover next and previous with their end-of-list toasts, the
 * error dialog for a url the player cannot prepare, and leaving for home through back or the up
 * item. On leaving, the player must be paused and its progress callbacks removed, and it is
 * released only when the activity is destroyed.
 */
package com.ixvovio.naghmay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.view.View;

import com.ixvovio.naghmay.activity.HomeActivity;
import com.ixvovio.naghmay.activity.PlayActivity;
import com.ixvovio.naghmay.activity.StreamActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {

    /** Entries A, B and C, none downloaded, each url playable; streams row n. */
    private static ActivityController<StreamActivity> stream(int row) throws Exception {
        Support.entries("A", "B", "C");
        Support.playable("http://localhost/files/A");
        Support.playable("http://localhost/files/B");
        Support.playable("http://localhost/files/C");
        // A downloads count of 0 makes tapRow wait for an empty download list, so the tap opens
        // StreamActivity rather than PlayActivity.
        ActivityController<StreamActivity> stream = Support.tapRow(row, 0);
        // The player only reports playing once its source has prepared and started, so callers can
        // read the title and times straight away.
        Support.until(() -> stream.get().player.isPlaying());
        return stream;
    }

    private static void assertStreams(StreamActivity stream, String name) throws InterruptedException {
        Support.until(() -> stream.player.isPlaying());
        assertEquals(name, stream.binding.naghmaName.getText().toString());
    }

    @Test
    public void streamsTheTappedRowAndStepsThroughTheListWithToastsAtTheEnds() throws Exception {
        StreamActivity stream = stream(1).get();
        assertStreams(stream, "B");
        // Support.playable gives every url 185000 ms, which is 185 s, or 3 min 5 s; the seconds
        // show unpadded as "3:5".
        assertEquals("3:5", stream.binding.timeEnd.getText().toString());
        MediaPlayer first = stream.player;
        stream.binding.nextBtn.performClick();
        assertStreams(stream, "C");
        // The reference to the first player was kept so that this line can check that moving on
        // released it, not just replaced it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // C is the last of three entries, so next has nowhere to go and only the toast follows.
        stream.binding.nextBtn.performClick();
        assertEquals("You are playing last Milli Naghma!", ShadowToast.getTextOfLatestToast());
        stream.binding.prevoiusBtn.performClick();
        assertStreams(stream, "B");
        stream.binding.prevoiusBtn.performClick();
        assertStreams(stream, "A");
        stream.binding.prevoiusBtn.performClick();
        assertEquals("You are playing first Milli Naghma!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumingWhileTheNextTrackBuffersWaitsForIt() throws Exception {
        ActivityController<StreamActivity> controller = stream(0);
        StreamActivity stream = controller.get();
        List<Runnable> buffering = new ArrayList<>();
        // Queued tasks only collect here, so nothing prepares until they are run by hand below.
        ShadowPausedAsyncTask.overrideExecutor(buffering::add);
        stream.binding.nextBtn.performClick();
        controller.pause().resume();
        // Resuming before B is prepared must not start playback, so the play button stays visible.
        assertEquals(View.VISIBLE, stream.binding.playBtn.getVisibility());
        buffering.forEach(Runnable::run);
        assertStreams(stream, "B");
    }

    @Test
    public void aUrlThatCannotBePreparedShowsTheErrorDialog() throws Exception {
        // No length is registered for A's url, so preparing it cannot succeed.
        Support.entries("A");
        Support.tapRow(0, 0);
        ProgressDialog dialog = Support.until(() -> ShadowDialog.getLatestDialog().isShowing() ? (ProgressDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("Some thing wrong, please try again!", shadowOf(dialog).getMessage());
    }

    private static void assertLeavesForHome(Activity player, Consumer<Activity> leave) throws InterruptedException {
        // The helper runs the leaving action first, then requires that the next started activity
        // is HomeActivity and that the player's activity is finishing.
        leave.accept(player);
        assertEquals(HomeActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void backAndUpPauseEitherPlayerAndGoHome() throws Exception {
        ActivityController<StreamActivity> streaming = stream(0);
        StreamActivity stream = streaming.get();
        assertLeavesForHome(stream, Activity::onBackPressed);
        // Back only pauses and stops the progress updates; the player is released in the lifecycle
        // calls that follow.
        assertFalse(stream.player.isPlaying());
        assertFalse(stream.handler.hasCallbacks(stream.progressUpdater));
        streaming.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stream.player).getState());
        // A fresh stream is needed because the first activity is already destroyed.
        assertLeavesForHome(stream(0).get(), player -> shadowOf(player).clickMenuItem(android.R.id.home));

        // Writing A into the download folder makes tapRow(0, 1) wait for one download, so the tap
        // opens PlayActivity.
        Support.download("A");
        ActivityController<PlayActivity> playing = Support.tapRow(0, 1);
        PlayActivity play = playing.get();
        Support.until(() -> play.mediaPlayer.isPlaying());
        assertLeavesForHome(play, player -> shadowOf(player).clickMenuItem(android.R.id.home));
        assertFalse(play.mediaPlayer.isPlaying());
        assertFalse(play.handler.hasCallbacks(play.progressUpdater));
        playing.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(play.mediaPlayer).getState());
    }
}
