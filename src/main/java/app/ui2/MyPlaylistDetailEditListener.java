/*
 * Callback contract with one method that is handed a MyPlaylistDetailEditFragment instance.
 */
package app.ui2;

public interface MyPlaylistDetailEditListener {
    void onMyPlaylistDetailEdit(MyPlaylistDetailEditFragment myPlaylistDetailEditFragment);
}
