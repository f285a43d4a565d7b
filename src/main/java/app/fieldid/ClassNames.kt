/*
 * Captures the simple class names of UI fragment classes as strings, read once when the object is
 * first accessed, so other code can match screens by name and FieldIdBuilder can key its tag table
 * by them. Aliased imports do not change these values: historySimpleName is "HistoryHost" and
 * searchResultSimpleName is "AllTabFragment", not the alias names.
 */
package app.fieldid

import app.ui2.AlbumDetailFragment
import app.ui2.AlbumListFragment
import app.ui2.AlbumPagerChildFragment
import app.ui2.ArtistDetailFragment
import app.ui2.HomeFragment
import app.ui2.PagerChildMusicFragment
import app.ui2.PagerChildPlaylistFragment
import app.ui2.PagerChildVideoFragment
import app.ui2.HistoryHost as PlaybackHistoryMusicFragment
import app.ui2.PlaylistDetailFragment
import app.ui2.PlaylistListFragment
import app.ui2.MoreContentsFragment
import app.ui2.RankingPlaylistFragment
import app.ui2.AllTabFragment as SearchResultAllFragment
import app.ui2.SearchResultContentsFragment
import app.ui2.VideoListFragment

object ClassNames {
    // Detail pages
    val playbackSimpleName: String = AlbumDetailFragment::class.java.simpleName
    /**
     * Simple name of ArtistDetailFragment; FieldIdBuilder maps it to "detail_artist".
     */
    val browseSimpleName: String = ArtistDetailFragment::class.java.simpleName

    // Home
    val homeSimpleName: String = HomeFragment::class.java.simpleName
    val homeSectionSimpleName: String = AlbumListFragment::class.java.simpleName

    // History
    val historySimpleName: String = PlaybackHistoryMusicFragment::class.java.simpleName
    val historyAlbumSimpleName: String = AlbumPagerChildFragment::class.java.simpleName
    val historyPlaylistSimpleName: String = PagerChildPlaylistFragment::class.java.simpleName

    // Ranking
    val rankingSimpleName: String = PagerChildMusicFragment::class.java.simpleName
    val rankingPlaylistSimpleName: String = RankingPlaylistFragment::class.java.simpleName
    val rankingVideoSimpleName: String = PagerChildVideoFragment::class.java.simpleName

    // List/MoreContent
    val homeVideoSimpleName: String = VideoListFragment::class.java.simpleName
    /**
     * Read from PlaylistListFragment; FieldIdBuilder maps it to plain "home", not a more specific
     * tag.
     */
    val homeMoreSimpleName: String = PlaylistListFragment::class.java.simpleName
    val moreSimpleName: String = MoreContentsFragment::class.java.simpleName

    // Detail
    val detailPlaylistSimpleName: String = PlaylistDetailFragment::class.java.simpleName

    // Search
    val searchResultSimpleName: String = SearchResultAllFragment::class.java.simpleName
    val searchResultMoreSimpleName: String = SearchResultContentsFragment::class.java.simpleName

    /**
     * Nine names drawn from the home, ranking, list and search groups; the history, detail and
     * more-contents names are not included.
     */
    val HOME_SECTION_NAMES: List<String> = listOf(
        homeSimpleName,
        homeSectionSimpleName,
        rankingSimpleName,
        rankingPlaylistSimpleName,
        rankingVideoSimpleName,
        homeMoreSimpleName,
        homeVideoSimpleName,
        searchResultSimpleName,
        searchResultMoreSimpleName,
    )
}
