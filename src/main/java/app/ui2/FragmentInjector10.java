/*
 * Declares the single inject entry point for a MoreContentsFragment.
 */
package app.ui2;

public interface FragmentInjector10 {
  void inject(MoreContentsFragment fragment);
}
