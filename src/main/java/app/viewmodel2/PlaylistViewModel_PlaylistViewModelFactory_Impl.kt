/*
 * Builds a PlaylistViewModel on each create call, passing itemPlaylist first and then a value
 * fetched from each of the three providers at that moment.
 */
package app.viewmodel2

import app.usecase.LibraryUseCase
import app.usecase.PlaylistUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * What Dagger generates for [PlaylistViewModel.PlaylistViewModelFactory]: builds PlaylistViewModel from the arguments of create and the
 * injected dependencies.
 */
class PlaylistViewModel_PlaylistViewModelFactory_Impl(
    private val playlistUseCaseProvider: Provider<PlaylistUseCase>,
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : PlaylistViewModel.PlaylistViewModelFactory {
    /**
     * Each call asks the providers again, so whether two view models share a dependency depends on
     * that dependency's binding.
     */
    override fun create(itemPlaylist: ItemPlaylist): PlaylistViewModel = PlaylistViewModel(itemPlaylist, playlistUseCaseProvider.get(), libraryUseCaseProvider.get(), apiErrorHandlerProvider.get())
}
