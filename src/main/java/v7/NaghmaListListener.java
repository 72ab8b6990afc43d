/*
 * Declares what the list screen offers: opening a download or a stream for the adapter, and
 * stepping a player back or forward by index.
 */
package v7;

import w7.Naghma;

import x6.PlaybackItem;

public interface NaghmaListListener {
    void onNaghmaClicked(Naghma naghma, int position);

    void playPreviousItem(int index, PlaybackController activity);

    void playNextItem(int index, PlaybackController activity);

    void playNextAt(int index, PlaybackController activity);

    void playPreviousAt(int index, PlaybackController activity);

    void openStream(PlaybackItem item);
}
