/*
 * Wraps one album as a no-argument function, so callers fetch its identifier lazily and each call
 * reads the album's current fields.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemAlbum

/**
 * アルバムの識別子を返す。クラウド用ならアルバムID、そうでなければアルバム名
 */
internal class AlbumIdentifierProvider(
    private val album: ItemAlbum
) : Function0<String> {
    override fun invoke(): String {
        return if (album is ItemAlbum.Cloud) album.albumId.toString() else album.albumTitle
    }
}
