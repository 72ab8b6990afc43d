/*
 * Static helpers that the Robolectric tests call in a fixed order. They seed the static cached
 * list, give sources a fake media length, open the list screen and tap a row, and then poll for
 * results. until runs the main looper between polls, because work done on background threads only
 * lands once its posted callbacks run. Both the conditions and the lookups go through until, so a
 * test fails with "timed out" instead of hanging.
 */
package com.ixvovio.naghmay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixvovio.naghmay.activity.NaghmaListActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.Supplier;

import listserver.ListServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import w7.NaghmaEntry;

import x7.NaghmaStore;

/**
 * What the tests share: the list-server stand-in at the app's setting, and waiting for pending work.
 */
public final class Support {
    /**
     * The server starts listening at once and keeps running until stop is called on it.
     */
    public static ListServer serve(File folder) throws IOException {
        return new ListServer(RuntimeEnvironment.getApplication().getString(R.string.list_url), folder);
    }

    /** Runs the main looper until the value is there (background threads post to it). */
    public static <T> T until(Supplier<T> value) throws InterruptedException {
        // The deadline is fixed at the first call, ten seconds ahead.
        long deadline = System.currentTimeMillis() + 10_000;
        for (T found = value.get(); ; found = value.get()) {
            // A null or Boolean.FALSE means not ready, so one loop serves both conditions and
            // lookups; any other value, such as an Intent, is returned.
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            // The deadline is checked only after a failed poll, so a value that is already there
            // is returned even past the deadline.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Idling runs what background threads have posted, and the sleep gives them time to
            // post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static Intent nextStarted() throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call takes the next
        // started activity and never sees the same one twice.
        return until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The decoder gives this source a length of 3:05. */
    public static void playable(String source) {
        // The 185000 ms length shows as 3:05, and the second argument of 0 makes preparation
        // finish without delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(185000, 0));
    }

    /** A downloaded naghma whose file holds its title. */
    public static File download(String title) throws IOException {
        // Downloads live in filesDir/Naghmay as title.mp3; "A" gives a one-byte A.mp3 that is
        // registered by absolute path.
        File file = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Naghmay"), title + ".mp3");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), title.getBytes());
        playable(file.getAbsolutePath());
        return file;
    }

    /** The cached list: an entry per name, each with its own url. */
    public static void entries(String... names) {
        NaghmaStore.entries = new ArrayList<>();
        for (String name : names) {
            NaghmaEntry entry = new NaghmaEntry();
            entry.name = name;
            entry.url = "http://localhost/files/" + name;
            NaghmaStore.entries.add(entry);
        }
    }

    /** Taps row n of the naghma list once the downloads are known; gives the controller of the activity that the tap opens. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> ActivityController<A> tapRow(int n, int downloads) throws Exception {
        // setup takes the list activity through create, start and resume.
        NaghmaListActivity list = Robolectric.buildActivity(NaghmaListActivity.class).setup().get();
        until(() -> list.adapter.naghmas.size() == downloads);
        // getChildAt counts only the rows that are laid out, so n must be one of them.
        list.binding.naghmaRec.getChildAt(n).performClick();
        Intent intent = nextStarted();
        // The activity class is taken from the tap's intent, so the caller's A is assumed; the
        // unchecked cast fails only when the controller's activity is used.
        return (ActivityController<A>) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }
}
