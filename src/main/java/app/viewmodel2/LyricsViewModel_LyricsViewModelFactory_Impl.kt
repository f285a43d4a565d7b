/*
 * Produces a LyricsViewModel for an optional track in online or offline mode. It combines the
 * caller's two values with a media session connection, settings, a RepositoryHolder2, a resource
 * provider and the login use case.
 */
package app.viewmodel2

import app.media2.MediaSessionConnection
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.usecase.LoginUseCase
import app.usecase.RepositoryHolder2
import app.usecase.SettingsUseCase2
import javax.inject.Provider
import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [LyricsViewModel.LyricsViewModelFactory]: builds LyricsViewModel from the arguments of create and the
 * injected dependencies.
 */
class LyricsViewModel_LyricsViewModelFactory_Impl(
    private val mediaSessionConnectionProvider: Provider<MediaSessionConnection>,
    private val settingUseCaseProvider: Provider<SettingsUseCase2>,
    private val lyricsUseCaseProvider: Provider<RepositoryHolder2>,
    private val resourceHelperProvider: Provider<AndroidResourceProvider>,
    private val loginUseCaseProvider: Provider<LoginUseCase>,
) : LyricsViewModel.LyricsViewModelFactory {
    /**
     * The parameters arrive as offline then music but reach the constructor in the opposite order,
     * after the five provider results. A null music is forwarded unchanged.
     */
    override fun create(offline: Boolean, music: ItemMusic?): LyricsViewModel = LyricsViewModel(mediaSessionConnectionProvider.get(), settingUseCaseProvider.get(), lyricsUseCaseProvider.get(), resourceHelperProvider.get(), loginUseCaseProvider.get(), music, offline)
}
