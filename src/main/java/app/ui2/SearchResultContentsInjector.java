package app.ui2;

/**
 * Inject contract for SearchResultContentsFragment, reached by casting the fragment component to this type (BaseHiltFragmentC).
 */
public interface SearchResultContentsInjector {
  void inject(SearchResultContentsFragment fragment);
}
