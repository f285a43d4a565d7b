/*
 * Turns a sequence of screen tags into one underscore-joined field ID. Tags are looked up in
 * tagNames, whose keys mix literal words with fragment simple names from ClassNames, and each kept
 * tag is replaced by its mapped value. buildFieldId filters, maps and joins the tags, then logs
 * the result with a "FAFieldId:" prefix before returning it.
 */
package app.fieldid

import logging.Logger

/**
 * Builds underscore-separated field ID strings from screen tag components.
 */
object FieldIdBuilder {

    /**
     * Several keys share a value: both home fragment names and homeMoreSimpleName give "home".
     * Different inputs can therefore yield identical IDs.
     */
    val tagNames: Map<String, String> = mapOf(
        "Album" to "album",
        ClassNames.playbackSimpleName to "detail_album",
        "Artist" to "artist",
        ClassNames.browseSimpleName to "detail_artist",
        "DetailAlbum" to "detail_album",
        "FavoriteAlbum" to "favorite_album",
        "FavoriteArtist" to "favorite_artist",
        "FavoriteMusic" to "favorite_music",
        "FavoritePlaylist" to "favorite_playlist",
        "History" to "history",
        ClassNames.homeSimpleName to "home",
        ClassNames.homeSectionSimpleName to "home",
        ClassNames.historySimpleName to "history_music",
        ClassNames.historyAlbumSimpleName to "history_album",
        ClassNames.historyPlaylistSimpleName to "history_playlist",
        ClassNames.rankingSimpleName to "more_ranking_music",
        ClassNames.rankingPlaylistSimpleName to "more_ranking_playlist",
        ClassNames.rankingVideoSimpleName to "more_ranking_video",
        ClassNames.homeVideoSimpleName to "home_more_video",
        ClassNames.homeMoreSimpleName to "home",
        "More" to "more",
        ClassNames.moreSimpleName to "more",
        "Music" to "music",
        "NewReleaseAlbum" to "new_release_album",
        "Playlist" to "playlist",
        ClassNames.detailPlaylistSimpleName to "detail_playlist",
        "Ranking" to "ranking_music",
        "Recommend" to "recommend",
        "RecommendAlbum" to "recommend_album",
        "RecommendArtist" to "recommend_artist_playlist",
        "RelatedPlaylist" to "related_playlist",
        "AlbumRelatedUserPlaylist" to "related_user_playlist",
        ClassNames.searchResultSimpleName to "search_result",
        ClassNames.searchResultMoreSimpleName to "search_result_more",
        "Slot" to "slot",
        "SlotAlbum" to "slot_album",
        "SlotPlayList" to "slot_playlist",
        "Theme" to "theme_playlist",
        "Tieup" to "tieup",
        "TowerrecordsMusic" to "towerrecords_playlist",
        "Video" to "video",
        "From" to "from",
        "Banner" to "banner",
        "Topic" to "topic",
        "Car" to "car",
        "MyPlaylist" to "my_playlist",
        "CarRanking" to "ranking",
        "CarFavorite" to "favorite",
        "NewRelease" to "new_release",
        "Offline" to "offline",
    )

    /**
     * Build a field ID from screen tag components.
     */
    fun buildFieldId(vararg targetTags: String): String {
        // Filter out empty strings
        val flatList = mutableListOf<String>()
        // Mapped values themselves contain underscores, so the output cannot be split back into
        // tags: "Theme" alone gives "theme_playlist".
        for (tag in targetTags) {
            // Unknown and empty tags are dropped silently, while order and repeats are kept:
            // ("Recommend", "X", "Album") gives "recommend_album", and ("Album", "Album") gives
            // "album_album".
            if (tag.isNotEmpty() && tag in tagNames) {
                flatList.add(tag)
            }
        }

        // Map each to its field name, join with underscores
        val fieldId = flatList.joinToString("_") { tagNames[it] ?: "" }
        // Logs on every call, including when no tag matched and the result is an empty string.
        Logger.crashLogger.log("FAFieldId:$fieldId")
        return fieldId
    }
}
