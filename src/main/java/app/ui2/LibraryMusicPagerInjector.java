package app.ui2;

/**
 * Inject contract for LibraryMusicPagerFragment, reached by casting its fragment component to this
 * type (LibraryMusicPagerFragment.onAttach).
 */
public interface LibraryMusicPagerInjector {
  void injectLibraryMusicPagerFragment(LibraryMusicPagerFragment fragment);
}
