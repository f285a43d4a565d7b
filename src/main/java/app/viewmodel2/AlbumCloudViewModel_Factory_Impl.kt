package app.viewmodel2

import jp.alvono.recmusic.model.ItemAlbum

/**
 * What Dagger generates for [AlbumCloudViewModel.Factory]: builds AlbumCloudViewModel from the
 * album given to create.
 */
class AlbumCloudViewModel_Factory_Impl() : AlbumCloudViewModel.Factory {
    override fun create(album: ItemAlbum.Cloud): AlbumCloudViewModel = AlbumCloudViewModel(album)
}
