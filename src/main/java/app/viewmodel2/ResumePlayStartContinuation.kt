/*
 * Restarts playback for a saved player playlist by its contents type, passing autoPlay through to
 * the matching play use case call.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

suspend fun resumePlayStart(
    playlist: PlayerPlaylist.Default,
    model: MainActivityForPlayerViewModel,
    autoPlay: Boolean
) {
    // Offline albums need no id, user playlists also pass the profile id, and any other type falls
    // back to sendPlayMode with fieldId.
    when (playlist.contentsType) {
        PlayerPlaylist.ContentsType.PLAYLIST -> model.playUseCase.playPlaylist(playlist.id, autoPlay)
        PlayerPlaylist.ContentsType.MY_PLAYLIST -> model.playUseCase.playMyPlaylist(playlist.id, autoPlay)
        PlayerPlaylist.ContentsType.ALBUM -> model.playUseCase.playAlbum(playlist.id, autoPlay)
        PlayerPlaylist.ContentsType.ALBUM_OFFLINE -> model.playUseCase.playOfflineAlbum(autoPlay)
        PlayerPlaylist.ContentsType.USER_PLAYLIST -> model.playUseCase.playUserPlaylist(playlist.id, playlist.profileId, autoPlay)
        else -> model.playUseCase.sendPlayMode(autoPlay, playlist.fieldId)
    }
}
