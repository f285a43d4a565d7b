package app.viewmodel2

import app.usecase.DownloadUseCase
import javax.inject.Provider
import jp.alvono.recmusic.model.ItemMyPlaylistItem

/**
 * What Dagger generates for [ItemEditMusicViewModel.Factory]: builds ItemEditMusicViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemEditMusicViewModel_Factory_Impl(
    private val downloaderUseCaseProvider: Provider<DownloadUseCase>,
) : ItemEditMusicViewModel.Factory {
    override fun create(itemMyPlaylistItem: ItemMyPlaylistItem): ItemEditMusicViewModel = ItemEditMusicViewModel(itemMyPlaylistItem, downloaderUseCaseProvider.get())
}
