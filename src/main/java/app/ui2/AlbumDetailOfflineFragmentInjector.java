package app.ui2;

/**
 * Inject contract for AlbumDetailOfflineFragment, reached by casting the fragment component to this type (HiltFragmentHostFive).
 */
public interface AlbumDetailOfflineFragmentInjector {
  void injectAlbumDetailOfflineFragment(AlbumDetailOfflineFragment fragment);
}
