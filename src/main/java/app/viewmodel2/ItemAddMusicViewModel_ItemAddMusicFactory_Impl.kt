package app.viewmodel2

import app.usecase.DownloadUseCase
import javax.inject.Provider
import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [ItemAddMusicViewModel.ItemAddMusicFactory]: builds ItemAddMusicViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemAddMusicViewModel_ItemAddMusicFactory_Impl(
    private val downloaderUseCaseProvider: Provider<DownloadUseCase>,
) : ItemAddMusicViewModel.ItemAddMusicFactory {
    override fun create(selected: Boolean, itemMusic: ItemMusic): ItemAddMusicViewModel = ItemAddMusicViewModel(itemMusic, selected, downloaderUseCaseProvider.get())
}
