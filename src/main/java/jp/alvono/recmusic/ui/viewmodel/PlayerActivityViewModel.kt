/*
 * Backs the player activity. It re-exposes playback LiveData from the media session connection,
 * builds track metadata for adding music, and turns dialog and API-error callbacks into one-shot
 * events for the UI. It registers with ApiErrorHandler and DialogManager in an init block, and
 * unregisters in onCleared or earlier through removeListeners. Each callback posts its event
 * inside viewModelScope.launch, whose dispatcher is the main thread.
 */
package jp.alvono.recmusic.ui.viewmodel

import android.support.v4.media.MediaMetadataCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dialog.DialogManager
import app.event.Event
import app.common.EventFactory
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.PlaybackInfo
import kotlinx.coroutines.launch
import app.media2.MediaSessionConnection
import media.util.MetadataMapper
import app.result.Result
import app.settings.AudioBitrate
import app.usecase.DownloadUseCase
import app.usecase.SessionCleaner
import app.usecase.SettingsUseCase2

@StabilityInferred(parameters = 0)
class PlayerActivityViewModel(
    val mediaSessionConnection: MediaSessionConnection,
    val applicationUseCase: SessionCleaner,
    private val settingUseCase: SettingsUseCase2,
    private val downloaderUseCase: DownloadUseCase,
    private val dialogManager: DialogManager,
    private val apiErrorHandler: ApiErrorHandler,
) : ViewModel(),
    DialogManager.ShowListener,
    DialogManager.DialogListener,
    ApiErrorHandler.OnShowApiErrorWebListener {

    /**
     * These five values are read once at construction from the connection's properties.
     */
    val playbackState = mediaSessionConnection.playbackState
    val dialogPlaybackState = mediaSessionConnection.dialogPlaybackState
    val stopReasonState = mediaSessionConnection.stopPlaybackState
    val playingList = mediaSessionConnection.playingList
    val queue = mediaSessionConnection.queue

    init {
        // Only the initial value is set; the LiveData itself is not kept.
        MutableLiveData<Int>().value = 0
    }

    /**
     * The backing fields are internal rather than private, so other code in the module can post
     * album, artist and playlist events directly.
     */
    internal val _albumEvent = EventFactory.create<ItemAlbum>()
    val albumEvent: MutableLiveData<Event<ItemAlbum>> = _albumEvent
    internal val _artistEvent = EventFactory.create<ItemArtist>()
    val artistEvent: LiveData<Event<ItemArtist>> = _artistEvent
    internal val _playlistEvent = EventFactory.create<ItemPlaylist>()
    val playlistEvent: MutableLiveData<Event<ItemPlaylist>> = _playlistEvent
    /**
     * This is public and mutable, with no read-only view.
     */
    val errorEvent = EventFactory.create<Unit>()
    private val _stopEvent = EventFactory.create<Unit>()
    val stopEvent: LiveData<Event<Unit>> = _stopEvent
    private val _showDialogEvent = EventFactory.create<Int>()
    val showDialogEvent: LiveData<Event<Int>> = _showDialogEvent
    private val _apiErrorWebEvent = EventFactory.create<String>()
    val apiErrorWebEvent: LiveData<Event<String>> = _apiErrorWebEvent
    private val _reloadEvent = EventFactory.create<Unit>()
    val reloadEvent: LiveData<Event<Unit>> = _reloadEvent
    /**
     * This is public and mutable, and onClickDialogPositiveButton posts to it for dialog id 102.
     */
    val faqEvent = EventFactory.create<Unit>()
    private val _dismissEvent = EventFactory.create<Unit>()
    val dismissEvent: LiveData<Event<Unit>> = _dismissEvent

    /**
     * Builds metadata for an item, tagging it with playback info derived from the playlist title
     * in the session's current metadata. The title is null when there is no current metadata or no
     * such key.
     */
    fun createMediaMetadata(item: ItemMusic): MediaMetadataCompat {
        val metadata = MediaMetadataCompat.Builder()
        val addPlaylistTitle =
            mediaSessionConnection.metadata.value?.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE")
        val addPlaylistPlaybackInfo = PlaybackInfo.getAddPlayingListPlaybackInfo(addPlaylistTitle)
        // If the settings lookup returns Failure, QUALITY_NORMAL's bitrate is used, so metadata is
        // still built.
        val audioQuality = when (val result = settingUseCase.getDisplaySettings()) {
            is Result.Success -> result.value
            is Result.Failure -> AudioBitrate.QUALITY_NORMAL
        }
        // The mapper fills the builder in place, so build() below sees its fields.
        MetadataMapper.fillMetadataWithoutUniqueId(
            metadata,
            item,
            addPlaylistPlaybackInfo,
            audioQuality.bitrate,
            downloaderUseCase.downloadTracker
        )
        return metadata.build()
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so every event field above
     * exists before this registration. A callback that arrives once registered can therefore post
     * to those fields.
     */
    init {
        apiErrorHandler.addOnShowApiErrorWebListener(this)
        dialogManager.addShowListener(this)
        dialogManager.addDialogListener(this)
    }

    /**
     * Detaches this view model from the error handler and the dialog manager, so no further events
     * arrive.
     */
    fun removeListeners() {
        // onCleared performs these same three removals again.
        apiErrorHandler.removeOnShowApiErrorWebListener(this)
        dialogManager.removeShowListener(this)
        dialogManager.removeDialogListener(this)
    }

    override fun onCleared() {
        apiErrorHandler.removeOnShowApiErrorWebListener(this)
        dialogManager.removeShowListener(this)
        dialogManager.removeDialogListener(this)
        // Clears the dialog manager's shared showing flag when this view model is cleared.
        dialogManager.isShowing.set(false)
        super.onCleared()
    }

    /**
     * Forwards the dialog id unchanged inside an Event for the activity to observe.
     */
    override fun onShowDialog(dialogId: Int) {
        viewModelScope.launch {
            _showDialogEvent.value = Event(dialogId)
        }
    }

    /**
     * A dismissal produces no event from this view model.
     */
    override fun onDialogDismissed() {
    }

    override fun onShowApiErrorWeb(url: String) {
        viewModelScope.launch {
            _apiErrorWebEvent.value = Event(url)
        }
    }

    /**
     * Maps the positive button of a dialog id to one event: 3 posts dismiss, 504 posts stop, 101
     * posts reload and 102 posts FAQ. Any other id posts nothing.
     */
    override fun onClickDialogPositiveButton(dialogId: Int) {
        viewModelScope.launch {
            when (dialogId) {
                3 -> _dismissEvent.value = Event(Unit)
                504 -> _stopEvent.value = Event(Unit)
                101 -> _reloadEvent.value = Event(Unit)
                102 -> faqEvent.value = Event(Unit)
            }
        }
    }

}
