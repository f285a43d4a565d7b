/*
 * Callback contract with one method that is handed a SearchResultFragment instance.
 */
package app.ui2;

public interface SearchResultListener {
    void onSearchResult(SearchResultFragment searchResultFragment);
}
