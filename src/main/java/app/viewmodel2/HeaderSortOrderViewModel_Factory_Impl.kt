package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.result.Result
import app.usecase.SettingUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.SortOrderDisplayType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What Dagger generates for [HeaderSortOrderViewModel.Factory]: builds HeaderSortOrderViewModel from the arguments of create and the
 * injected dependencies.
 */
class HeaderSortOrderViewModel_Factory_Impl(
    private val settingUseCaseProvider: Provider<SettingUseCase>,
) : HeaderSortOrderViewModel.Factory {
    override fun create(sortOrderDisplayType: SortOrderDisplayType): HeaderSortOrderViewModel = HeaderSortOrderViewModel(settingUseCaseProvider.get(), sortOrderDisplayType)
}
