/*
 * Declares the single inject entry point for a SearchResultTieupFragment.
 */
package app.ui2;

public interface FragmentInjector4 {
  void inject(SearchResultTieupFragment fragment);
}
