/*
 * Translates screen keys into snake_case screen names through one read-only lookup table built
 * when the object is first used. Most keys are ScreenKeys constants, grouped into search results,
 * detail pages and library screens. Two keys are literals: "home_more_ranking_video" and
 * "CustomPlaylist". Callers read screenNames directly, and a missing key gives null from get, so
 * each caller chooses its own fallback.
 */
package app.fieldid

/**
 * Maps ScreenKeys constants to display values.
 */
object ScreenNameMap {

    /**
     * detailArtistAlbum and detailArtistAlbumAlt both resolve to "detail_artist_album", so two
     * keys report the same screen. mapOf keeps one entry per key. If two listed keys are equal
     * strings, the later pair's value replaces the earlier one, while the entry stays at its first
     * position in iteration order. Adding a screen means adding a pair here; a key absent from
     * this table yields no name rather than a derived one.
     */
    val screenNames: Map<String, String> = mapOf(
        // Search Result
        ScreenKeys.searchResultMusic to "search_result_music",
        ScreenKeys.searchResultVideo to "search_result_video",
        ScreenKeys.searchResultAlbum to "search_result_album",
        ScreenKeys.searchResultPlaylist to "search_result_playlist",
        ScreenKeys.searchResultTieup to "search_result_tieup",
        // Search Result: More
        ScreenKeys.searchResultMoreMusic to "search_result_more_music",
        ScreenKeys.searchResultMoreVideo to "search_result_more_video",
        ScreenKeys.searchResultMoreAlbum to "search_result_more_album",
        ScreenKeys.searchResultMorePlaylist to "search_result_more_playlist",
        ScreenKeys.searchResultMoreTieup to "search_result_more_tieup",
        // Playlist Detail
        ScreenKeys.detailPlaylist to "detail_playlist",
        ScreenKeys.detailPlaylistFromRelatedPlaylist to "detail_playlist_from_related_playlist",
        // Album Detail
        ScreenKeys.detailAlbum to "detail_album",
        ScreenKeys.detailAlbumRelatedPlaylist to "detail_album_related_playlist",
        ScreenKeys.detailAlbumMoreRelatedPlaylist to "detail_album_more_related_playlist",
        // Artist Detail
        ScreenKeys.detailArtistNewRelease to "detail_artist_new_release",
        ScreenKeys.detailArtistMusic to "detail_artist_music",
        ScreenKeys.detailArtistAlbum to "detail_artist_album",
        ScreenKeys.detailArtistVideo to "detail_artist_video",
        ScreenKeys.detailArtistArtistPlaylist to "detail_artist_artist_playlist",
        ScreenKeys.detailArtistRelatedPlaylist to "detail_artist_related_playlist",
        ScreenKeys.detailArtistAlbumAlt to "detail_artist_album",
        ScreenKeys.detailArtistMoreMusic to "detail_artist_more_music",
        ScreenKeys.detailArtistMoreAlbum to "detail_artist_more_album",
        ScreenKeys.detailArtistMoreVideo to "detail_artist_more_video",
        ScreenKeys.detailArtistMoreRelatedPlaylist to "detail_artist_more_related_playlist",
        // Ranking
        "home_more_ranking_video" to "home_more_ranking_video",
        // Library/My Playlist
        ScreenKeys.libraryMyPlaylistDetail to "library_my_playlist_detail",
        // Library
        ScreenKeys.libraryFavoriteMusic to "library_favorite_music",
        ScreenKeys.libraryFavoriteAlbum to "library_favorite_album",
        ScreenKeys.libraryFavoriteVideo to "library_favorite_video",
        ScreenKeys.libraryFavoritePlaylist to "library_favorite_playlist",
        ScreenKeys.libraryOfflineMusic to "library_offline_music",
        ScreenKeys.libraryOfflineVideo to "library_offline_video",
        ScreenKeys.libraryOfflineAlbum to "library_offline_album",
        ScreenKeys.libraryOfflineArtistDetailMusic to "library_offline_artist_detail_music",
        ScreenKeys.libraryOfflineArtistDetailVideo to "library_offline_artist_detail_video",
        ScreenKeys.libraryOfflineArtistDetailAlbum to "library_offline_artist_detail_album",
        ScreenKeys.libraryOfflineAlbumDetail to "library_offline_album_detail",
        ScreenKeys.libraryHistoryMusic to "library_history_music",
        ScreenKeys.libraryHistoryVideo to "library_history_video",
        "CustomPlaylist" to "custom_playlist",
        ScreenKeys.orderHistoryList to "order_history_list",
    )
}
