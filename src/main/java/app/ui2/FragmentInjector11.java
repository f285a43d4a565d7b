/*
 * Declares the single inject entry point for a GenrePlaylistListFragment.
 */
package app.ui2;

public interface FragmentInjector11 {
  void inject(GenrePlaylistListFragment fragment);
}
