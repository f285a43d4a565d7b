/*
 * Wraps music, video and album entries in one sealed type so any mixed list can be ordered by
 * artist. Each variant keeps its wrapped item beside ready-made sort keys, and albums can be built
 * from either cloud or local albums.
 */
package jp.alvono.recmusic.model

import app.net.StringUtils

sealed class OfflineItem {

    /**
     * Every variant must supply this key, so callers can sort by artist without checking the type.
     */
    abstract val artistSortKey: String

    data class Music(
        val itemMusic: ItemMusic,
        val musicSortKey: String,
        val albumSortKey: String,
        override val artistSortKey: String
    ) : OfflineItem()

    data class Video(
        val itemVideo: ItemVideo,
        val videoSortKey: String,
        override val artistSortKey: String
    ) : OfflineItem()

    data class Album(
        val itemAlbum: ItemAlbum,
        val albumSortKey: String,
        override val artistSortKey: String
    ) : OfflineItem() {
        companion object {
            /**
             * The Cloud and Local branches build the same Album: the album key is taken as stored,
             * while the artist key comes from StringUtils.toSortKey on the artist name.
             */
            fun toOfflineItemAlbum(itemAlbum: ItemAlbum) = when (itemAlbum) {
                is ItemAlbum.Cloud -> {
                    Album(
                        itemAlbum = itemAlbum,
                        albumSortKey = itemAlbum.albumSortKey,
                        artistSortKey = StringUtils
                            .toSortKey(itemAlbum.artistName)
                    )
                }
                is ItemAlbum.Local -> {
                    Album(
                        itemAlbum = itemAlbum,
                        albumSortKey = itemAlbum.albumSortKey,
                        artistSortKey = StringUtils
                            .toSortKey(itemAlbum.artistName)
                    )
                }
            }
        }
    }
}
