package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json

/**
 * アルバム関連のレスポンス
 */
class AlbumResponse {

    /**
     * おすすめアルバムリストレスポンス
     *
     * @property albumList アルバム一覧
     */
    data class RecommendAlbumListResponse(
        override val result: Long? = null,
        override val message: String? = null,
        @Json(name = "albumList")
        val albumList: Array<ResponseDataAlbum.Common> = emptyArray()
    ) : HttpResponse


    /**
     * アルバム詳細レスポンス
     *
     * @property albumId アルバムID
     * @property albumTitle アルバム名
     * @property artistId アーティストID
     * @property artistName アーティスト名
     * @property imageUrl 画像のURL
     * @property trackCount 当該アルバム内に含まれる楽曲の数
     * @property playTimeNormal 当該アルバム内の全長時間
     * @property playTimeHigh 当該アルバム内の全長時間(高音質)
     * @property dataSizeNormal データサイズ
     * @property dataSizeHigh データサイズ(高音質)
     * @property salesDate 発売日
     * @property isFavorite お気に入りか否か(true:お気に入り,false:お気に入りではない)
     * @property towerRecordsOnlineUrl タワーオンラインで販売されているアルバムのURL
     * @property discList ディスクリスト
     * @property artistList アーティストリスト
     */
    data class AlbumDetailResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val albumId: Long? = null,
        val albumTitle: String? = null,
        val artistId: Long? = null,
        val artistName: String? = null,
        val imageUrl: String? = null,
        val trackCount: Int? = null,
        val playTimeNormal: Long? = null,
        val playTimeHigh: Long? = null,
        val dataSizeNormal: Float? = null,
        val dataSizeHigh: Float? = null,
        val salesDate: String? = null,
        val isFavorite: Boolean? = null,
        val towerRecordsOnlineUrl: String? = null,
        @Json(name = "discList")
        val discList: Array<DiscList> = emptyArray(),
        @Json(name = "artistList")
        val artistList: Array<ResponseDataArtist.Common> = emptyArray(),
        @Json(name = "relatedPlaylist")
        val relatedPlaylistData: RelatedPlaylistData? = null,
        @Json(name = "relatedUserPlaylist")
        val relatedUserPlaylistData: RelatedUserPlaylistData? = null
    ) : HttpResponse

    /**
     * ディスクリスト
     *
     * @property discNo ディスク番号
     * @property count トラックリスト件数
     * @property trackList トラックリスト
     */
    data class DiscList(
        val discNo: Int? = null,
        val count: Int? = null,
        val trackList: Array<Music.Cloud> = emptyArray()
    )

    /**
     * 最新アルバム取得結果
     *
     * @property albumList アルバムリスト
     */
    data class NewReleaseAlbumListResponse(
        override val result: Long? = null,
        override val message: String? = null,
        @Json(name = "albumList")
        val albumList: Array<ResponseDataAlbum.Common> = emptyArray()
    ) : HttpResponse

    /**
     * アルバム関連プレイリストの結果
     *
     * @property albumId アルバムID
     * @property albumName アルバム名
     * @property artistId アーティストID
     * @property artistName アーティスト名
     * @property nextId 次ページ取得キー
     * @property count 件数
     * @property playlistList プレイリストリスト
     */
    data class AddAlbumRelatedPlaylistListResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val albumId: Long? = null,
        val albumName: String? = null,
        val artistId: Long? = null,
        val artistName: String? = null,
        val nextId: Long? = null,
        val count: Int? = null,
        val playlistList: Array<ResponseDataPlaylist.AlbumDetail> = emptyArray()
    ) : HttpResponse

    /**
     * ユーザープレイリストの結果
     *
     * @property albumId アルバムID
     * @property albumName アルバム名
     * @property artistId アーティストID
     * @property artistName アーティスト名
     * @property nextId 次ページ取得キー
     * @property count 件数
     * @property playlistList プレイリストリスト
     */
    data class AddAlbumRelatedUserPlaylistListResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val albumId: Long? = null,
        val albumName: String? = null,
        val artistId: Long? = null,
        val artistName: String? = null,
        val nextId: Long? = null,
        val count: Int? = null,
        val playlistList: Array<ResponseDataUserPlaylist.AlbumDetail> = emptyArray()
    ) : HttpResponse

    /**
     * Holds the first page of playlists nested under the "relatedPlaylist" key of
     * AlbumDetailResponse. It carries the same nextId, count and playlistList fields as
     * AddAlbumRelatedPlaylistListResponse, but without result or message, because it is part of
     * the album detail rather than a response of its own. nextId is the key for fetching the
     * following page. When playlistList is absent it defaults to an empty array, so callers can
     * iterate it without a null check. Because playlistList is an Array, the generated equals and
     * hashCode compare it by reference, not by its contents.
     */
    data class RelatedPlaylistData(
        val nextId: Long? = null,
        val count: Int? = null,
        val playlistList: Array<ResponseDataPlaylist.AlbumDetail> = emptyArray()
    )

    /**
     * Holds the user playlists nested under the "relatedUserPlaylist" key of AlbumDetailResponse,
     * with the same paging fields as AddAlbumRelatedUserPlaylistListResponse. Unlike
     * RelatedPlaylistData, playlistList has no default value, so every direct construction must
     * pass an array, even an empty one. The generated equals and hashCode compare playlistList by
     * array reference, so two instances with equal contents are still unequal.
     */
    data class RelatedUserPlaylistData(
        val nextId: Long? = null,
        val count: Int? = null,
        val playlistList: Array<ResponseDataUserPlaylist.AlbumDetail>
    )
}
