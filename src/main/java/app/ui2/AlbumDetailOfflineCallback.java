/*
 * Callback that receives an AlbumDetailOfflineFragment through its single onResult method.
 */
package app.ui2;

public interface AlbumDetailOfflineCallback {
    void onResult(AlbumDetailOfflineFragment albumDetailOfflineFragment);
}
