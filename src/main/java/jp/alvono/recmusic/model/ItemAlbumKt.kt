/*
 * Adds two extensions on ItemAlbum.Cloud: one returns a new Cloud with the given track count, and
 * the other builds a Room entity by delegating to the companion converter; Java callers see these
 * functions under ItemAlbumKt.
 */
@file:JvmName("ItemAlbumKt")

package jp.alvono.recmusic.model

import app.db.entity.CloudAlbumEntity

/**
 * クラウドアルバムデータクラスのアルバム曲数を更新します
 */
fun ItemAlbum.Cloud.toCloudAlbumTrackCount(trackCount: Int): ItemAlbum.Cloud = ItemAlbum.Cloud(
    albumId = this.albumId,
    albumTitle = this.albumTitle,
    artistId = this.artistId,
    artistName = this.artistName,
    imageUrl = this.imageUrl,
    trackCount = trackCount,
    salesDate = this.salesDate
)
/**
 * ItemAlbumクラスからCloudAlbumEntityに変換します
 * @receiver ItemAlbum.Cloud
 * @return CloudAlbumEntity
 * */
fun ItemAlbum.Cloud.toRoomEntity(): CloudAlbumEntity {
    return ItemAlbum.Cloud.convertItemAlbumToRoomEntity(this)
}
