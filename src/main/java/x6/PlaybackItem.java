/*
 * Plain holder that NaghmaAdapter fills when a row without a download is clicked.
 */
package x6;

/**
 * The entry the stream screen plays, with its position in NaghmaStore.entries.
 */
public final class PlaybackItem {
    public String name;
    public String url;
    public int position;
}
