package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.SchemeTransitionList
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.result.Result
import app.settings.AudioBitrate
import app.usecase.AlbumUseCase
import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.SettingsUseCase2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.SchemeTransition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [AlbumDetailViewModel.AlbumDetailViewModelFactory]: builds AlbumDetailViewModel from the arguments of create and the
 * injected dependencies.
 */
class AlbumDetailViewModel_AlbumDetailViewModelFactory_Impl(
    private val albumUseCaseProvider: Provider<AlbumUseCase>,
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val settingUseCaseProvider: Provider<SettingsUseCase2>,
    private val inAppReviewUseCaseProvider: Provider<InAppReviewUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val resourceProviderProvider: Provider<AndroidResourceProvider?>,
    private val fileInfoUseCaseProvider: Provider<FileInfoUseCase>,
) : AlbumDetailViewModel.AlbumDetailViewModelFactory {
    override fun create(album: AlbumDetail.Cloud, schemeTransitions: List<SchemeTransition>): AlbumDetailViewModel = AlbumDetailViewModel(albumUseCaseProvider.get(), favoriteUseCaseProvider.get(), settingUseCaseProvider.get(), inAppReviewUseCaseProvider.get(), apiErrorHandlerProvider.get(), resourceProviderProvider.get(), fileInfoUseCaseProvider.get(), album, schemeTransitions)
}
