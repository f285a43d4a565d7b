package app.ui2;

/**
 * Inject contract for SearchResultFragment (the playlist tab of the search results), reached by
 * casting the fragment component to this type (HiltSearchResultFragment).
 */
public interface SearchResultPlaylistTabInjector {
  void injectSearchResultFragment(SearchResultFragment fragment);
}
