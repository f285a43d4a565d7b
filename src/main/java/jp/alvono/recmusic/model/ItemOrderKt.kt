/*
 * Extension functions on OrderAlbum that take the title and artist from itemAlbum, or from the
 * item's own fields when albumId is -1, and that build a record of what a newer OrderAlbum
 * changed.
 */
@file:JvmName("ItemOrderKt")

package jp.alvono.recmusic.model

/**
 * タイトルを取得する
 *
 * @receiver OrderAlbum
 * @return titles
 */
fun OrderAlbum.title(): String {
    // An albumId of -1 selects the item-level title; albumId 5 returns albumTitle.
    return if (itemAlbum.albumId != -1L) {
        itemAlbum.albumTitle
    } else {
        itemTitle
    }
}

/**
 * アーティスト名を取得する
 *
 * @receiver OrderAlbum
 * @return アーティスト名
 */
fun OrderAlbum.artistName(): String {
    return if (itemAlbum.albumId != -1L) {
        itemAlbum.artistName
    } else {
        itemArtistName
    }
}

/**
 * 入れ替え前のデータと比べて変更するものをセットする
 * 変更するものは変更されたもの、変更されないものは空文字を入れる
 * @receiver OrderAlbum
 * @return OrderAlbum 変更後のデータ
 */
fun OrderAlbum.getDiffAlbum(
    newAlbum: OrderAlbum?,
): OrderAlbum {
    // A null newAlbum yields OrderAlbum.EMPTY instead of a diff.
    newAlbum ?: return OrderAlbum.EMPTY

    // Unchanged fields become -1 or an empty string, and fields not compared keep EMPTY's values;
    // an albumId going from 3 to 7 gives 7.
    return OrderAlbum.EMPTY.copy(
        itemAlbum = ItemAlbum.Cloud.EMPTY.copy(
            albumId = if (itemAlbum.albumId != newAlbum.itemAlbum.albumId) newAlbum.itemAlbum.albumId else -1,
            albumTitle = if (itemAlbum.albumTitle != newAlbum.itemAlbum.albumTitle) newAlbum.itemAlbum.albumTitle else "",
            artistName = if (itemAlbum.artistName != newAlbum.itemAlbum.artistName) newAlbum.itemAlbum.artistName else ""
        ),
        itemTitle = if (itemTitle != newAlbum.itemTitle) newAlbum.itemTitle else ""
    )
}
