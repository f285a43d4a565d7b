package app.ui2;

/**
 * Inject contract for FavoriteVideoFragment, reached by casting the fragment component to this type (BaseHiltFragmentE).
 */
public interface FavoriteVideoFragmentInjector {
  void inject(FavoriteVideoFragment fragment);
}
