package app.ui2;

/**
 * Inject contract for PlaylistEditFragment, reached by casting the fragment component to this type (HiltFragmentWithSession).
 */
public interface PlaylistEditInjector {
  void injectPlaylistEdit(PlaylistEditFragment fragment);
}
