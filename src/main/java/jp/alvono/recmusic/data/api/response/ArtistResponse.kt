/*
 * Describes the JSON bodies of the artist API, read through Moshi. The artist detail response
 * holds nested section blocks for new releases, playlists, tracks, albums, videos, related artists
 * and related playlists. The separate page responses return more entries for a single section.
 * Every top-level response carries result and message through HttpResponse. Section blocks pair an
 * entry array with a count, and some also carry a nextId.
 */
package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json

/**
 * The outer class only groups the nested types and has no state of its own.
 */
class ArtistResponse {
    data class ArtistDetailResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val artistId: Long? = null,
        val artistName: String? = null,
        val imageUrl: String? = null,
        val isFavorite: Boolean? = null,
        val profile: String? = null,
        @Json(name = "newRelease") val newReleasesData: NewReleaseData? = null,
        @Json(name = "artistPlaylist") val playlistData: ArtistPlaylist? = null,
        @Json(name = "track") val trackData: TrackData? = null,
        @Json(name = "album") val albumData: AlbumData? = null,
        @Json(name = "video") val videoData: VideoData? = null,
        @Json(name = "relatedArtist") val artistData: ArtistData? = null,
        @Json(name = "relatedPlaylist") val relatedPlaylistData: RelatedPlaylistData? = null,
        @Json(name = "relatedUserPlaylist") val relatedUserPlaylistData: RelatedUserPlaylistData? = null
    ) : HttpResponse

    /**
     * nextId defaults to -1 rather than null as in the other page responses, so a body without
     * nextId reads as -1 here.
     */
    data class AddArtistMusicListResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val artistId: Long? = null,
        val artistName: String? = null,
        val nextId: Long? = -1,
        val count: Int? = null,
        val trackList: Array<Music.Cloud> = arrayOf()
    ) : HttpResponse

    /**
     * Pairs the same album element type as AlbumData with the artist's id and name.
     */
    data class AddArtistAlbumListResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val artistId: Long? = null,
        val artistName: String? = null,
        val nextId: Long? = null,
        val count: Int? = null,
        val albumList: Array<ResponseDataAlbum.ArtistDetail> = arrayOf()
    ) : HttpResponse

    /**
     * Unlike the other list responses, it has no artistId, artistName or nextId, only a count and
     * the videos.
     */
    data class ArtistVideoListResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val count: Int? = null,
        val videoList: Array<ResponseDataVideo.ArtistDetail> = arrayOf()
    ) : HttpResponse

    data class AddArtistRelatedPlaylistListResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val artistId: Long? = null,
        val artistName: String? = null,
        val nextId: Long? = null,
        val count: Int? = null,
        val playlistList: Array<ResponseDataPlaylist.ArtistDetail> = arrayOf()
    ) : HttpResponse

    data class AddArtistRelatedUserPlaylistListResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val artistId: Long? = null,
        val artistName: String? = null,
        val nextId: Long? = null,
        val count: Int? = null,
        val playlistList: Array<ResponseDataUserPlaylist.ArtistDetail> = arrayOf()
    ) : HttpResponse

    /**
     * Because these are data classes, the generated equals and hashCode compare Array properties
     * by identity, not by contents.
     */
    data class ArtistPlaylist(
        val count: Int? = null,
        val playlistList: Array<ResponseDataPlaylist.ArtistDetail> = arrayOf()
    )

    data class TrackData(
        val count: Int? = null,
        val nextId: Long? = null,
        val trackList: Array<Music.Cloud> = arrayOf()
    )

    data class AlbumData(
        val count: Int? = null,
        val nextId: Long? = null,
        val albumList: Array<ResponseDataAlbum.ArtistDetail> = arrayOf()
    )

    /**
     * Holds only the album array, with no count or nextId.
     */
    data class NewReleaseData(
        val albumList: Array<ResponseDataAlbum.ArtistDetail> = arrayOf()
    )

    /**
     * Uses ResponseDataArtist.Common entries rather than an ArtistDetail variant.
     */
    data class ArtistData(
        val count: Int? = null,
        val artistList: Array<ResponseDataArtist.Common> = arrayOf()
    )

    data class VideoData(
        val count: Int? = null,
        val nextId: Long? = null,
        val videoList: Array<ResponseDataVideo.ArtistDetail> = arrayOf()
    )

    data class RelatedPlaylistData(
        val nextId: Long? = null,
        val count: Int? = null,
        val playlistList: Array<ResponseDataPlaylist.ArtistDetail> = arrayOf(),
    )

    /**
     * playlistList has no default, unlike every other array here, so the "relatedUserPlaylist"
     * object must include it for decoding to succeed.
     */
    data class RelatedUserPlaylistData(
        val nextId: Long? = null,
        val count: Int? = null,
        val playlistList: Array<ResponseDataUserPlaylist.ArtistDetail>,
    )
}
