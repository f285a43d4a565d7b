package app.ui2;

/**
 * Inject contract for PagerChildPlaylistFragment, reached by casting the fragment component to this type (HiltPagerChildPlaylistFragment).
 */
public interface PagerChildPlaylistInjector {
  void inject(PagerChildPlaylistFragment fragment);
}
