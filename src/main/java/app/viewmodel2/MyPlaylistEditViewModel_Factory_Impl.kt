package app.viewmodel2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.common.EventFactory
import app.event.Event
import app.usecase.LibraryUseCase
import app.usecase.PermissionUseCase
import app.usecase.ThumbnailUseCase
import app.usecase.UserProfileUseCase
import app.usecase.WidgetUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dialog.DialogManager
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMyPlaylistItem
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What Dagger generates for [MyPlaylistEditViewModel.Factory]: builds MyPlaylistEditViewModel from the arguments of create and the
 * injected dependencies.
 */
class MyPlaylistEditViewModel_Factory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val widgetUseCaseProvider: Provider<WidgetUseCase>,
    private val permissionUseCaseProvider: Provider<PermissionUseCase>,
    private val firebaseAnalyticsHelperProvider: Provider<AnalyticsLogger>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val thumbnailUseCaseProvider: Provider<ThumbnailUseCase>,
    private val userProfileUseCaseProvider: Provider<UserProfileUseCase>,
    private val dialogManagerProvider: Provider<DialogManager>,
) : MyPlaylistEditViewModel.Factory {
    override fun create(initData: MyPlaylistDetail.Edit): MyPlaylistEditViewModel = MyPlaylistEditViewModel(libraryUseCaseProvider.get(), widgetUseCaseProvider.get(), permissionUseCaseProvider.get(), firebaseAnalyticsHelperProvider.get(), apiErrorHandlerProvider.get(), thumbnailUseCaseProvider.get(), userProfileUseCaseProvider.get(), dialogManagerProvider.get(), initData)
}
