/*
 * Drives the lyrics screen. It fetches lyrics through a Lyrimo client wrapped in a LiveData and
 * exposes loading, error, retry, credit and instrumental states, along with the text size and its
 * limits. On creation it reads the saved text size. If no track was passed, it follows the media
 * session's metadata, polls progress through a Handler, and emits exitEvent if the first playback
 * state arrives with no track. loadLyrics takes its track id from musicState, so the track should
 * be set before it is called. onCleared removes the observers and the polling.
 */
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

import app.event.Event
import app.common.EventFactory
import logging.Logger
import app.media2.MediaSessionConnection
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.result.Result
import app.usecase.RepositoryHolder2
import app.usecase.LoginUseCase
import app.usecase.SettingsUseCase2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.co.zennedor.lyrimokit.LyrimoClientBuilder
import jp.co.zennedor.lyrimokit.LyrimoClientListener
import jp.co.zennedor.lyrimokit.LyrimoError
import jp.co.zennedor.lyrimokit.LyrimoLyricsParam
import jp.co.zennedor.lyrimokit.LyrimoSong
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic

class LyricsViewModel @AssistedInject constructor(
    val mediaSessionConnection: MediaSessionConnection,
    private val settingUseCase: SettingsUseCase2,
    val lyricsUseCase: RepositoryHolder2,
    resourceHelper: AndroidResourceProvider,
    loginUseCase: LoginUseCase,
    @Assisted
    music: ItemMusic?,
    @Assisted
    offline: Boolean,
): ViewModel() {
    /**
     * Callers pass the track to show, or null to follow the media session. The offline flag only
     * seeds offlineState.
     */
    @AssistedFactory
    interface LyricsViewModelFactory {
        fun create(
            @Assisted offline: Boolean,
            @Assisted music: ItemMusic?,
        ): LyricsViewModel
    }
    private val resourceHelper: ResourceHelper = resourceHelper
    /**
     * Handler() binds to the looper of the thread that builds the model, so pollRunnable runs on
     * that thread.
     */
    val handler = Handler()
    /**
     * init posts this only when no track was passed, and onCleared removes it.
     */
    val pollRunnable = PlayerProgressUpdater(this@LyricsViewModel)

    /**
     * Fires when the service reports a no-lyrics result for a request of type LYRICS.
     */
    val eventSource = EventFactory.create<Unit>()
    val eventView = eventSource as LiveData<Event<Unit>>

    // プログレスバー
    val loadingState = MutableLiveData<Boolean>().apply {
        value = false
    }
    val loading = loadingState as LiveData<Boolean>

    // エラー
    val errorState = MutableLiveData<Boolean>().apply {
        value = false
    }
    val error = errorState as LiveData<Boolean>

    // リトライボタン
    val retryState = MutableLiveData<Boolean>()
    val retry = retryState as LiveData<Boolean>

    // スワイプ切り替え
    val swipeEnabledState = MutableLiveData<Boolean>()
    val swipeEnabled = swipeEnabledState as LiveData<Boolean>

    // フルスクリーンボタン
    val fullScreenState = MutableLiveData<Boolean>()
    val fullScreen = fullScreenState as LiveData<Boolean>

    /**
     * The size buttons' names (FragmentLyricBinding) for the states init sets from the text size:
     * it can grow below 24 (fullScreen) and shrink above 14 (swipeEnabled).
     */
    @JvmField
    val canIncrease = fullScreen
    /**
     * These are the same objects as fullScreenState and swipeEnabledState, so writes under either
     * name reach observers of both.
     */
    @JvmField
    val mutableCanIncrease = fullScreenState
    @JvmField
    val canDecrease = swipeEnabled
    @JvmField
    val mutableCanDecrease = swipeEnabledState

    // 下部の再生コントロール (the contents below the lyrics): hidden while the lyrics are scrolled
    @JvmField
    val hideBottomControl = MutableLiveData<Boolean>().apply {
        value = false
    }

    /** Shows the contents below the lyrics again at once (the sheet is being dragged). */
    fun showContentsBelowWithoutAnimation() {
        hideBottomControl.value = false
    }

    /**
     * Shows the contents below the lyrics again as the sheet settles. The view model only sets the
     * state; the layout's change of the control's visibility is what animates.
     */
    fun showContentsBelowWithAnimation() {
        hideBottomControl.value = false
    }

    // 演奏
    var instrumentalState = MutableLiveData<Boolean>()
    var instrumental = instrumentalState as LiveData<Boolean>

    // メッセージ
    val messageState = MutableLiveData<String>()
    val message = messageState as LiveData<String>
    /**
     * Only onCompleted writes these, and only for non-null fields, so a song without a title keeps
     * the previous title.
     */
    val titleState = MutableLiveData<String>()
    val artistState = MutableLiveData<String>()
    // 作詞
    val lyricistState = MutableLiveData<String>()
    val lyricist = lyricistState as LiveData<String>

    // 作曲
    val composerState = MutableLiveData<String>()
    val composer = composerState as LiveData<String>

    /**
     * Replaced on each loadLyrics call. The previous source loses its observer, which cancels its
     * client.
     */
    var currentLyricsSource: LyricsFetchLiveData? = null

    /**
     * Holds the lyrics text size in sp. The default of 20 is always overwritten in init.
     */
    val lineCountState = MutableLiveData<Int>().apply {
        value = 20
    }
    val lineCount = lineCountState as LiveData<Int>

    /** The lyrics text size (lineCount, applied in sp by the fragment) under the size buttons' names. */
    @JvmField
    val textSize = lineCount
    @JvmField
    val mutableTextSize = lineCountState

    /** Stores the text size the size buttons chose; init reads it back on the next open. */
    fun setLyricsTextSize(size: Int) {
        settingUseCase.repository.setLyricsTextSize(size.toLong())
    }

    val musicState = MutableLiveData<ItemMusic>()
    val music = musicState as LiveData<ItemMusic>

    /**
     * Set once from the constructor's offline argument.
     */
    val offlineState = MutableLiveData<Boolean>().apply {
        value = offline
    }

    val exitEventSource = EventFactory.create<Unit>()
    val exitEvent = exitEventSource as LiveData<Event<Unit>>

    /**
     * Read once at construction, so a later login or logout is not reflected here.
     */
    val isLoggedIn = loginUseCase.isMember()

    /**
     * Runs one Lyrimo request while it has an observer and writes the outcome both into the
     * model's states and into its own value.
     */
    inner class LyricsFetchLiveData(
        private val builder: LyrimoClientBuilder,
        private val param: LyrimoLyricsParam,
        private val trackId: Long,
    ) : LiveData<Any>(), LyrimoClientListener {
        // The song type value that onCompleted treats as instrumental.
        private val instrumentalType = 1

        // The client is built once per source, but its listener is attached only in onActive, just
        // before execute.
        private val client = builder.create()

        // observeForever keeps the source active, so the request runs once, when loadLyrics
        // registers lyricsObserver.
        override fun onActive() {
            super.onActive()
            builder.setLyrimoClientListener(this)
            client.execute()
        }

        override fun onCancelled() { }

        // Assumes the result is a LyrimoSong; the cast throws for any other type. Credits are
        // formatted through string resources before they are shown.
        override fun onCompleted(result: Any) {
            loadingState.value = false
            errorState.value = false
            (result as LyrimoSong).let { song ->
                song.title?.let { titleState.value = it }
                song.artist?.let { artistState.value = it }
                song.lyricist?.let { lyricistState.value = resourceHelper.getString(R.string.message_lyrics_writer, it) }
                song.composer?.let { composerState.value = resourceHelper.getString(R.string.message_lyrics_composer, it) }
                song.mgTrackId?.let {
                    // Records the service's track id against this source's trackId, which is -1
                    // when no track was known at load time.
                    lyricsUseCase.repo.linkRecord(trackId, it.toLong())
                }
                instrumentalState.value = song.type == instrumentalType
                value = song
            }
        }

        override fun onError(lyrimoError: LyrimoError) {
            loadingState.value = false

            if (lyrimoError.httpStatusCode == 200 && lyrimoError.resultStatusCode == 5) {
                // 特定の条件の場合で、リクエストタイプが「歌詞」の場合
                if (param.requestType == LyrimoLyricsParam.RequestType.LYRICS) {
                    eventSource.value = Event(Unit)
                } else {
                    // 「歌詞」以外の場合はメッセージを表示し、リトライ表示なし
                    messageState.value = resourceHelper.getString(R.string.title_lyrics_nothing)
                    errorState.value = true
                    retryState.value = false
                }
            } else {
                // その他はエラーメッセージとリトライ表示
                messageState.value = resourceHelper.getString(R.string.title_lyrics_error)
                errorState.value = true
                retryState.value = true
            }
            // Every error branch also publishes the error object as this source's value.
            value = lyrimoError
        }

        // Runs when lyricsObserver is removed, in loadLyrics or onCleared. The client is cancelled
        // and the listener detached, so no late callback writes into the model's states.
        override fun onInactive() {
            super.onInactive()
            client.cancel()
            builder.setLyrimoClientListener(null)
        }
    }

    /**
     * Does nothing with values; it only keeps the current source active.
     */
    private val lyricsObserver = NoOpObserver()

    /**
     * Fetches the lyrics for [param] with a client bound to the fragment's lyrics view. The source
     * is kept observed (lyricsObserver) so the client runs until the model is cleared; the fetched
     * song is linked to the playing track's id (a Cloud track's trackId, a Local one's media id).
     */
    fun loadLyrics(builder: LyrimoClientBuilder, param: LyrimoLyricsParam) {
        // For example, a Cloud track uses its trackId, a Local track its msMediaId, and -1 is used
        // when musicState is still empty.
        val trackId = when (val item = musicState.value) {
            is ItemMusic.Cloud -> item.trackId
            is ItemMusic.Local -> item.msMediaId
            else -> -1L
        }
        // Deactivates the previous source first, which cancels its client before the new request
        // starts.
        currentLyricsSource?.removeObserver(lyricsObserver)
        loadingState.value = true
        // observeForever makes the new source active at once, which attaches the listener and
        // executes the request.
        currentLyricsSource = LyricsFetchLiveData(builder, param, trackId).also {
            it.observeForever(lyricsObserver)
        }
    }

    /**
     * Checks only once: it removes itself on the first playback state, and if no track has arrived
     * by then it asks the screen to exit.
     */
    private val sessionObserver: Observer<PlaybackStateCompat> = Observer {
        val item = musicState.value

        mediaSessionConnection.playbackState.removeObserver(sessionObserver)
        if (item == null) {
            exitEventSource.value = Event(Unit)
        }
    }

    /**
     * Registered only when no track was passed to the constructor.
     */
    private val metadataObserver = PlayerMetadataObserver(this, 0)

    var lastPosition: Int = 0

    var retryCount: Int = 0

    init {
        // The fallback text size, used when the setting cannot be read or is not positive.
        val scroll = 20
        val result = settingUseCase.repository.lyricsTextSize
        when (result) {
            is Result.Success -> Logger.log(result.toString())
            is Result.Failure -> {}
        }
        when (result) {
            is Result.Success -> {
                // For example, a stored 18 gives 18, and a stored 0 or a negative value gives 20.
                lineCountState.value = if (result.data > 0) result.data.toInt() else scroll
            }
            is Result.Failure -> {
                lineCountState.value = scroll
            }
        }
        // For example, with size 20 both buttons are enabled. Size 24 disables increase
        // (fullScreenState false), and size 14 disables decrease (swipeEnabledState false).
        fullScreenState.value = lineCount.value != 24
        swipeEnabledState.value = lineCount.value != 14

        // A passed track is shown directly, without any session observation or polling. Otherwise
        // the metadata is observed before the playback state, so the track can be set before
        // sessionObserver checks for one.
        music?.let {
            musicState.value = it
        } ?: apply {
            // The playing track (PlayerMetadataObserver 0) is taken before the state's check for one.
            mediaSessionConnection.metadata.observeForever(metadataObserver)
            mediaSessionConnection.playbackState.observeForever(sessionObserver)
            handler.post(pollRunnable)
        }
    }

    /**
     * LiveData.removeObserver ignores observers that were never added, so this runs safely whether
     * or not a track was passed or lyrics were loaded.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacks(pollRunnable)
        mediaSessionConnection.playbackState.removeObserver(sessionObserver)
        mediaSessionConnection.metadata.removeObserver(metadataObserver)
        currentLyricsSource?.removeObserver(lyricsObserver)
    }
}
