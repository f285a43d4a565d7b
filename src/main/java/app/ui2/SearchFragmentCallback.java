package app.ui2;

/**
 * Inject contract for SearchFragment, reached by casting the fragment component to this type (HiltSearchFragment).
 */
public interface SearchFragmentCallback {
  void onSearchFragmentEvent(SearchFragment fragment);
}
