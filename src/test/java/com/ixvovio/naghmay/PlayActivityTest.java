/*
 * Exercises downloads and playback end to end under Robolectric. It covers the list's download
 * button saving a url, PlayActivity playing, seeking, pausing and stepping through downloads,
 * sharing a file, the missing-file dialog, and the downloads screen. The play helper seeds files A
 * and B and entries A, B and C, taps a row, then waits until the shadow media player is playing.
 */
package com.ixvovio.naghmay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.ixvovio.naghmay.activity.HomeActivity;
import com.ixvovio.naghmay.activity.MyDownloadsActivity;
import com.ixvovio.naghmay.activity.NaghmaListActivity;
import com.ixvovio.naghmay.activity.PlayActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import listserver.ListServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import w7.Naghma;

import x7.NaghmaStore;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Before
    public void noCache() {
        NaghmaStore.entries = null;
    }

    /** Entries A, B and C, of which A and B are downloaded; plays row n. */
    private static PlayActivity play(int row) throws Exception {
        Support.download("A");
        Support.download("B");
        Support.entries("A", "B", "C");
        PlayActivity play = Support.<PlayActivity>tapRow(row, 2).get();
        // Playback starts asynchronously, so no test touches the controls until the player reports
        // playing.
        Support.until(() -> play.mediaPlayer.isPlaying());
        return play;
    }

    @Test
    public void aRowsDownloadButtonSavesItsUrlAndMarksTheRow() throws Exception {
        ListServer server = Support.serve(new File("stubs/sample"));
        try {
            NaghmaListActivity list = Robolectric.buildActivity(NaghmaListActivity.class).setup().get();
            Support.until(() -> list.binding.naghmaRec.getChildCount() == 3);
            // Row 0 shows Naghma One; its button starts NaghmaAdapter's background download.
            list.binding.naghmaRec.getChildAt(0).findViewById(R.id.downloadBtn).performClick();
            // adapter.naghmas reaching one entry means the worker finished and the main-thread
            // refresh ran.
            Support.until(() -> list.adapter.naghmas.size() == 1);
            File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Naghmay/Naghma One.mp3");
            // The saved file must hold the served bytes unchanged, even though the stub is a wav
            // and the saved name ends in .mp3.
            assertArrayEquals(Files.readAllBytes(new File("stubs/sample/Naghma One.wav").toPath()),
                    Files.readAllBytes(saved.toPath()));
            // After the rebind, the saved row's button must go from visible to GONE.
            Support.until(() -> list.binding.naghmaRec.getChildAt(0).findViewById(R.id.downloadBtn).getVisibility() == View.GONE);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDownloadedRowPlaysSeeksPausesAndResetsAtTheEnd() throws Exception {
        PlayActivity play = play(1);
        // Row 1 is B, which is downloaded, so the local file plays.
        assertEquals("B", play.binding.naghmaName.getText().toString());
        assertEquals("3:5", play.binding.timeEnd.getText().toString());
        assertEquals(View.VISIBLE, play.binding.pauseBtn.getVisibility());

        SeekBar bar = play.binding.seekBar;
        // Calls the listener as a user drag would, with fromUser true, then idles so the seek
        // reaches the player.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, play.mediaPlayer.getCurrentPosition());
        play.binding.pauseBtn.performClick();
        assertFalse(play.mediaPlayer.isPlaying());
        play.binding.playBtn.performClick();
        assertTrue(play.mediaPlayer.isPlaying());

        // Idling past the track's end must bring the play button back and reset the bar to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125001));
        assertEquals(View.VISIBLE, play.binding.playBtn.getVisibility());
        assertEquals(0, play.binding.seekBar.getProgress());
    }

    @Test
    public void nextAndPreviousStepThroughTheDownloadsWithToastsAtTheEnds() throws Exception {
        PlayActivity play = play(0);
        // Previous from the first download must toast instead of moving.
        play.binding.previousBtn.performClick();
        assertEquals("You are playing first Milli Naghma!", ShadowToast.getTextOfLatestToast());
        // Keeps the first player so the test can check that moving to next released it; END is the
        // MediaPlayer state after release.
        MediaPlayer first = play.mediaPlayer;
        play.binding.nextBtn.performClick();
        Support.until(() -> play.mediaPlayer.isPlaying());
        assertEquals("B", play.binding.naghmaName.getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // B is the last download, so next toasts even though entry C follows it in the list.
        play.binding.nextBtn.performClick();
        assertEquals("You are playing last Milli Naghma!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheFileThroughTheProvider() throws Exception {
        PlayActivity play = play(0);
        shadowOf(play).clickMenuItem(R.id.share);
        Intent send = Support.nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(play.getString(R.string.app_name)));
        try (InputStream in = play.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // The stream must read back exactly the text A, which the test expects download("A")
            // to have saved.
            assertEquals("A", new String(in.readAllBytes()));
        }
    }

    @Test
    public void aMissingFileShowsTheErrorDialog() throws Exception {
        // A naghma whose file is missing and whose title is unset must lead to the error dialog.
        NaghmaStore.currentNaghma = new Naghma();
        NaghmaStore.currentNaghma.fileName = "gone.mp3";
        Robolectric.buildActivity(PlayActivity.class).setup();
        // The dialog appears asynchronously, so the test waits until the latest dialog is showing
        // and takes it.
        ProgressDialog dialog = Support.until(() -> ShadowDialog.getLatestDialog().isShowing() ? (ProgressDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("Some thing wrong, please try again!", shadowOf(dialog).getMessage());
    }

    @Test
    public void myDownloadsListsTheTitlesAndBackGoesHome() throws Exception {
        // Before any download the folder is empty, so the screen must show noData.
        MyDownloadsActivity empty = Robolectric.buildActivity(MyDownloadsActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.binding.noData.getVisibility());

        // Saving B before A shows that the list sorts by name, not by save order.
        Support.download("B");
        Support.download("A");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.myDownloadsBtn).performClick();
        MyDownloadsActivity downloads = Robolectric.buildActivity(MyDownloadsActivity.class, Support.nextStarted()).setup().get();
        ListView titles = downloads.binding.downloadsList;
        assertEquals(2, titles.getCount());
        assertEquals("A", titles.getItemAtPosition(0));
        assertEquals(View.GONE, downloads.binding.adContainer.getVisibility());

        // Back must end on Home with this screen finishing, after going through the interstitial
        // task.
        downloads.onBackPressed();
        assertEquals(HomeActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
        assertTrue(downloads.isFinishing());
    }
}
