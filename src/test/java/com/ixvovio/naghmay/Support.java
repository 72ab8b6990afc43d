package com.ixvovio.naghmay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.Supplier;

import listserver.ListServer;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the list-server stand-in at the app's setting, and waiting for pending work.
 */
public final class Support {
    public static ListServer serve(File folder) throws IOException {
        return new ListServer(RuntimeEnvironment.getApplication().getString(R.string.list_url), folder);
    }

    /** Runs the main looper until the value is there (background threads post to it). */
    public static <T> T until(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        for (T found = value.get(); ; found = value.get()) {
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static Intent nextStarted() throws InterruptedException {
        return until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
