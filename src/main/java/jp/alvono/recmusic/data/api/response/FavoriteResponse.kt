package jp.alvono.recmusic.data.api.response

/**
 * Each response defaults its list to an empty array, so a missing list reads as no favorites
 * rather than null. Being arrays, these lists are compared by reference in the generated equals.
 */
class FavoriteResponse {
    /**
     * お気に入り楽曲取得のレスポンスデータ
     *
     */
    data class FavoriteMusicResponse(override val result: Long? = null,
                          override val message: String? = null,
                          val trackList: Array<Music.Cloud> = emptyArray()
    ) : HttpResponse

    /**
     * お気に入りアルバム取得のレスポンスデータ
     */
    data class FavoriteAlbumResponse(override val result: Long? = null,
                          override val message: String? = null,
                          val albumList: Array<ResponseDataAlbum.Common> = emptyArray()
    ) : HttpResponse

    /**
     * Favorite video list response; same result and message fields, list defaults empty.
     */
    data class FavoriteVideoResponse(override val result: Long? = null,
                          override val message: String? = null,
                          val videoList: Array<ResponseDataVideo.Common> = emptyArray()
    ) : HttpResponse

    data class FavoriteArtistResponse(override val result: Long? = null,
                          override val message: String? = null,
                          val artistList: Array<ResponseDataArtist.Common> = emptyArray()
    ) : HttpResponse

    /**
     * Playlist entries use the Favorite playlist type, not Common.
     */
    data class FavoritePlaylistResponse(override val result: Long? = null,
                          override val message: String? = null,
                          val playlistList: Array<ResponseDataPlaylist.Favorite> = emptyArray()
    ) : HttpResponse
}
