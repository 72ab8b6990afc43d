/*
 * Declares how a player screen is told what to play.
 */
package v7;

import w7.Naghma;

import x6.PlaybackItem;

public interface PlaybackController {
    void playFromList(Naghma naghma, int index);

    void playFromStart(Naghma naghma, int index);

    void onStreamSelected(PlaybackItem item);
}
