/*
 * Holds what is known about one artist: the artist itself, its own favorite flag, and for each
 * related collection a list of items, mostly paired with a total count and, for some, a next id.
 * The artists list has a count but no next id, and newReleases has neither. Both companion
 * factories give zero counts, empty lists and -1 for every next id, so the collections are filled
 * in some other way.
 */
package jp.alvono.recmusic.model

import java.io.Serializable

/**
 * アーティストの構成情報
 */
data class ArtistDetail(
    val itemArtist: ItemArtist.Cloud,
    var isFavorite: Boolean,
    val playlistsCount: Int,
    val playlists: List<ItemPlaylist.Playlist>,
    val musicsCount: Int,
    val musicsNextId: Long,
    val musics: List<ItemMusic.Cloud>,
    val albumsCount: Int,
    val albumsNextId: Long,
    val albums: List<ItemAlbum.Cloud>,
    val videosCount: Int,
    val videosNextId: Long,
    val videos: List<ItemVideo.Cloud>,
    val artistsCount: Int,
    val artists: List<ItemArtist.Cloud>,
    val newReleases: List<ItemAlbum.Cloud>,
    val relatedPlaylistsCount: Int,
    val relatedPlaylistsNextId: Long,
    val relatedPlaylists: List<ItemPlaylist.Playlist>,
    val relatedUserPlaylistsCount: Int,
    val relatedUserPlaylistsNextId: Long,
    val relatedUserPlaylists: List<ItemPlaylist.User>,
) : Serializable {
    companion object {
        /**
         * Shared placeholder built on ItemArtist.Cloud.EMPTY with favorite false. Because
         * isFavorite is a var, any change to it through this instance is seen by every user of
         * EMPTY.
         */
        val EMPTY = ArtistDetail(
            itemArtist = ItemArtist.Cloud.EMPTY,
            isFavorite = false,
            playlistsCount = 0,
            playlists = emptyList(),
            musicsCount = 0,
            musicsNextId = -1,
            musics = emptyList(),
            albumsCount = 0,
            albumsNextId = -1,
            albums = emptyList(),
            videosCount = 0,
            videosNextId = -1,
            videos = emptyList(),
            artistsCount = 0,
            artists = emptyList(),
            newReleases = emptyList(),
            relatedPlaylistsCount = 0,
            relatedPlaylistsNextId = -1,
            relatedPlaylists = emptyList(),
            relatedUserPlaylistsCount = 0,
            relatedUserPlaylistsNextId = -1,
            relatedUserPlaylists = emptyList(),
        )

        /**
         * Wraps an already loaded artist with no collection data, like EMPTY except for the artist
         * and its favorite flag. isFavorite is copied once here as a Boolean value, so toggling it
         * later on the result leaves itemArtist.isFavorite unchanged.
         */
        fun convertArtistDetail(itemArtist: ItemArtist.Cloud): ArtistDetail =
            ArtistDetail(
                itemArtist = itemArtist,
                isFavorite = itemArtist.isFavorite,
                playlistsCount = 0,
                playlists = emptyList(),
                musicsCount = 0,
                musicsNextId = -1,
                musics = emptyList(),
                albumsCount = 0,
                albumsNextId = -1,
                albums = emptyList(),
                videosCount = 0,
                videosNextId = -1,
                videos = emptyList(),
                artistsCount = 0,
                artists = emptyList(),
                newReleases = emptyList(),
                relatedPlaylistsCount = 0,
                relatedPlaylistsNextId = -1,
                relatedPlaylists = emptyList(),
                relatedUserPlaylistsCount = 0,
                relatedUserPlaylistsNextId = -1,
                relatedUserPlaylists = emptyList(),
            )
    }
}
