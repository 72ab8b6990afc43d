package com.ixvovio.naghmay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ixvovio.naghmay.activity.HomeActivity;
import com.ixvovio.naghmay.activity.PlayActivity;
import com.ixvovio.naghmay.activity.StreamActivity;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {

    /** Entries A, B and C, none downloaded, each url playable; streams row n. */
    private static StreamActivity stream(int row) throws Exception {
        Support.entries("A", "B", "C");
        Support.playable("http://localhost/files/A");
        Support.playable("http://localhost/files/B");
        Support.playable("http://localhost/files/C");
        StreamActivity stream = (StreamActivity) Support.tapRow(row, 0);
        Support.until(() -> stream.player.isPlaying());
        return stream;
    }

    private static void assertStreams(StreamActivity stream, String name) throws InterruptedException {
        Support.until(() -> stream.player.isPlaying());
        assertEquals(name, stream.binding.naghmaName.getText().toString());
    }

    @Test
    public void streamsTheTappedRowAndStepsThroughTheListWithToastsAtTheEnds() throws Exception {
        StreamActivity stream = stream(1);
        assertStreams(stream, "B");
        assertEquals("3:5", stream.binding.timeEnd.getText().toString());
        stream.binding.nextBtn.performClick();
        assertStreams(stream, "C");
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
    public void aUrlThatCannotBePreparedShowsTheErrorDialog() throws Exception {
        Support.entries("A");
        Support.tapRow(0, 0);
        ProgressDialog dialog = Support.until(() -> ShadowDialog.getLatestDialog().isShowing() ? (ProgressDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("Some thing wrong, please try again!", shadowOf(dialog).getMessage());
    }

    private static void assertLeavesForHome(Activity player, Consumer<Activity> leave) throws InterruptedException {
        leave.accept(player);
        assertEquals(HomeActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void backAndUpPauseEitherPlayerAndGoHome() throws Exception {
        StreamActivity stream = stream(0);
        assertLeavesForHome(stream, Activity::onBackPressed);
        assertFalse(stream.player.isPlaying());
        assertLeavesForHome(stream(0), player -> shadowOf(player).clickMenuItem(android.R.id.home));

        Support.download("A");
        PlayActivity play = (PlayActivity) Support.tapRow(0, 1);
        Support.until(() -> play.mediaPlayer.isPlaying());
        assertLeavesForHome(play, player -> shadowOf(player).clickMenuItem(android.R.id.home));
        assertFalse(play.mediaPlayer.isPlaying());
    }
}
