/*
 * Converts order-history API responses into domain models, screen models and Room entities. Null
 * response fields get fixed defaults: -1 for numbers, an empty string for text, false for flags,
 * and an empty list when a list is absent. The Room conversions hand their lists to companion
 * functions on OrderHistoryResponse, and the update-history response reuses the cloud-album
 * converter on its itemList. Where updateDate is set, it is the clock time at the moment of
 * conversion, so repeated calls give different values.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.UpdateOrderHistoryAlbum
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.model.OrderHistory
import jp.alvono.recmusic.model.OrderHistoryLinkedResult

/**
 * Passes albumList, or an empty list when it is null, to the companion converter, so that
 * converter never receives null.
 */
internal fun OrderListResponse.OrderHistoryResponse.toRoomEntity() =
    OrderListResponse.OrderHistoryResponse.convertAlbumsToRoomEntity(this.albumList.orEmpty())

/**
 * アルバム取得APIの取得結果(レスポンス)をRoom Entityに変換する拡張関数
 */
internal fun OrderListResponse.OrderHistoryResponse.toCloudAlbumRoomEntity() =
    OrderListResponse.OrderHistoryResponse.convertCloudAlbumsToRoomEntity(this.albumList.orEmpty())

/**
 * APIの取得結果(レスポンス)を [OrderHistory] に変換する拡張関数
 */
internal fun OrderListResponse.OrderHistoryResponse.toOrderHistory() =
    OrderHistory(
        nextOrderSeq = this.nextOrderSeq ?: -1,
        totalCount = this.totalCount ?: 0,
        albumList = this.albumList?.map { album ->
            album.toOrderAlbum()
        } ?: emptyList()
    )

/**
 * レスポンスボディを OrderAlbum に変換する拡張関数
 */
internal fun OrderListResponse.OrderHistoryAlbum.toOrderAlbum() =
    OrderAlbum(
        itemAlbum = ItemAlbum.Cloud(
            albumId = this.albumId ?: -1,
            albumTitle = this.albumTitle.orEmpty(),
            artistId = this.artistId ?: -1,
            artistName = this.artistName.orEmpty(),
            imageUrl = this.imageUrl.orEmpty(),
            trackCount = this.trackCount ?: -1,
            salesDate = this.salesDate.orEmpty(),
            isFavorite = this.isFavorite ?: false
        ),
        itemId = this.itemId ?: -1,
        itemTitle = this.itemTitle.orEmpty(),
        itemArtistName = this.itemArtistName.orEmpty(),
        orderStoreName = this.orderStoreName.orEmpty(),
        orderTimestamp = this.orderTimestamp ?: -1,
        orderCount = -1,
        updateDate = System.currentTimeMillis()
    )

/**
 * APIの取得結果(レスポンス)からアルバムのリストを取得し、
 * 画面で利用する [ItemAlbum.Cloud] のリストに変換する拡張関数
 */
fun OrderListResponse.OrderHistoryResponse.toItemAlbumList() =
    this.albumList?.map { album ->
        ItemAlbum.Cloud(
            albumId = album.albumId ?: -1,
            albumTitle = album.albumTitle.orEmpty(),
            artistId = album.artistId ?: -1,
            artistName = album.artistName.orEmpty(),
            imageUrl = album.imageUrl.orEmpty(),
            trackCount = album.trackCount ?: -1,
            salesDate = album.salesDate.orEmpty(),
            isFavorite = album.isFavorite ?: false
        )
    } ?: listOf()

/**
 * Maps each item of itemList to an UpdateOrderHistoryAlbum with the same defaults as above;
 * isFavorite and the order fields are not carried over. currentTimeMillis is read once per
 * element, so items in one call can differ by a few milliseconds. A null itemList yields an empty
 * list.
 */
internal fun OrderListResponse.UpdateOrderHistoryResponse.toUpdateOrderHistoryAlbum() =
    this.itemList?.map { album ->
        UpdateOrderHistoryAlbum(
            albumId = album.albumId ?: -1,
            albumTitle = album.albumTitle.orEmpty(),
            artistId = album.artistId ?: -1,
            artistName = album.artistName.orEmpty(),
            imageUrl = album.imageUrl.orEmpty(),
            trackCount = album.trackCount ?: -1,
            salesDate = album.salesDate.orEmpty(),
            itemId = album.itemId ?: -1,
            itemTitle = album.itemTitle.orEmpty(),
            updateDate = System.currentTimeMillis()
        )
    } ?: listOf()

/**
 * APIの取得結果(レスポンス)をRoom Entityに変換する拡張関数
 */
internal fun OrderListResponse.UpdateOrderHistoryResponse.toCloudAlbumRoomEntity() =
    OrderListResponse.OrderHistoryResponse.convertCloudAlbumsToRoomEntity(this.itemList.orEmpty())

/**
 * A missing isHistoryLinked flag is read as not linked (false).
 */
internal fun OrderListResponse.OrderLinkageCheckResponse.toOrderHistoryLinkedResult() =
    OrderHistoryLinkedResult(
        isHistoryLinked = isHistoryLinked ?: false
    )
