@file:JvmName("ItemPlaylistKt")

package jp.alvono.recmusic.model

import app.db.entity.PlaylistEntity
import app.db.entity.UserPlaylistEntity

/**
 * Convert the entity of my playlist to the entity of roomDb
 *
 * @receiver ItemPlaylist
 * @return PlaylistEntity
 */
fun ItemPlaylist.toRoomEntity(): PlaylistEntity {
    // Delegates to the shared converter so this path and direct callers give the same entity.
    return convertItemPlaylistToRoomEntity(this)
}

/**
 * Convert the entity of the user playlist to the roomDb playlist
 *
 * @receiver ItemPlaylist.User
 * @return UserPlaylistEntity
 */
fun ItemPlaylist.User.toRoomEntity(): UserPlaylistEntity {
    return convertUserItemPlaylistToRoomEntity(this)
}

/**
 * Only id, name, description and image URL are carried over; other playlist fields are dropped.
 */
fun ItemPlaylist.toItemMyPlaylist(): ItemMyPlaylist.Library {
    return ItemMyPlaylist.Library(
        myPlaylistId = playlistId,
        playlistName = playlistName,
        description = description,
        imageUrl = imageUrl
    )
}
