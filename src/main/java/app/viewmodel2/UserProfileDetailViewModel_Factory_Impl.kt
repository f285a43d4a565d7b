/*
 * Builds a UserProfileDetailViewModel on each create call, with profile first and then one value
 * from each of the three providers.
 */
package app.viewmodel2

import app.usecase.LibraryUseCase
import app.usecase.CurrentProfileUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.Profile

/**
 * What Dagger generates for [UserProfileDetailViewModel.Factory]: builds UserProfileDetailViewModel from the arguments of create and the
 * injected dependencies.
 */
class UserProfileDetailViewModel_Factory_Impl(
    private val userProfileUseCaseProvider: Provider<CurrentProfileUseCase>,
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : UserProfileDetailViewModel.Factory {
    /**
     * userProfileUseCaseProvider supplies a CurrentProfileUseCase. All three providers are read
     * again on every call.
     */
    override fun create(profile: Profile): UserProfileDetailViewModel = UserProfileDetailViewModel(profile, userProfileUseCaseProvider.get(), libraryUseCaseProvider.get(), apiErrorHandlerProvider.get())
}
