package app.ui2;

/**
 * Inject contract for MiniPlayerFragment, reached by casting the fragment component to this type (HiltComponentFragmentMiniPlayer).
 */
public interface MiniPlayerInjector {
  void injectMiniPlayer(MiniPlayerFragment fragment);
}
