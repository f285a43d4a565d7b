/*
 * Adds an emptiness check to SearchResult, and the JvmName annotation pins the Java class name to
 * SearchResultKt.
 */
@file:JvmName("SearchResultKt")

package jp.alvono.recmusic.model

/**
 * Returns true only when the history and all six item lists are empty; searchInputText and every
 * nextId are ignored, so typed text alone still counts as empty.
 */
fun SearchResult.isEmpty(): Boolean {
    return searchHistories.isEmpty() &&
            searchArtists.items.isEmpty() &&
            searchPlaylists.items.isEmpty() &&
            searchMusics.items.isEmpty() &&
            searchAlbums.items.isEmpty() &&
            searchVideos.items.isEmpty() &&
            searchTieups.items.isEmpty()
}
