/*
 * Checks that the splash screen always starts Home and finishes. It does so both when the stub
 * list server answers and when no server is running, so neither path can leave the app stuck on
 * the splash.
 */
package com.ixvovio.naghmay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvovio.naghmay.activity.HomeActivity;
import com.ixvovio.naghmay.activity.SplashActivity;

import java.io.File;

import listserver.ListServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Takes the next intent the app started, checks that it targets Home, then checks that the
     * splash is finishing.
     */
    private static void assertOpensHome() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensHomeWhenTheListServerAnswers() throws Exception {
        ListServer server = Support.serve(new File("stubs/sample"));
        try {
            assertOpensHome();
        } finally {
            server.stop();
        }
    }

    @Test
    public void opensHomeWhenTheListServerIsDown() throws Exception {
        assertOpensHome();
    }
}
