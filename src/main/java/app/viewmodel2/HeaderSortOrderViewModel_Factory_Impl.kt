package app.viewmodel2

import app.usecase.SettingsUseCase2
import javax.inject.Provider
import jp.alvono.recmusic.model.SortOrderDisplayType

/**
 * What Dagger generates for [HeaderSortOrderViewModel.Factory]: builds HeaderSortOrderViewModel from the arguments of create and the
 * injected dependencies.
 */
class HeaderSortOrderViewModel_Factory_Impl(
    private val settingUseCaseProvider: Provider<SettingsUseCase2>,
) : HeaderSortOrderViewModel.Factory {
    override fun create(sortOrderDisplayType: SortOrderDisplayType): HeaderSortOrderViewModel = HeaderSortOrderViewModel(settingUseCaseProvider.get(), sortOrderDisplayType)
}
