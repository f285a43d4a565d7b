/*
 * Exposes the companion converter as an extension, so callers can write artist.toRoomEntity();
 * Java sees it under ItemArtistKt.
 */
@file:JvmName("ItemArtistKt")

package jp.alvono.recmusic.model

import app.db.entity.CloudArtistEntity

/**
 * ItemArtist.Cloudクラスの拡張関数です
 * ItemArtist.CloudをCloudArtistEntityに変換します
 * @receiver ItemArtist.Cloud
 * @return CloudArtistEntity
 * */
fun ItemArtist.Cloud.toRoomEntity(): CloudArtistEntity {
    return ItemArtist.Cloud.convertItemArtistToRoomEntity(this)
}
