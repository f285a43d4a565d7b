/*
 * Defines the JSON shapes for album endpoints and the extension functions that turn them into app
 * model objects. Moshi fills the response classes, where every scalar is nullable and most arrays
 * default to empty, so a missing key never fails parsing. The mappers below replace each null with
 * a fixed fallback: -1 for ids and counts, 0 for times and sizes, an empty string for text and
 * false for flags. The album detail mapper also pairs each track with its downloaded record by
 * trackId.
 */
package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json
import app.db.entity.DownloadedMusicEntity
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MoreContents
import jp.alvono.recmusic.model.Profile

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
     * First page of related playlists, nested in the detail response under "relatedPlaylist". When
     * this object is absent, toAlbumMusicList uses 0 for both nextId and count and an empty list.
     */
    data class RelatedPlaylistData(
        val nextId: Long? = null,
        val count: Int? = null,
        val playlistList: Array<ResponseDataPlaylist.AlbumDetail> = emptyArray()
    )

    /**
     * First page of related user playlists, nested under "relatedUserPlaylist". Unlike the other
     * arrays in this file, playlistList has no default value, so any code that builds this class
     * directly must pass it.
     */
    data class RelatedUserPlaylistData(
        val nextId: Long? = null,
        val count: Int? = null,
        val playlistList: Array<ResponseDataUserPlaylist.AlbumDetail>
    )
}

/**
 * Builds AlbumDetail.Cloud from the detail response. trackCount and isFavorite are copied to both
 * the detail and its ItemAlbum. Each disc becomes one map entry keyed by discNo, or 1 when discNo
 * is missing. Because toMap keeps the last value for a repeated key, two discs that both lack
 * discNo end up as one entry, key 1, holding only the second disc's tracks. For each track, find
 * scans downloadedCloudMusicList and returns the first entry whose trackId matches, or null. The
 * cost is therefore tracks times downloads. With 12 tracks and 50 downloads, that is up to 600
 * comparisons.
 */
internal fun AlbumResponse.AlbumDetailResponse.toAlbumMusicList(downloadedCloudMusicList: List<DownloadedMusicEntity>) =
    AlbumDetail.Cloud(
        trackCount = this.trackCount ?: -1,
        playTimeNormal = this.playTimeNormal ?: 0,
        playTimeHigh = this.playTimeHigh ?: 0,
        dataSizeNormal = this.dataSizeNormal ?: 0F,
        dataSizeHigh = this.dataSizeHigh ?: 0F,
        isFavorite = this.isFavorite?:false,
        towerRecordsOnlineUrl = this.towerRecordsOnlineUrl ?: "",
        itemAlbum = ItemAlbum.Cloud(
            albumId = this.albumId ?: -1,
            albumTitle = this.albumTitle ?: "",
            artistId = this.artistId ?: -1,
            artistName = this.artistName ?: "",
            imageUrl = this.imageUrl ?: "",
            trackCount = this.trackCount ?: -1,
            salesDate = this.salesDate ?: "",
            isFavorite = this.isFavorite?:false,
        ),
        musicListGroupByDiscNoMap = this.discList.map {
            (it.discNo ?: 1) to it.trackList.map { res ->
                // Attach the downloaded entry for this track, if there is one
                res.toItemMusic(downloadedCloudMusicList.find { dl ->
                    dl.trackId == res.trackId
                })
            }
        }.toMap(),
        artists = this.artistList.map {
            // Converts each artist entry separately. A missing profile becomes an empty string,
            // and a missing favorite flag becomes false.
            ItemArtist.Cloud(
                artistId = it.artistId ?: -1,
                artistName = it.artistName ?: "",
                imageUrl = it.imageUrl ?: "",
                profile = it.profile ?: "",
                isFavorite = it.isFavorite ?: false
            )
        },
        relatedPlaylistsNextId = this.relatedPlaylistData?.nextId ?: 0,
        relatedPlaylistCount = this.relatedPlaylistData?.count ?: 0,
        relatedPlaylists = this.relatedPlaylistData?.playlistList?.map {
            // Related official playlist item. A missing playlistType becomes -1. A missing profile
            // becomes Profile.EMPTY instead of going through convertResponseProfileToProfile.
            ItemPlaylist.Playlist(
                playlistId = it.playlistId ?: -1,
                playlistName = it.playlistName ?: "",
                imageUrl = it.imageUrl ?: "",
                description = it.description ?: "",
                isNewArrival = it.isNewArrival ?: false,
                isFavorite = it.isFavorite ?: false,
                playlistType = it.playlistType ?: -1,
                profile = it.profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
            )
        } ?: emptyList(),
        relatedUserPlaylistsNextId = this.relatedUserPlaylistData?.nextId ?: 0,
        relatedUserPlaylistCount = this.relatedUserPlaylistData?.count ?: 0,
        relatedUserPlaylists = this.relatedUserPlaylistData?.playlistList?.map {
            // The user playlist's id comes from userPlaylistId, not from a playlistId field. A
            // missing playlistType falls back to the OTHER_USER type value instead of -1, unlike
            // the official playlist mapping above.
            ItemPlaylist.User(
                playlistId = it.userPlaylistId ?: -1,
                playlistName = it.playlistName ?: "",
                imageUrl = it.imageUrl ?: "",
                description = it.description ?: "",
                isFavorite = it.isFavorite ?: false,
                playlistType = it.playlistType
                    ?: ItemPlaylist.UserPlaylistType.OTHER_USER.type,
                profile = it.profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
            )
        } ?: emptyList()
    )
