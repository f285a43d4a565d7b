/*
 * Declares the single inject entry point for a FavoriteAlbumFragment.
 */
package app.ui2;

public interface FragmentInjector8 {
  void inject(FavoriteAlbumFragment fragment);
}
