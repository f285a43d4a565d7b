/*
 * Supplies a title: the album id as text for Cloud albums, otherwise albumTitle.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemAlbum

class AlbumTitleProvider2(private val album: ItemAlbum) : () -> String by {
    when (album) {
        is ItemAlbum.Cloud -> album.albumId.toString()
        else -> album.albumTitle
    }
}