/**
 * Maps one further page of album-related playlists to MoreContents.MorePlaylists. A missing nextId
 * becomes -1 here, while the first page built in toAlbumMusicList uses 0. count is widened from
 * Int to Long, so a missing count gives 0L. The album and artist fields of the response are not
 * carried over.
 */
internal fun AlbumResponse.AddAlbumRelatedPlaylistListResponse.toCloudItemPlaylistList() =
    MoreContents.MorePlaylists(
        nextId = this.nextId ?: -1,
        count = this.count?.toLong() ?: 0,
        items = this.playlistList.map {
            // Each item is converted by the Playlist companion's converter, not by the inline
            // field mapping used in toAlbumMusicList.
            ItemPlaylist.Playlist.convertResponseAlbumPlaylistToItemPlaylist(it)
        })

/**
 * User playlist counterpart of the function above, producing MoreContents.MoreUserPlaylists. It
 * uses the same -1 fallback for nextId and the same Int-to-Long count conversion.
 */
internal fun AlbumResponse.AddAlbumRelatedUserPlaylistListResponse.toCloudItemPlaylistList() =
    MoreContents.MoreUserPlaylists(
        nextId = this.nextId ?: -1,
        count = this.count?.toLong() ?: 0,
        items = this.playlistList.map {
            // Each item is converted by the User companion's converter.
            ItemPlaylist.User.convertResponseAlbumUserPlaylistToItemPlaylist(it)
        }
    )

/**
 * Converts one ResponseDataAlbum.Common, the element type of the recommend and new-release album
 * lists, into ItemAlbum.Cloud. It uses the same fallbacks as the itemAlbum built in
 * toAlbumMusicList. A missing trackCount becomes -1, not 0.
 */
internal fun ResponseDataAlbum.Common.toOrderAlbum() = ItemAlbum.Cloud(
    albumId = this.albumId ?: -1,
    albumTitle = this.albumTitle ?: "",
    artistId = this.artistId ?: -1,
    artistName = this.artistName ?: "",
    imageUrl = this.imageUrl ?: "",
    salesDate = this.salesDate ?: "",
    isFavorite = this.isFavorite ?: false,
    trackCount = this.trackCount ?: -1
)
