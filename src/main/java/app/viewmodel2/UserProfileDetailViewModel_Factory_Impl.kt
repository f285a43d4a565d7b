package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.event.Event
import app.usecase.LibraryUseCase
import app.usecase.UserProfileUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.Profile
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [UserProfileDetailViewModel.Factory]: builds UserProfileDetailViewModel from the arguments of create and the
 * injected dependencies.
 */
class UserProfileDetailViewModel_Factory_Impl(
    private val userProfileUseCaseProvider: Provider<UserProfileUseCase>,
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : UserProfileDetailViewModel.Factory {
    override fun create(profile: Profile): UserProfileDetailViewModel = UserProfileDetailViewModel(profile, userProfileUseCaseProvider.get(), libraryUseCaseProvider.get(), apiErrorHandlerProvider.get())
}
