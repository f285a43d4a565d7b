package app.ui2;

/**
 * Inject contract for FavoriteAlbumFragment, reached by casting the fragment component to this type (HiltFragment2).
 */
public interface FavoriteAlbumInjector {
  void inject(FavoriteAlbumFragment fragment);
}
