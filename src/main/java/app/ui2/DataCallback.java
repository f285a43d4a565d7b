/*
 * Single-method callback that receives a FavoritePlaylistFragment through onDataLoaded.
 */
package app.ui2;

public interface DataCallback {
    void onDataLoaded(FavoritePlaylistFragment fragment);
}
