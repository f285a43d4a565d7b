package app.ui2;

/**
 * Inject contract for AlbumListFragment, reached by casting the fragment component to this type (HiltFragmentBaseE).
 */
public interface AlbumListFragmentInjector {
  void injectAlbumListFragment(AlbumListFragment fragment);
}
