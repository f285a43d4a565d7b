/*
 * Turns an incoming deep-link Uri into an ordered list of SchemeTransition steps.
 * createTransitionListFromUrlScheme reads the Uri host and picks the first enum constant whose
 * host string matches it exactly. It then hands the whole Uri to that constant's
 * createSchemeTransitionList, which parses its own query parameters. Most constants return one or
 * two steps, where a parent screen such as Home, Library or an artist or album detail comes before
 * the specific screen. A missing host, an unknown host, or a required id that is absent or not a
 * valid Long gives an empty list rather than an error.
 */
package jp.alvono.recmusic.model

import android.net.Uri
import android.text.TextUtils
import jp.alvono.recmusic.model.SchemeTransition.*
import jp.alvono.recmusic.model.SchemeTransition.AlbumDetail
import jp.alvono.recmusic.model.SchemeTransition.ArtistDetail
import jp.alvono.recmusic.model.SchemeTransition.Home
import jp.alvono.recmusic.model.SchemeTransition.MyPlaylistDetail
import jp.alvono.recmusic.model.SchemeTransition.PlaylistDetail

/**
 * Each constant pairs a host string with its own parsing of the Uri. Host values must stay
 * distinct, because lookup stops at the first match in declaration order.
 */
enum class Scheme(val host: String) {
    WEB_VIEW("link") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // Without a url query parameter there is nothing to open, so no transition is
            // produced; getQueryParameter hands back the decoded value.
            val url = uri.getQueryParameter("url") ?: return emptyList()
            return listOf(WebView(url))
        }
    },
    LOGIN("login") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Login)
        }
    },
    HOME("home") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Home)
        }
    },
    SEARCH("search") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Search)
        }
    },
    LIBRARY("library") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Library)
        }
    },
    PLAYLIST_DETAIL("playlist-detail") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // getQueryParameter returns the first "id" value, and toLongOrNull maps non-numeric or
            // empty text to null. So "?id=abc" gives an empty list, while "?id=5" continues with
            // 5.
            val playlistId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            // Every "identifier" value is collected in order. For example,
            // "?id=5&identifier=a&identifier=b" yields PlaylistDetail(5, [a, b]); with no
            // identifier the array is empty.
            val alsoEquivalentParams = uri.getQueryParameters("identifier") ?: emptyList()
            return listOf(
                PlaylistDetail(playlistId, alsoEquivalentParams.toTypedArray())
            )
        }
    },
    PLAYLIST_USER_DETAIL("playlist-user-detail") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // Both profileId and userPlaylistId must parse as Long. If either is missing or
            // malformed, no step is produced at all.
            val profileId = uri.getQueryParameter("profileId")?.toLongOrNull() ?: return emptyList()
            val playlistId =
                uri.getQueryParameter("userPlaylistId")?.toLongOrNull() ?: return emptyList()
            val alsoEquivalentParams = uri.getQueryParameters("identifier") ?: emptyList()
            return listOf(
                PlaylistUserDetail(
                    profileId,
                    playlistId,
                    alsoEquivalentParams.toTypedArray()
                )
            )
        }
    },
    ARTIST_DETAIL("artist-detail") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // Parses like the playlist detail: a numeric "id" is required, and all "identifier"
            // values are passed along.
            val artistId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            val alsoEquivalentParams = uri.getQueryParameters("identifier") ?: emptyList()
            return listOf(
                ArtistDetail(artistId, alsoEquivalentParams.toTypedArray())
            )
        }
    },
    ARTIST_DETAIL_ALL_MUSIC("artist-detail-all-music") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // Artist sub-list hosts push ArtistDetail first, so the sub-list opens on top of the
            // artist screen. For example, "?id=7" gives [ArtistDetail(7),
            // ArtistDetailAllMusic(7)]; identifier parameters are not read for these hosts.
            val artistId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            return listOf(
                ArtistDetail(artistId),
                ArtistDetailAllMusic(artistId)
            )
        }
    },
    ARTIST_DETAIL_ALL_ALBUM("artist-detail-all-album") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            val artistId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            return listOf(
                ArtistDetail(artistId),
                ArtistDetailAllAlbum(artistId)
            )
        }
    },
    ARTIST_DETAIL_ALL_VIDEO("artist-detail-all-video") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            val artistId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            return listOf(
                ArtistDetail(artistId),
                ArtistDetailAllVideo(artistId)
            )
        }
    },
    ARTIST_DETAIL_ALL_RELATED_PLAYLIST("artist-detail-all-related-playlist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            val artistId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            return listOf(
                ArtistDetail(artistId),
                ArtistDetailAllRelatedPlaylist(artistId)
            )
        }
    },
    ARTIST_DETAIL_ALL_RELATED_USER_PLAYLIST("artist-detail-all-related-user-playlist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            val artistId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            return listOf(
                ArtistDetail(artistId),
                ArtistDetailAllRelatedUserPlaylist(artistId)
            )
        }
    },
    ALBUM_DETAIL("album-detail") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // Same parsing as the artist and playlist detail hosts: a numeric "id" is required,
            // and "identifier" values are kept in order.
            val albumId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            val alsoEquivalentParams = uri.getQueryParameters("identifier") ?: emptyList()
            return listOf(
                AlbumDetail(albumId, alsoEquivalentParams.toTypedArray())
            )
        }
    },
    ALBUM_DETAIL_ALL_RELATED_PLAYLIST("album-detail-all-related-playlist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // Album sub-list hosts follow the artist pattern, with AlbumDetail pushed before the
            // list screen for the same albumId.
            val albumId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            return listOf(
                AlbumDetail(albumId),
                AlbumDetailAllRelatedPlaylist(albumId)
            )
        }
    },
    ALBUM_DETAIL_ALL_RELATED_USER_PLAYLIST("album-detail-all-related-user-playlist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            val albumId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            return listOf(
                AlbumDetail(albumId),
                AlbumDetailAllRelatedUserPlaylist(albumId)
            )
        }
    },
    RECOMMEND_PLAYLIST("recommend-playlist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // Home-tab sections take no parameters and always return Home followed by the section;
            // the ranking, pickup, theme, new release and towerrecords hosts below do the same.
            return listOf(
                Home,
                RecommendPlaylist
            )
        }
    },
    RECOMMEND_ALBUM("recommend-album") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(
                Home,
                RecommendAlbum
            )
        }
    },
    RECOMMEND_ARTIST_PLAYLIST("recommend-artistplaylist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(
                Home,
                RecommendArtistPlaylist
            )
        }
    },
    RANKING_MUSIC("ranking-music") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(
                Home,
                RankingMusic
            )
        }
    },
    RANKING_PLAYLIST("ranking-playlist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(
                Home,
                RankingPlaylist
            )
        }
    },
    RANKING_RANKING_VIDEO("ranking-video") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(
                Home,
                RankingVideo
            )

        }
    },
    PICKUP_VIDEO("pickup-video") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(
                Home,
                PickupVideo
            )

        }
    },
    THEME_PLAYLIST("theme-playlist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(
                Home,
                ThemePlaylist
            )

        }
    },
    NEW_RELEASE("new-release") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(
                Home,
                NewRelease
            )
        }
    },

    TOWERRECORDS("towerrecords") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Home, Towerrecords)
        }
    },
    FAVORITE_MUSIC("favorite-music") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // Library-tab lists put Library first, then the list screen; every favorite and
            // history host below follows this two-step shape.
            return listOf(Library, FavoriteMusic)
        }
    },
    FAVORITE_VIDEO("favorite-video") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Library, FavoriteVideo)
        }
    },
    FAVORITE_ALBUM("favorite-album") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Library, FavoriteAlbum)
        }
    },
    FAVORITE_ARTIST("favorite-artist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Library, FavoriteArtist)
        }
    },
    FAVORITE_PLAYLIST("favorite-playlist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Library, FavoritePlaylist)
        }
    },
    HISTORY_MUSIC("history-music") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Library, HistoryMusic)
        }
    },
    HISTORY_ALBUM("history-album") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Library, HistoryAlbum)
        }
    },
    HISTORY_PLAYLIST("history-playlist") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Library, HistoryPlaylist)
        }
    },
    HISTORY_VIDEO("history-video") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            return listOf(Library, HistoryVideo)
        }
    },
    MY_PLAYLIST_DETAIL("my-playlist-detail") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // Unlike the other detail hosts, this one reads only "id" and ignores any identifier
            // values.
            val playlistId = uri.getQueryParameter("id")?.toLongOrNull() ?: return emptyList()
            return listOf(MyPlaylistDetail(playlistId))
        }
    },

    IN_STORE_FULL_PLAY("in-store-full-play") {
        override fun createSchemeTransitionList(uri: Uri): List<SchemeTransition> {
            // All three ids are optional here, and a missing or non-numeric value simply becomes
            // null instead of ending the parse.
            val albumId = uri.getQueryParameter("albumId")?.toLongOrNull()
            val playListId = uri.getQueryParameter("playlistId")?.toLongOrNull()
            val artistId = uri.getQueryParameter("artistId")?.toLongOrNull()

            // This host always yields exactly three steps: Home, InStoreFullPlay, then one
            // destination chosen below.
            return listOf(
                Home,
                InStoreFullPlay,
                when {
                    // The order of the branches sets the priority: album over playlist over
                    // artist. For example, "?albumId=3&artistId=9" gives AlbumDetail(3), and with
                    // no usable id the third step is Home again.
                    albumId != null -> AlbumDetail(albumId)
                    playListId != null -> PlaylistDetail(playListId)
                    artistId != null -> ArtistDetail(artistId)
                    else -> Home
                }
            )
        }

    };

    /**
     * Receives the same Uri whose host selected this constant. Implementations return an empty
     * list when a required parameter is unusable.
     */
    abstract fun createSchemeTransitionList(uri: Uri): List<SchemeTransition>

    companion object {
        fun createTransitionListFromUrlScheme(
            uri: Uri?
        ): List<SchemeTransition> {
            // A null Uri, or one without a host, ends here with an empty list.
            val host = uri?.host ?: return emptyList()
            // TextUtils.equals compares content and is case-sensitive, so a host of "HOME" matches
            // no constant and gives an empty list.
            val scheme = values().firstOrNull { TextUtils.equals(host, it.host) }
                ?: return emptyList()
            return scheme.createSchemeTransitionList(uri)
        }
    }
}
