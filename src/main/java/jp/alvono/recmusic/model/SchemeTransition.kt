/*
 * Each screen a scheme can open is one subclass of a sealed type, so a when over it can cover
 * every case. Screens with no parameter are singleton objects, and the rest carry the numeric ids
 * the screen loads. Subclasses holding an identifier array are plain classes, while the other
 * subclasses with parameters are data classes with generated equals, hashCode and toString.
 */
package jp.alvono.recmusic.model

import java.io.Serializable

/**
 * One screen to open, parsed from an app URL scheme (see Scheme). A scheme gives a list of them,
 * opened in order; the list is passed to fragments in their arguments, hence Serializable.
 * identifier holds the URL's "identifier" query values.
 */
sealed class SchemeTransition : Serializable {
    data class WebView(val url: String) : SchemeTransition()
    object Login : SchemeTransition()
    object Home : SchemeTransition()
    object Search : SchemeTransition()
    object Library : SchemeTransition()
    /**
     * A plain class, so equality is by reference even for the same ids; a URL without identifier
     * values gives an empty array rather than null.
     */
    class PlaylistDetail(val playlistId: Long, val identifier: Array<String> = emptyArray()) : SchemeTransition()
    /**
     * Needs both the owner's profile id and the playlist id, unlike PlaylistDetail.
     */
    class PlaylistUserDetail(val profileId: Long, val playlistId: Long, val identifier: Array<String> = emptyArray()) : SchemeTransition()
    class ArtistDetail(val artistId: Long, val identifier: Array<String> = emptyArray()) : SchemeTransition()
    /**
     * The artist's full lists take only the artist id and no identifier values.
     */
    data class ArtistDetailAllMusic(val artistId: Long) : SchemeTransition()
    data class ArtistDetailAllAlbum(val artistId: Long) : SchemeTransition()
    data class ArtistDetailAllVideo(val artistId: Long) : SchemeTransition()
    data class ArtistDetailAllRelatedPlaylist(val artistId: Long) : SchemeTransition()
    data class ArtistDetailAllRelatedUserPlaylist(val artistId: Long) : SchemeTransition()
    class AlbumDetail(val albumId: Long, val identifier: Array<String> = emptyArray()) : SchemeTransition()
    data class AlbumDetailAllRelatedPlaylist(val albumId: Long) : SchemeTransition()
    data class AlbumDetailAllRelatedUserPlaylist(val albumId: Long) : SchemeTransition()
    object RecommendPlaylist : SchemeTransition()
    object RecommendAlbum : SchemeTransition()
    object RecommendArtistPlaylist : SchemeTransition()
    object RankingMusic : SchemeTransition()
    object RankingPlaylist : SchemeTransition()
    object RankingVideo : SchemeTransition()
    object PickupVideo : SchemeTransition()
    object ThemePlaylist : SchemeTransition()
    object NewRelease : SchemeTransition()
    object Towerrecords : SchemeTransition()
    object FavoriteMusic : SchemeTransition()
    object FavoriteVideo : SchemeTransition()
    object FavoriteAlbum : SchemeTransition()
    object FavoriteArtist : SchemeTransition()
    object FavoritePlaylist : SchemeTransition()
    object HistoryMusic : SchemeTransition()
    object HistoryAlbum : SchemeTransition()
    object HistoryPlaylist : SchemeTransition()
    object HistoryVideo : SchemeTransition()
    data class MyPlaylistDetail(val myPlaylistId: Long) : SchemeTransition()
    object InStoreFullPlay : SchemeTransition()
}
