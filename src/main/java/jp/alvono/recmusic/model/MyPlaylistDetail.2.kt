package jp.alvono.recmusic.model

import app.db.entity.PlaylistEntity2

/**
 * Converts a mixed playlist detail to the default form; existMusicOnly is passed through unchanged
 * to convertMyPlaylistDetail.
 */
fun MyPlaylistDetail.Mixed.toDefault(existMusicOnly: Boolean): MyPlaylistDetail.Default {
    return MyPlaylistDetail.Default.convertMyPlaylistDetail(this, existMusicOnly)
}

fun MyPlaylistDetail.Default.toRoomEntity(isNewCreate: Boolean): PlaylistEntity2 {
    return MyPlaylistDetail.Default.convertMyPlaylistDetailToRoomEntity(this, isNewCreate)
}
