/*
 * Entry point that HiltDialogHostBase casts its component to before injecting a
 * SearchResultFragment2.
 */
package app.ui2;

public interface SearchResultFragment2Injector {
    void injectSearchResultFragment2(SearchResultFragment2 searchResultFragment2);
}
