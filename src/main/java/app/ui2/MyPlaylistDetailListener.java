/*
 * Callback contract with one method that is handed a MyPlaylistDetailFragment instance.
 */
package app.ui2;

public interface MyPlaylistDetailListener {
    void onMyPlaylistDetail(MyPlaylistDetailFragment myPlaylistDetailFragment);
}
