package app.ui2;

/**
 * Inject contract for RankingPlaylistFragment, reached by casting the fragment component to this type (HiltComponentFragmentRankingPlaylist).
 */
public interface RankingPlaylistInjector {
  void injectRankingPlaylist(RankingPlaylistFragment fragment);
}
