package jp.alvono.recmusic.model

/**
 * Always typed MINE and set non-public, whatever isPublished says on the library playlist.
 */
fun ItemMyPlaylist.Library.toItemPlaylistUser(
    profile: Profile,
) = ItemPlaylist.User(
    userPlaylistId = this.myPlaylistId,
    owner = profile,
    userPlaylistType = ItemPlaylist.UserPlaylistType.MINE.type,
    isPublic = false,
    title = this.playlistName,
    imageUrl = imageUrl,
    description = this.description,
)
