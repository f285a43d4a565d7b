/*
 * MyPlaylist describes a playlist as received, with all fields nullable, and converts any subtype
 * into a display item or a database row. Both converters write -1 for a missing id and an empty
 * string for missing name, description or image.
 */
package jp.alvono.recmusic.data.api.response

import jp.alvono.recmusic.model.ItemMyPlaylist
import app.db.entity.PlaylistEntity2

sealed class MyPlaylist {
    abstract val myPlaylistId: Long?
    abstract val playlistName: String?
    abstract val description: String?
    abstract val imageUrl: String?
    abstract val isPublished: Boolean?

    data class Library(
        override val myPlaylistId: Long?,
        override val playlistName: String?,
        override val description: String?,
        override val imageUrl: String?,
        override val isPublished: Boolean?
    ) : MyPlaylist()

    companion object {
        // A missing isPublished becomes false here.
        fun convertResponseMyPlaylistToItemPlaylist(myPlaylist: MyPlaylist): ItemMyPlaylist.Library {
            return ItemMyPlaylist.Library(
                myPlaylistId = myPlaylist.myPlaylistId ?: -1,
                playlistName = myPlaylist.playlistName ?: "",
                description = myPlaylist.description ?: "",
                imageUrl = myPlaylist.imageUrl ?: "",
                isPublished = myPlaylist.isPublished ?: false
            )
        }

        fun convertResponseMyPlaylistToRoomMyPlaylistEntity(myPlaylist: MyPlaylist): PlaylistEntity2 {
            // The arguments are positional. The leading 0L and the -1L before the timestamp are
            // the same for every row. isPublished is stored as 1 only when it is exactly true, so
            // null gives 0. The last value is the time of conversion.
            return PlaylistEntity2(
                0L,
                myPlaylist.myPlaylistId ?: -1L,
                myPlaylist.playlistName ?: "",
                myPlaylist.description ?: "",
                myPlaylist.imageUrl ?: "",
                if (myPlaylist.isPublished == true) 1 else 0,
                -1L,
                System.currentTimeMillis()
            )
        }
    }
}
