/*
 * Declares the single inject entry point for an InStorePlayUsingFragment.
 */
package app.ui2;

public interface FragmentInjector1 {
  void inject(InStorePlayUsingFragment fragment);
}
