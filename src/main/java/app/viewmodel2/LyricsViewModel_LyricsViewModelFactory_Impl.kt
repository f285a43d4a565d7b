package app.viewmodel2

import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import app.media2.MediaSessionConnection
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.result.Result
import app.usecase.LoginUseCase
import app.usecase.RepositoryHolder2
import app.usecase.SettingsUseCase2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.co.zennedor.lyrimokit.LyrimoClientBuilder
import jp.co.zennedor.lyrimokit.LyrimoClientListener
import jp.co.zennedor.lyrimokit.LyrimoError
import jp.co.zennedor.lyrimokit.LyrimoLyricsParam
import jp.co.zennedor.lyrimokit.LyrimoSong
import logging.Logger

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
    override fun create(offline: Boolean, music: ItemMusic?): LyricsViewModel = LyricsViewModel(mediaSessionConnectionProvider.get(), settingUseCaseProvider.get(), lyricsUseCaseProvider.get(), resourceHelperProvider.get(), loginUseCaseProvider.get(), music, offline)
}
