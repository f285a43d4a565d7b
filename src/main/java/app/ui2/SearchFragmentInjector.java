/*
 * Declares injectSearchFragment, which receives a SearchFragment to fill its members.
 */
package app.ui2;

public interface SearchFragmentInjector {
    void injectSearchFragment(SearchFragment searchFragment);
}
