/*
 * Wraps a list of library playlists in a LibraryViewModel2, fetching the library, widget and
 * error-handling collaborators only when create is called.
 */
package app.viewmodel2

import app.usecase.LibraryUseCase
import app.usecase.WidgetUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMyPlaylist

/**
 * What Dagger generates for [LibraryViewModel2.LibraryViewModelFactory]: builds LibraryViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class LibraryViewModel2_LibraryViewModelFactory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val widgetUseCaseProvider: Provider<WidgetUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : LibraryViewModel2.LibraryViewModelFactory {
    /**
     * Unlike most factories here, the caller's initData goes last, after the three provider
     * results. An empty list is passed on as is, since nothing here checks it.
     */
    override fun create(initData: List<ItemMyPlaylist.Library>): LibraryViewModel2 = LibraryViewModel2(libraryUseCaseProvider.get(), widgetUseCaseProvider.get(), apiErrorHandlerProvider.get(), initData)
}
