/*
 * Holds the state of a playlist detail screen, built through an assisted factory from the
 * PlaylistDetail it shows. The constructor argument seeds uiState with its images, profile and
 * favourite flag. The init block then overlays the sound quality from the display settings, pushes
 * an update event into imageUrlsState and launches a loader chosen by the playlist's type. Later
 * calls launch the favourite update and the review request in viewModelScope, so they are
 * cancelled with the view model.
 */
package app.viewmodel2

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.AppActions.retryUpdate
import app.result.Result
import app.settings.AudioBitrate
import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.PlaylistUseCase
import app.usecase.SettingsUseCase2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.model.Profile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * プレイリスト詳細画面のViewModel
 */
class PlaylistDetailViewModel @AssistedInject constructor(
    val playlistUseCase: PlaylistUseCase,
    settingUseCase: SettingsUseCase2,
    val favoriteUseCase: FavoriteUseCase,
    val inAppReviewUseCase: InAppReviewUseCase,
    val apiErrorHandler: ApiErrorHandler,
    val fileInfoUseCase: FileInfoUseCase,
    @Assisted val playlistDetail: PlaylistDetail,
) : ViewModel() {

    /**
     * Dagger generates this factory; the caller passes the PlaylistDetail at runtime while the
     * other dependencies are injected.
     */
    @AssistedFactory
    interface PlaylistDetailViewModelFactory {
        fun create(playlistDetail: PlaylistDetail): PlaylistDetailViewModel
    }
    /**
     * Every field has a default, so changes go through copy on the current value inside
     * uiState.update.
     */
    data class PlaylistDetailUiState(
        val playlistDetail: PlaylistDetail = PlaylistDetail.Default.EMPTY,
        val soundQuality: AudioBitrate = AudioBitrate.QUALITY_NORMAL,
        val duration: String = "",
        val showDuration: Boolean = false,
        val imageUrls: List<String> = emptyList(),
        val loading: Boolean = false,
        val isPrivatePlaylist: Boolean = false,
        val dataSize: String = "",
        val profile: Profile = Profile.EMPTY,
        val isUserEmpty: Boolean = false,
        val isFavorite: Boolean = false,
        val isFavoriteVisible: Boolean = false,
        val isClickArrow: Boolean = false,
    )

    /**
     * This must stay above the init block, because properties and init run in source order and
     * init updates this flow. The getImageUrls call here reads the constructor property, which is
     * already set.
     */
    val uiState = MutableStateFlow(
        PlaylistDetailUiState(
            playlistDetail = playlistDetail, imageUrls = getImageUrls(playlistDetail),
            profile = playlistDetail.profile, isFavorite = playlistDetail.isFavorite
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Holds a list of events rather than URLs; init places an UpdatePlaylistDetailEvent in it.
     */
    val imageUrlsState = MutableStateFlow(listOf<PlaylistDetailEvent>())
    val imageUrlsFlow = imageUrlsState.asStateFlow()

    /**
     * オブジェクトに設定しているイメージURLを取得する
     */
    internal fun getImageUrls(playlistDetail: PlaylistDetail): List<String> {
        /**
         * Example: a Default passed while the view model holds a Recommend yields that Recommend's
         * list. A Default passed while it holds a Default or User yields a one-element list of the
         * argument's imageUrl.
         */
        return when (playlistDetail) {
            is PlaylistDetail.Recommend -> {
                playlistDetail.imageUrls
            }
            is PlaylistDetail.Default -> {
                // This checks the view model's own playlist, not the argument, so a Default detail
                // can take the images of the Recommend playlist the screen was opened with.
                if (this.playlistDetail is PlaylistDetail.Recommend) {
                    val recommendPlaylistDetail = this.playlistDetail as PlaylistDetail.Recommend
                    recommendPlaylistDetail.imageUrls
                } else {
                    listOf(playlistDetail.imageUrl)
                }
            }
            is PlaylistDetail.User -> listOf(playlistDetail.imageUrl)
        }
    }

    /**
     * Loads the detail again, by the user-playlist path when [following] (every type but
     * OFFICIAL), as init does.
     */
    /** The detail buttons' favourite toggle (PlaylistDetailLoader): adds or removes the playlist's favourite. */
    fun loadPlaylistDetail(playlistDetail: PlaylistDetail, following: Boolean) {
        // Runs in viewModelScope, so the update is cancelled if the view model is cleared before
        // it ends.
        viewModelScope.launch { updateFavoritePlaylist(playlistDetail, following) }
    }

    fun requestAppReview(activity: Activity) {
        viewModelScope.launch {
            inAppReviewUseCase.requestAppReview(activity)
        }
    }

    sealed interface PlaylistDetailEvent {
        data class UpdatePlaylistDetailEvent(
            val playlistDetail: PlaylistDetail,
            ) : PlaylistDetailEvent

        data class FavoritePlaylistEvent(val playlistDetail: PlaylistDetail) : PlaylistDetailEvent

        object OpenPlaylistEvent : PlaylistDetailEvent

        object ReloadPlaylistEvent : PlaylistDetailEvent
        object DismissPlaylistEvent : PlaylistDetailEvent

    }

    init {
        // Read synchronously during construction; on Failure, soundQuality keeps QUALITY_NORMAL
        // from the state default.
        when(val settings = settingUseCase.getDisplaySettings()) {
            is Result.Success -> {
                uiState.update { it.copy(soundQuality = settings.value) }
            }
            is Result.Failure -> {
                // 取得できない場合は既定の音質のままにする
            }
        }

        imageUrlsState.retryUpdate(PlaylistDetailEvent.UpdatePlaylistDetailEvent(playlistDetail))
        // User playlists get their own in-memory coroutine, and Recommend and Default share the
        // other loader. Each receives this view model.
        if (playlistDetail is PlaylistDetail.User) {
            viewModelScope.launch {
                UserPlaylistDetailInMemoryCoroutine(this@PlaylistDetailViewModel).run()
            }
        } else {
            viewModelScope.launch {
                PlaylistDetailInMemoryLoader(this@PlaylistDetailViewModel).load()
            }
        }

    }



}
