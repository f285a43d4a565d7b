/*
 * Callback contract with one method that is handed an AlbumListFragment instance.
 */
package app.ui2;

public interface AlbumListListener {
    void onAlbumList(AlbumListFragment albumListFragment);
}
