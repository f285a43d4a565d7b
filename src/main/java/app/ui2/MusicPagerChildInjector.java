package app.ui2;

/**
 * Inject contract for MusicPagerChildFragment, reached by casting the fragment component to this type (BaseHiltFragmentH).
 */
public interface MusicPagerChildInjector {
  void addMusicPagerChild(MusicPagerChildFragment fragment);
}
