package app.viewmodel2

import app.usecase.LibraryUseCase
import app.usecase.WidgetUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * What Dagger generates for [PlaylistDeleteViewModel.Factory]: builds PlaylistDeleteViewModel from the arguments of create and the
 * injected dependencies.
 */
class PlaylistDeleteViewModel_Factory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val widgetUseCaseProvider: Provider<WidgetUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : PlaylistDeleteViewModel.Factory {
    override fun create(itemPlaylist: ItemPlaylist.User): PlaylistDeleteViewModel = PlaylistDeleteViewModel(libraryUseCaseProvider.get(), widgetUseCaseProvider.get(), apiErrorHandlerProvider.get(), itemPlaylist)
}
