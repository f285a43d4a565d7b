package app.ui2;

/**
 * Inject contract for PlaybackHistoryVideoFragment2, reached by casting the fragment component to this type (HiltPlaybackHistoryVideoFragmentBase).
 */
public interface PlaybackHistoryVideoFragmentInjector {
  void injectPlaybackHistoryVideoFragment(PlaybackHistoryVideoFragment2 fragment);
}
