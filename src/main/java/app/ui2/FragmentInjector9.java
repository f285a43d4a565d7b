/*
 * HiltFragmentBase7 casts its component to this to inject PlaylistListFragment.
 */
package app.ui2;

public interface FragmentInjector9 {
  void inject(PlaylistListFragment fragment);
}
