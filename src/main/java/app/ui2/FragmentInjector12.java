/*
 * Declares the single inject entry point for a ChildMusicFragment.
 */
package app.ui2;

public interface FragmentInjector12 {
  void inject(ChildMusicFragment fragment);
}
