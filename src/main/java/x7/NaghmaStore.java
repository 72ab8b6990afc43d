/*
 * Keeps cross-screen state in static fields. That state lives as long as the process, and any
 * screen can read or overwrite it. The tests reset entries before each case so that one list does
 * not leak into the next.
 */
package x7;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import v7.NaghmaListListener;

import w7.Naghma;
import w7.NaghmaEntry;

import x6.PlaybackItem;

/**
 * What the screens hand on to each other: the fetched list, and what the players play.
 */
public final class NaghmaStore {
    /** The list server's entries once fetched; null until then. */
    public static List<NaghmaEntry> entries;
    public static Naghma currentNaghma;
    public static PlaybackItem currentItem;
    /** The list screen, which steps the players to the previous or next item. */
    public static NaghmaListListener activity;

    public static boolean isOnline(Context context) {
        // Reports offline when there is no active network or it is not connected; the tests force
        // offline by setting the active network to null.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
