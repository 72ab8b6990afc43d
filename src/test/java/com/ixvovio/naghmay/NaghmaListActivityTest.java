/*
 * Drives NaghmaListActivity under Robolectric. A stub list server feeds a real fetch, and a cached
 * NaghmaStore.entries is shown without the network. A malformed answer leaves the cache in place,
 * and being offline with nothing cached brings up a dialog. Because entries is static, the @Before
 * clears it so each case starts with nothing fetched.
 */
package com.ixvovio.naghmay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvovio.naghmay.activity.HomeActivity;
import com.ixvovio.naghmay.activity.NaghmaListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.tasks.NaghmaListCallback;

import listserver.ListServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import w7.NaghmaEntry;

import x7.NaghmaStore;

@RunWith(RobolectricTestRunner.class)
public class NaghmaListActivityTest {

    @Before
    public void noCache() {
        NaghmaStore.entries = null;
    }

    /**
     * Reads a text view from the nth laid-out child of the recycler, so that row must already be
     * on screen.
     */
    private static String rowText(NaghmaListActivity list, int row, int id) {
        return ((TextView) list.binding.naghmaRec.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensTheListWhichFetchesARowPerEntry() throws Exception {
        // Serves the stubs/sample folder as the list server; the finally stops it even when an
        // assertion fails.
        ListServer server = Support.serve(new File("stubs/sample"));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.naghmaListBtn).performClick();
            // Robolectric does not launch started activities, so the intent Home fired is taken
            // and built by hand.
            NaghmaListActivity list = Robolectric.buildActivity(NaghmaListActivity.class, Support.nextStarted()).setup().get();
            // The fetch answers asynchronously, so the test waits for three rows before reading
            // any.
            Support.until(() -> list.binding.naghmaRec.getChildCount() == 3);
            assertEquals("Naghma One", rowText(list, 0, R.id.naghmaName));
            assertEquals("Naghma Two", rowText(list, 2, R.id.naghmaName));
            assertEquals("4 KB", rowText(list, 2, R.id.naghmaSize));
            assertEquals(View.GONE, list.binding.nativeAdContainerAd.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCachedListIsShownWithoutTheNetworkAndAnEmptyOneShowsNoData() throws Exception {
        offline();
        // A one-entry cache with the network off must show its row with no noData label and no
        // dialog.
        NaghmaStore.entries = new ArrayList<>(List.of(new NaghmaEntry()));
        NaghmaStore.entries.get(0).name = "Cached";
        NaghmaListActivity list = Robolectric.buildActivity(NaghmaListActivity.class).setup().get();
        assertEquals("Cached", rowText(list, 0, R.id.naghmaName));
        assertEquals(View.GONE, list.binding.noData.getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // An empty but non-null cache is expected to show the noData label instead of rows.
        NaghmaStore.entries = new ArrayList<>();
        list = Robolectric.buildActivity(NaghmaListActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.binding.noData.getVisibility());
    }

    @Test
    public void aMalformedAnswerKeepsThePreviousList() throws Exception {
        List<NaghmaEntry> previous = new ArrayList<>();
        NaghmaStore.entries = previous;
        NaghmaListActivity list = Robolectric.buildActivity(NaghmaListActivity.class).setup().get();
        // Feeds the callback an answer of an unexpected shape; assertSame checks that the very
        // same list object survives, not just an equal one.
        new NaghmaListCallback(list).onResponse(new JSONObject("{\"anthoms\":[{\"anthom_id\":1,\"anthom_name\":\"x\"}]}"));
        assertSame(previous, NaghmaStore.entries);
    }

    @Test
    public void offlineWithoutACacheExplainsInADialog() {
        // With no network and entries still null, the screen must show noData and a dialog titled
        // Internet Connection.
        offline();
        NaghmaListActivity list = Robolectric.buildActivity(NaghmaListActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.binding.noData.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Internet Connection", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // The positive button must close the dialog without finishing the list screen; idling the
        // looper lets the dismissal run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(list.isFinishing());
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes NaghmaStore.isOnline return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
