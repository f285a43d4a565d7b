package app.ui2;

/**
 * Inject contract for ArtistPagerChildFragment, reached by casting the fragment component to this type (BaseHiltFragmentI).
 */
public interface ArtistPagerChildInjector {
  void addArtistPagerChild(ArtistPagerChildFragment fragment);
}
