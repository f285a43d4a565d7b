package app.ui2;

/**
 * Inject contract for PlaybackHistoryVideoFragment, reached by casting the fragment component to this type (HiltComponentFragmentPlaybackHistoryVideo).
 */
public interface SortChangeInjector {
  void injectPlaybackHistory(PlaybackHistoryVideoFragment fragment);
}
