/*
 * Declares the single inject entry point for a SearchResultFragment3.
 */
package app.ui2;

public interface FragmentInjector32 {
  void inject(SearchResultFragment3 fragment);
}
