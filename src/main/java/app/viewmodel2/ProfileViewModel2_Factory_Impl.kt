/*
 * Builds a ProfileViewModel2 on each create call: initData comes first, then one value from each
 * of the six providers, in the order the constructor declares.
 */
package app.viewmodel2

import app.usecase.CurrentProfileUseCase
import app.usecase.LibraryUseCase
import app.usecase.PermissionUseCase
import app.usecase.SettingUseCaseHolder
import dialog.DialogManager
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.Profile

/**
 * What Dagger generates for [ProfileViewModel2.Factory]: builds ProfileViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class ProfileViewModel2_Factory_Impl(
    private val userProfileUseCaseProvider: Provider<CurrentProfileUseCase>,
    private val permissionUseCaseProvider: Provider<PermissionUseCase>,
    private val thumbnailUseCaseProvider: Provider<SettingUseCaseHolder>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val dialogManagerProvider: Provider<DialogManager>,
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
) : ProfileViewModel2.Factory {
    /**
     * Providers are read when create runs. thumbnailUseCaseProvider holds a SettingUseCaseHolder
     * and goes in as the fourth argument, after the PermissionUseCase.
     */
    override fun create(initData: Profile): ProfileViewModel2 = ProfileViewModel2(initData, userProfileUseCaseProvider.get(), permissionUseCaseProvider.get(), thumbnailUseCaseProvider.get(), apiErrorHandlerProvider.get(), dialogManagerProvider.get(), libraryUseCaseProvider.get())
}
