/*
 * Builds a LibraryViewModel from the caller's list of scheme transitions and nine collaborators:
 * eight use cases and an error handler. The providers are stored at construction and read only
 * inside create, so each view model receives whatever each provider returns on that call.
 */
package app.viewmodel2

import app.usecase.CurrentProfileUseCase
import app.usecase.LibraryUseCase
import app.usecase.LoginUseCase
import app.usecase.PermissionUseCase
import app.usecase.SettingsUseCase2
import app.usecase.ShopUseCase
import app.usecase.TowerConnectUseCase
import app.usecase.WidgetUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.SchemeTransition

/**
 * What Dagger generates for [LibraryViewModel.Factory]: builds LibraryViewModel from the arguments of create and the
 * injected dependencies.
 */
class LibraryViewModel_Factory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val settingUseCaseProvider: Provider<SettingsUseCase2>,
    private val loginUseCaseProvider: Provider<LoginUseCase>,
    private val shopUseCaseProvider: Provider<ShopUseCase>,
    private val widgetUseCaseProvider: Provider<WidgetUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val permissionUseCaseProvider: Provider<PermissionUseCase>,
    private val userProfileUseCaseProvider: Provider<CurrentProfileUseCase>,
    private val towerConnectUseCaseProvider: Provider<TowerConnectUseCase>,
) : LibraryViewModel.Factory {
    /**
     * All nine provider results come first in field order and schemeTransitionList comes last. The
     * constructor is matched by position, so any added dependency has to keep this order in step
     * with LyricsViewModel's neighbour here, LibraryViewModel's own parameters.
     */
    override fun create(schemeTransitionList: List<SchemeTransition>): LibraryViewModel = LibraryViewModel(libraryUseCaseProvider.get(), settingUseCaseProvider.get(), loginUseCaseProvider.get(), shopUseCaseProvider.get(), widgetUseCaseProvider.get(), apiErrorHandlerProvider.get(), permissionUseCaseProvider.get(), userProfileUseCaseProvider.get(), towerConnectUseCaseProvider.get(), schemeTransitionList)
}
