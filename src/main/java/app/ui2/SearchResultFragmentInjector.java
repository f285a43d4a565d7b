package app.ui2;

/**
 * Inject contract for SearchResultFragment3, reached by casting the fragment component to this type (BaseHiltFragmentG).
 */
public interface SearchResultFragmentInjector {
  void inject(SearchResultFragment3 fragment);
}
