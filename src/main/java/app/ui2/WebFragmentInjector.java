package app.ui2;

/**
 * Inject contract for WebFragment, reached by casting the fragment component to this type (HiltWebFragmentBase).
 */
public interface WebFragmentInjector {
  void onResult(WebFragment fragment);
}
