package app.ui2;

/**
 * Inject contract for ArtistMusicVideoFragment, reached by casting the fragment component to this type (HiltFragmentBaseC).
 */
public interface VideoPagerChildFragmentInjector {
  void injectVideoPagerChildFragment(ArtistMusicVideoFragment fragment);
}
