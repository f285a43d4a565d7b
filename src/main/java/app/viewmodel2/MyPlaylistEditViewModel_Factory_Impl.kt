/*
 * Builds a MyPlaylistEditViewModel for a playlist detail in edit form. It adds library, widget,
 * permission, thumbnail (SettingUseCaseHolder) and current-profile use cases, an analytics logger,
 * an error handler and a dialog manager.
 */
package app.viewmodel2

import app.analytics2.AnalyticsLogger
import app.usecase.LibraryUseCase
import app.usecase.PermissionUseCase
import app.usecase.SettingUseCaseHolder as ThumbnailUseCase
import app.usecase.CurrentProfileUseCase
import app.usecase.WidgetUseCase
import dialog.DialogManager
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.MyPlaylistDetail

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
    private val userProfileUseCaseProvider: Provider<CurrentProfileUseCase>,
    private val dialogManagerProvider: Provider<DialogManager>,
) : MyPlaylistEditViewModel.Factory {
    /**
     * The eight provider results are passed in field order with initData last. Matching is purely
     * by position, so keep this order in step with MyPlaylistEditViewModel's constructor whenever
     * either one changes.
     */
    override fun create(initData: MyPlaylistDetail.Edit): MyPlaylistEditViewModel = MyPlaylistEditViewModel(libraryUseCaseProvider.get(), widgetUseCaseProvider.get(), permissionUseCaseProvider.get(), firebaseAnalyticsHelperProvider.get(), apiErrorHandlerProvider.get(), thumbnailUseCaseProvider.get(), userProfileUseCaseProvider.get(), dialogManagerProvider.get(), initData)
}
