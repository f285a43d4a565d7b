/*
 * Declares the single inject entry point for a FavoriteFragment.
 */
package app.ui2;

public interface FragmentInjector13 {
  void inject(FavoriteFragment fragment);
}
