/*
 * Declares injectAlbumDetailFragment, which receives an AlbumDetailFragment to fill its members.
 */
package app.ui2;

public interface AlbumDetailFragmentInjector {
    void injectAlbumDetailFragment(AlbumDetailFragment albumDetailFragment);
}
