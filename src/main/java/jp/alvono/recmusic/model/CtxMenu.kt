/*
 * Names the target of a context menu; each subclass carries the items it acts on, and sealing lets
 * a when cover every case.
 */
package jp.alvono.recmusic.model

import java.io.Serializable

sealed class CtxMenu : Serializable {
    data class LocalVideo(val video: ItemVideo.Local) : CtxMenu()
    data class CloudVideo(val video: ItemVideo.Cloud) : CtxMenu()
    data class LocalMusic(val music: ItemMusic.Local) : CtxMenu()
    data class CloudMusic(val music: ItemMusic.Cloud) : CtxMenu()
    data class CloudMusicWithPlaylist(val music: ItemMusic.Cloud, val playlist: ItemPlaylist) : CtxMenu()
    data class CloudAlbum(val album: ItemAlbum.Cloud) : CtxMenu()
    data class LocalAlbum(val album: ItemAlbum.Local, val fromOfflineArtist: Boolean = false) : CtxMenu()
    data class Playlist(val playlist: ItemPlaylist) : CtxMenu()
    /**
     * Fully qualified because this nested Profile shadows the model Profile inside CtxMenu.
     */
    data class Profile(val profile: jp.alvono.recmusic.model.Profile) : CtxMenu()
    data class PlayingList(val musics: List<ItemMusic>) : CtxMenu()
    /**
     * A singleton with no payload, since it needs no item.
     */
    object OrderListFilter : CtxMenu()
}
