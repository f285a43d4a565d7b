/*
 * Declares injectAlbumPagerChildFragment, which receives an AlbumPagerChildFragment to fill its
 * members.
 */
package app.ui2;

public interface AlbumPagerChildFragmentInjector {
    void injectAlbumPagerChildFragment(AlbumPagerChildFragment albumPagerChildFragment);
}
