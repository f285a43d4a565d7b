/*
 * HiltFragmentBase2 casts its component to this to inject TermsFragment.
 */
package app.ui2;

public interface FragmentInjector5 {
  void inject(TermsFragment fragment);
}
