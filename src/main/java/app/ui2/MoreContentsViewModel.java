package app.ui2;

/**
 * Inject contract for ArtistDetailFragment, reached by casting the fragment component to this type (HiltArtistDetailFragment).
 */
public interface MoreContentsViewModel {
  void inject(ArtistDetailFragment fragment);
}
