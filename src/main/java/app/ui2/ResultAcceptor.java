/*
 * Callback contract that takes an AddMusicMyPlaylistFragment as its argument.
 */
package app.ui2;

public interface ResultAcceptor {

    void accept(AddMusicMyPlaylistFragment fragment);
}
