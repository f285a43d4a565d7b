/*
 * Builds a MyPlaylistDetailViewModel3 for one default playlist detail, optionally tied to an album
 * or a playlist. It adds library, album, playlist, offline and widget use cases and an error
 * handler.
 */
package app.viewmodel2

import app.usecase.AlbumUseCase
import app.usecase.LibraryUseCase
import app.usecase.OfflineUseCase
import app.usecase.PlaylistUseCase
import app.usecase.WidgetUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail

/**
 * What Dagger generates for [MyPlaylistDetailViewModel3.AssistedFactory]: builds MyPlaylistDetailViewModel3 from the arguments of create and the
 * injected dependencies.
 */
class MyPlaylistDetailViewModel3_AssistedFactory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val albumUseCaseProvider: Provider<AlbumUseCase>,
    private val playlistUseCaseProvider: Provider<PlaylistUseCase>,
    private val offlineUseCaseProvider: Provider<OfflineUseCase>,
    private val widgetUseCaseProvider: Provider<WidgetUseCase>,
) : MyPlaylistDetailViewModel3.AssistedFactory {
    /**
     * The six provider results come first, then myPlaylistDetail, album and playlist in that
     * order. album and playlist may each be null or set, and this method forwards both without
     * choosing between them.
     */
    override fun create(myPlaylistDetail: MyPlaylistDetail.Default, album: ItemAlbum?, playlist: ItemPlaylist?): MyPlaylistDetailViewModel3 = MyPlaylistDetailViewModel3(libraryUseCaseProvider.get(), apiErrorHandlerProvider.get(), albumUseCaseProvider.get(), playlistUseCaseProvider.get(), offlineUseCaseProvider.get(), widgetUseCaseProvider.get(), myPlaylistDetail, album, playlist)
}
