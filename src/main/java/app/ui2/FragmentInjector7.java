/*
 * Declares the single inject entry point for an OtherContractFragment.
 */
package app.ui2;

public interface FragmentInjector7 {
  void inject(OtherContractFragment fragment);
}
