package app.viewmodel2

import app.usecase.DownloadUseCase
import javax.inject.Provider
import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [ItemMusicPlayerViewModel.ItemMusicPlayerViewModelFactory]: builds ItemMusicPlayerViewModel from the arguments of createViewModel and the
 * injected dependencies.
 */
class ItemMusicPlayerViewModel_ItemMusicPlayerViewModelFactory_Impl(
    private val downloaderUseCaseProvider: Provider<DownloadUseCase>,
) : ItemMusicPlayerViewModel.ItemMusicPlayerViewModelFactory {
    override fun createViewModel(itemId: String, itemMusic: ItemMusic): ItemMusicPlayerViewModel = ItemMusicPlayerViewModel(itemMusic, itemId, downloaderUseCaseProvider.get())
}
