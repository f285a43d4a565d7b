package jp.alvono.recmusic.model

/**
 * Always typed MINE; isPublished of the library playlist is not carried over.
 */
fun ItemMyPlaylist.Library.toItemPlaylistUser(
    profile: Profile,
) = ItemPlaylist.User(
    playlistId = this.myPlaylistId,
    profile = profile,
    playlistType = ItemPlaylist.UserPlaylistType.MINE.type,
    playlistName = this.playlistName,
    imageUrl = imageUrl,
    description = this.description,
)
