/*
 * Declares the single inject entry point for an OtherApplicationFragment.
 */
package app.ui2;

public interface FragmentInjector6 {
  void inject(OtherApplicationFragment fragment);
}
