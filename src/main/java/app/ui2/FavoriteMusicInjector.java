package app.ui2;

/**
 * Inject contract for FavoriteMusicFragment, reached by casting the fragment component to this type (HiltFragmentWithFavoriteMusic).
 */
public interface FavoriteMusicInjector {
  void injectFavoriteMusic(FavoriteMusicFragment fragment);
}
