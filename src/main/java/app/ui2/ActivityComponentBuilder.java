package app.ui2;

/**
 * Inject contract for PlaylistDetailFragment, reached by casting the fragment component to this type (InjectableFragmentE).
 */
public interface ActivityComponentBuilder {
  void inject(PlaylistDetailFragment fragment);
}
