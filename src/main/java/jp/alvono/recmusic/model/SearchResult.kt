/*
 * Bundles the input text, history entries and six result groups; no field has a default, but each
 * group can be built empty with its no-argument constructor.
 */
package jp.alvono.recmusic.model

data class SearchResult(
    val searchInputText: String,
    val searchHistories: List<SearchItemHistory>,
    val searchArtists: SearchArtists,
    val searchPlaylists: SearchPlaylists,
    val searchMusics: SearchMusics,
    val searchAlbums: SearchAlbums,
    val searchVideos: SearchVideos,
    val searchTieups: SearchTieups,
)
