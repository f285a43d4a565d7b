/*
 * Runs the app's media browser service. It owns the media session, the player and a MediaSource
 * queue of track metadata, and turns prepare requests from controllers into loaded playback. The
 * onPlayFrom callbacks build MediaMetadataCompat for each track, store it with the tracks in
 * mediaSource and load the player; browse clients read that same queue through onLoadChildren. A
 * MediaControllerCallback on the service's own session follows metadata and state changes to save
 * play-over history, run a 30-second progress check, prefetch upcoming tracks, react to stream
 * errors and refresh the notification. onCreate must run first, because it builds the session,
 * controller, player and connector that everything else reads.
 */
package jp.alvono.recmusic.service

import app.analytics2.AnalyticsLogger
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.MediaBrowserServiceCompat.Result
import app.player.CheckAuthorizeCoroutine
import app.player.CheckUnpublishCoroutine
import base.MediaBrowserServiceBase
import app.player.PlaybackStartTask
import app.player.PlaylistSaveTask
import kotlinx.coroutines.Job
import app.common.EventFactory
import app.common.EventFactory.isActive
import app.player.Player
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.glide.AlbumArtContentProvider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayHistory
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.model.setPausedStartTimestamp
import jp.alvono.recmusic.model.toPlaybackInfo
import jp.alvono.recmusic.model.updatePausedDuration
import jp.alvono.recmusic.model.updatePlayOver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import media.util.MetadataMapper
import app.webclient.NetworkChecker
import app.notification.ArtworkComposables
import app.notification.Notice
import org.json.JSONObject
import app.result.Result as UseCaseResult
import app.playback.PlaybackSessionController
import app.playback.MediaSource
import app.settings.AudioBitrate
import app.settings.AutoCacheChoice
import app.download.DownloadTracker.DownloadType
import app.download.MediaDownloadTracker
import app.usecase.AdditionalInfoUseCase
import app.usecase.AndroidAutoUseCase
import app.repository.ImageCache
import app.usecase.LoginUseCase
import app.usecase.MusicUseCase
import app.usecase.PlayHistoryUseCase
import app.usecase.PlayUseCase
import app.usecase.PlaybackController
import app.usecase.DualRepositoryUseCase
import app.usecase.SettingsUseCase2
import app.usecase.ShopUseCase
import app.usecase.Checkable

/**
 * This class provides the audio playback as well as the metadata to MediaBrowser.
 */
class PlayerService : MediaBrowserServiceBase(),
    PlaybackSessionController.MediaSessionListener, CoroutineScope {

    /**
     * Network probe. isNetworkAvailable reads it through hasWifi. isPlayable, the prefetch guards
     * and savePlayOver read it through hasValidNetwork, and savePlayOver passes that result into
     * the play-over record.
     */
    @Inject
    lateinit var connectivityHelper: NetworkChecker

    /**
     * Used by handleApiError alone. It shows the error for the listed result codes and converts
     * any other code into a player dialog type.
     */
    @Inject
    lateinit var apiErrorHandler: ApiErrorHandler

    /**
     * Login state gates the cloud-track work: the unpublish check on stream errors, the authorize
     * check and play-over record in notifyPlayback, and the non-shop polling task.
     */
    @Inject
    lateinit var loginUseCase: LoginUseCase

    /**
     * Created in onCreate and released in onDestroy. Its token is published as the service's
     * sessionToken and is put into each player notification, and stopReceiver stops playback
     * through its controller.
     */
    lateinit var mediaSession: MediaSessionCompat

    /**
     * A controller on the service's own session. Through it the service reads back the playback
     * state and metadata the connector publishes, and sends custom actions such as
     * customOnErrorStop to itself.
     */
    lateinit var mediaController: MediaControllerCompat

    /**
     * Bridges mediaSession and player. onCreate makes this service its playbackPreparer, which is
     * how the onPlayFrom callbacks here are reached, and showPlayerDialog sends dialog bundles
     * through its dispatchError.
     */
    lateinit var mediaSessionConnector: PlaybackSessionController

    /**
     * Created by playerUseCase.firstRepository in onCreate and shared with the connector, so
     * session commands and the direct load and seek calls here act on the same instance.
     */
    lateinit var player: Player

    /**
     * Holds the current queue as two parallel views: the ItemMusic list in musics and the built
     * metadata it iterates over. Each prepare path sets state 2 before building and state 3 once
     * items are stored; onLoadChildren and the prefetch loop read it.
     */
    lateinit var mediaSource: MediaSource

    @Inject
    lateinit var playUseCase: PlayUseCase

    /**
     * isPlayable checks isReady before anything track-specific; a false answer shows dialog 504
     * and stops playback.
     */
    @Inject
    lateinit var systemSettingUseCase: Checkable

    /**
     * Receives startPlayOver when the task is removed and, in notifyPlayback, the queue id of each
     * newly announced track through playbackRepository.
     */
    @Inject
    lateinit var playerControlUseCase: PlaybackController

    /**
     * Lists the current downloads for removeDownloadsFor and updateMetadataBundle; the removals
     * and enqueues themselves go through downloadTracker.
     */
    @Inject
    lateinit var downloadManagerUseCase: MediaDownloadTracker

    /**
     * Built in onCreate. updateNotification posts each player notification to it on the main
     * looper, and onTaskRemoved clears it with isFinish set.
     */
    lateinit var artworkComposables: ArtworkComposables

    @Inject
    lateinit var musicUseCase: MusicUseCase

    @Inject
    lateinit var playHistoryUseCase: PlayHistoryUseCase

    /**
     * Source of the display setting that quality() turns into a bitrate, the streaming flag read
     * by isNetworkAvailable, and the player setting that picks the prefetch count. onCreate also
     * hands it to the connector as customErrorMessages.
     */
    @Inject
    lateinit var settingUseCase: SettingsUseCase2

    @Inject
    lateinit var additionalInfoUseCase: AdditionalInfoUseCase

    /**
     * A shop user gets the shop polling task, the -711 and -712 branches on stream errors, and no
     * prefetch in updateMetadataBundle.
     */
    @Inject
    lateinit var shopUseCase: ShopUseCase

    @Inject
    lateinit var androidAutoUseCase: AndroidAutoUseCase

    /**
     * Supplies the placeholder jacket bitmap for notifications below API 33 when the metadata has
     * no art.
     */
    @Inject
    lateinit var imageResourceUseCase: ImageCache

    /**
     * Cancels, removes and enqueues downloads and answers isCompleted. That answer lets isPlayable
     * skip the network checks for a cloud track that is fully downloaded; metadata building also
     * reads this tracker.
     */
    @Inject
    lateinit var downloadTracker: MediaDownloadTracker

    /**
     * Its firstRepository creates both the player and the session connector in onCreate, and the
     * use case itself is set as the connector's sessionManager.
     */
    @Inject
    lateinit var playerUseCase: DualRepositoryUseCase

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /** Counter used to skip outdated notification updates. */
    private val notificationTagCounter = AtomicLong(0L)

    /** Store a flag of foreground state. */
    var foregroundStarted = false

    /**
     * Parent of every coroutine launched from this scope. onDestroy cancels it, which also cancels
     * pending launches such as the delayed error stop. progressRunnable checks it so the 30-second
     * check stops rescheduling after destruction.
     */
    private val job = Job()

    /**
     * launch without a dispatcher runs on Dispatchers.IO, so tasks started from session callbacks
     * leave the main thread. notifyPlayback and playPlaylist name a Main dispatcher for the steps
     * they run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * One instance, registered in onCreate and unregistered in onDestroy. updatePlayHistory calls
     * its savePlayOver directly, so both share its playOver record.
     */
    private val mediaControllerCallback = MediaControllerCallback()

    /**
     * Toast creation and display are posted here so they run on the main looper, whatever thread
     * the error handling runs on.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read when playback stops, to cancel the notification with this id after stopForeground; it
     * starts at Int.MIN_VALUE.
     */
    private val notificationId = AtomicInteger(Int.MIN_VALUE)

    /**
     * Stops the player when the device shuts down.
     */
    private val stopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Stopping through the session's transport controls sends the request down the same path a
        // controller's stop takes, rather than touching the player directly.
        override fun onReceive(context: Context, intent: Intent) {
            mediaSession.controller.transportControls.stop()
        }
    }
    /**
     * Matches the standard shutdown broadcast plus a second power-off action string; registered in
     * onCreate and unregistered in onDestroy.
     */
    private val stopFilter: IntentFilter = IntentFilter().also { filter ->
        filter.addAction(Intent.ACTION_SHUTDOWN)
        filter.addAction("android.intent.action.QUICKBOOT_POWEROFF")
    }

    /**
     * Saving the outgoing track first means its play-over record is written before the queue is
     * replaced. The extras then pick the path: a PLAYLIST_ID, MY_PLAYLIST_ID or ALBUM_ID other
     * than -1 launches that preparer and returns. A non-empty MUSIC_ID launches its preparer but
     * still falls through to the serialized track check below.
     */
    override fun onPlayFromMediaId(
        mediaId: String,
        extras: Bundle,
    ) {
        // Record PlayHistory before start to play
        updatePlayHistory()
        // State 2 is set before any branch runs; each path sets 3 once mediaSource holds its
        // items.
        mediaSource.setState(2)

        // Branches are tried in order, and -1 stands for a missing key. For example, extras
        // carrying PLAYLIST_ID 5 and ALBUM_ID 7 take only the playlist path.
        when {
            extras.getLong("PLAYLIST_ID", -1L) != -1L -> {
                launch { PrepareFromMediaIdTask(extras, this@PlayerService, mediaId).run() }
                return
            }
            extras.getLong("MY_PLAYLIST_ID", -1L) != -1L -> {
                launch { prepareMyPlaylistFromMediaId(extras, mediaId) }
                return
            }
            extras.getLong("ALBUM_ID", -1L) != -1L -> {
                launch { prepareAlbumFromMediaId(extras, mediaId) }
                return
            }
            !extras.getString("MUSIC_ID").isNullOrEmpty() ->
                launch { prepareMusicFromMediaId(extras, mediaId) }
        }

        // Run and start playback
        val track = extras.getSerializable("track")
        // A serialized track builds a one-item queue. Its playlist comes from the playlist extra,
        // or the empty default when that is absent, and supplies the playback info written into
        // the metadata along with the current bitrate.
        if (track != null) {
            val music = track as ItemMusic
            val playlist = extras.getString("playlist")?.let { PlayerPlaylist.restoreFromDeliverer(it) }
                ?: PlayerPlaylist.Default.EMPTY
            // Saving runs on the IO scope alongside the load below; nothing here waits for it.
            launch { PlaylistSaveTask(this@PlayerService, playlist as PlayerPlaylist.Default).run() }

            val quality = quality()
            val metadataBuilder = MediaMetadataCompat.Builder()
            MetadataMapper.fillMetadataWithoutUniqueId(
                metadataBuilder,
                music,
                playlist.toPlaybackInfo(),
                quality.bitrate,
                downloadTracker,
            )
            val mediaMetadata = metadataBuilder.build()
            val mediaMetadataList = listOf(mediaMetadata)
            // Tracks and metadata are stored together so the prefetch loop can later find the
            // ItemMusic whose trackId matches a metadata entry's media id.
            mediaSource.setMusicsAndItems(listOf(music), mediaMetadataList)
            mediaSource.setState(3)
            // The player gets the same metadata object that mediaSource holds, then is moved to
            // position 0.
            player.load(this, mediaMetadata)
            player.seekTo(0)
        }
    }

    override fun onCustomAction(extras: Bundle?) {
    }

    /**
     * Builds the whole queue from the playlist extra, not from the query string. As in
     * onPlayFromMediaId, the outgoing track's history is saved first.
     */
    override fun onPlayFromSearch(
        query: String,
        extras: Bundle,
    ) {
        updatePlayHistory()
        mediaSource.setState(2)

        // Without a playlist extra the call returns here, with history already saved and
        // mediaSource left in state 2.
        val playlist = PlayerPlaylist.restoreFromDeliverer(extras.getString("playlist") ?: return)

        val quality = quality()
        val mediaMetadataList = mutableListOf<MediaMetadataCompat>()
        // Builds one metadata entry per track, each carrying the same playlist playback info and
        // bitrate, so the list index matches playlist.musics.
        for (music in playlist.musics) {
            val metadataBuilder = MediaMetadataCompat.Builder()
            MetadataMapper.fillMetadataWithoutUniqueId(
                metadataBuilder,
                music,
                playlist.toPlaybackInfo(),
                quality.bitrate,
                downloadTracker,
            )
            mediaMetadataList.add(metadataBuilder.build())
        }
        val mediaMetadataItems = mediaMetadataList.toList()

        mediaSource.setMusicsAndItems(playlist.musics, mediaMetadataItems)
        mediaSource.setState(3)

        // When idle, the whole list is loaded and the player seeks to selectedIndex at 0 ms, so
        // selectedIndex 3 starts the fourth track. While already playing, the index goes to load
        // instead and the seek resets the position to 0.
        if (!player.isPlaying()) {
            player.load(this, mediaMetadataItems)
            player.seekTo(playlist.selectedIndex, 0L)
        } else {
            player.load(this, mediaMetadataItems, playlist.selectedIndex)
            player.seekTo(0)
        }

        // A resume request calls play and does not save the playlist. Any other request saves the
        // playlist and does not call play here.
        if (extras.getBoolean("is_resume", false)) {
            player.play()
        } else {
            launch { PlaylistSaveTask(this@PlayerService, playlist as PlayerPlaylist.Default).run() }
        }
    }

    override fun onPlayFromUri(uri: Uri, extras: Bundle) {
    }

    /**
     * Handle error action.
     *
     * @param showDialog Whether to stop playback instead of skipping to the next music.
     * @param playerError Whether error type is exo player error.
     */
    fun errorProcessInternal(
        showDialog: Boolean = true,
        playerError: Boolean = false,
    ) {
        // The stop path cancels every priority download, then sends customOnErrorStop after 300 ms
        // on the service scope, so the send is dropped if the job is cancelled first. Both actions
        // reach the session through the service's own controller.
        if (showDialog) {
            downloadTracker.removeAllDownloads(DownloadType.DOWNLOAD_PRIORITY)

            launch {
                delay(300L)
                mediaController.transportControls.sendCustomAction(
                    "customOnErrorStop",
                    null,
                )
            }
        } else {
            // isPlayerError is true when called from the stream-error handling and false from
            // handleApiError's -311 path. The skip action is sent at once, with no delay.
            val playerErrorBundle = Bundle()
            playerErrorBundle.putBoolean("isPlayerError", playerError)
            // Skip to next music.
            mediaController.transportControls.sendCustomAction(
                "customOnErrorSkip",
                playerErrorBundle,
            )
        }
    }

    /**
     * Order matters here. The session must exist before its token is published and the controller
     * is built, and the player must exist before the connector that drives it. The receiver is
     * registered last and must be unregistered in onDestroy.
     */
    override fun onCreate() {
        super.onCreate()

        // The launch intent for this app becomes an immutable PendingIntent used as the session
        // activity. With no launch intent, pi is null and setSessionActivity receives null.
        val packageManager = getPackageManager()
        val intent = packageManager?.getLaunchIntentForPackage(this.getPackageName())
        val pi: PendingIntent? = intent?.run {
            return@run PendingIntent.getActivity(
                this@PlayerService,
                0,
                this,
                PendingIntent.FLAG_IMMUTABLE,
            )
        }

        mediaSession = MediaSessionCompat(this, "PlayerService").apply {
            setSessionActivity(pi)
            isActive = true
        }
        // Publishing the token is what lets browser clients accepted by onGetRoot reach this
        // session.
        sessionToken = mediaSession.sessionToken
        mediaController = MediaControllerCompat(this, mediaSession)
        mediaController.registerCallback(mediaControllerCallback)
        artworkComposables = ArtworkComposables(this)
        mediaSource = MediaSource()

        // The same player instance is stored in the field and passed to the connector.
        val createdPlayer = playerUseCase.firstRepository.createPlaybackStore()
        player = createdPlayer

        // Create a session connector that connects the session and the player.
        mediaSessionConnector = playerUseCase.firstRepository.createMediaSessionHelper(mediaSession, createdPlayer).apply {
            // Making the service the preparer routes the session's play-from requests to the
            // onPlayFrom callbacks above.
            playbackPreparer = this@PlayerService
            customErrorMessages = settingUseCase
            sessionManager = playerUseCase
        }

        // The flag-taking registerReceiver overload exists from API 33, where RECEIVER_EXPORTED is
        // passed with the receiver. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                /* r = */ stopReceiver,
                /* filter = */ stopFilter,
                /* flag = */ Context.RECEIVER_EXPORTED,
            )
        } else {
            registerReceiver(stopReceiver, stopFilter)
        }
    }

    /**
     * Tears down in roughly the reverse order of onCreate. The session is deactivated and
     * released, the connector released, the receiver unregistered and the callback removed. The
     * job is cancelled before the player is released, so pending launches are cancelled before the
     * player goes away.
     */
    override fun onDestroy() {
        mediaSession.run {
            isActive = false
            release()
        }

        mediaSessionConnector.release()
        unregisterReceiver(stopReceiver)
        mediaController.unregisterCallback(mediaControllerCallback)
        job.cancel()
        player.release()
    }

    /**
     * Clients whose package name starts with this app's package, and the Android Auto host, get
     * the same root id; every other caller gets null, which refuses the connection. With a package
     * of jp.alvono.recmusic, a client named jp.alvono.recmusic.widget also passes the prefix test.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): BrowserRoot? {
        return when {
            clientPackageName.startsWith(applicationContext.packageName) ->
                BrowserRoot("//jp.alvono.recmusic/r", null)
            // for AndroidAuto.
            clientPackageName.startsWith("com.google.android.projection.gearhead") ->
                BrowserRoot("//jp.alvono.recmusic/r", null)
            else -> null
        }
    }

    /**
     * player_parent_id returns the current queue from mediaSource; every other parent id goes to
     * OnLoadChildrenTask.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaItem>>,
    ) {
        when (parentId) {
            "player_parent_id" -> {
                // The returned flag tells whether the result was already sent. When it was not,
                // the result is detached below, which MediaBrowserServiceCompat requires before
                // sendResult may be called after onLoadChildren returns; the lambda then sends it
                // later.
                val resultsSent = mediaSource.callOnLoadPollingLoaded { successfullyLoaded ->
                    if (successfullyLoaded) {
                        val mediaBrowserItems = mutableListOf<MediaItem>()
                        for (mediaMetadata in mediaSource) {
                            // A description that already has extras is reused, with the metadata
                            // bundle merged into its extras in place. Otherwise a new description
                            // is built field by field below.
                            val mediaDescription = if (mediaMetadata.description.extras != null) {
                                mediaMetadata.description.also { description ->
                                    description.extras?.putAll(mediaMetadata.bundle)
                                }
                            } else {
                                val mediaId = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                                    ?: ""
                                val title = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
                                val subtitle =
                                    mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)
                                val description =
                                    mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION)
                                val icon = mediaMetadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ART)
                                val iconUri =
                                    mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.let {
                                        Uri.parse(it)
                                    }
                                val mediaUri =
                                    mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.let {
                                        Uri.parse(it)
                                    }

                                // String keys are copied only when present, while long keys are
                                // always written, so a missing long arrives as 0. The favorite and
                                // downloaded flags become 1 or -1: a stored 2 becomes 1, and a
                                // stored or missing 0 becomes -1.
                                val bundle = Bundle()
                                mediaMetadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE")?.let {
                                    bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE", it)
                                }
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID",
                                    mediaMetadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID"),
                                )
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID",
                                    mediaMetadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID"),
                                )
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE",
                                    if (mediaMetadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE") > 0) {
                                        1L
                                    } else {
                                        -1L
                                    },
                                )
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED",
                                    if (mediaMetadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED") > 0) {
                                        1L
                                    } else {
                                        -1L
                                    },
                                )
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE",
                                    mediaMetadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE"),
                                )
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL",
                                    mediaMetadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL"),
                                )
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                                    mediaMetadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH"),
                                )
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL",
                                    mediaMetadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL"),
                                )
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH",
                                    mediaMetadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH"),
                                )
                                mediaMetadata.getString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE")?.let {
                                    bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE", it)
                                }
                                mediaMetadata.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW")?.let {
                                    bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW", it)
                                }
                                mediaMetadata.getString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM")?.let {
                                    bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM", it)
                                }
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE",
                                    mediaMetadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE"),
                                )
                                mediaMetadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID")?.let {
                                    bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID", it)
                                }
                                mediaMetadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID")?.let {
                                    bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID", it)
                                }
                                mediaMetadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX")?.let {
                                    bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX", it)
                                }
                                mediaMetadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID")?.let {
                                    bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID", it)
                                }
                                mediaMetadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE")?.let {
                                    bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE", it)
                                }
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.QUEUE_INDEX",
                                    mediaMetadata.getLong("jp.alvono.recmusic.media.QUEUE_INDEX"),
                                )
                                bundle.putLong(
                                    "jp.alvono.recmusic.media.QUEUE_ID",
                                    mediaMetadata.getLong("jp.alvono.recmusic.media.QUEUE_ID"),
                                )
                                mediaMetadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE")?.let {
                                    bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE", it)
                                }
                                val bundleResult = if (bundle.isEmpty) {
                                    null
                                } else {
                                    bundle
                                }

                                MediaDescriptionCompat.Builder()
                                    .setMediaId(mediaId)
                                    .setTitle(title)
                                    .setSubtitle(subtitle)
                                    .setDescription(description)
                                    .setIconBitmap(icon)
                                    .setIconUri(iconUri)
                                    .setExtras(bundleResult)
                                    .setMediaUri(mediaUri)
                                    .build()
                            }
                            // Item flags come from the app's flags key and are narrowed to Int; a
                            // missing key gives 0.
                            val flags = mediaMetadata.getLong(
                                "jp.alvono.recmusic.media.METADATA_KEY_FLAGS",
                            ).toInt()
                            mediaBrowserItems.add(MediaItem(mediaDescription, flags))
                        }
                        result.sendResult(mediaBrowserItems)
                    } else {
                        // A failed load sends the NETWORK_FAILURE session event and a null result,
                        // which the browser library reports to subscribers as an error.
                        mediaSession.sendSessionEvent("jp.alvono.recmusic.media.session.NETWORK_FAILURE", null)
                        result.sendResult(null)
                    }
                }
                if (!resultsSent) {
                    result.detach()
                }
            }
            else -> {
                // Store result for later execution because polling processing is asynchronous.
                result.detach()
                // The task's scope is set to this service, tying it to the service's job.
                OnLoadChildrenTask(result, this@PlayerService, parentId).also { it.scope = this@PlayerService }.run()
            }
        }
    }

    /**
     * When the app's task is removed, play-over starts through the control use case, and the
     * notification artwork is cleared with isFinish true.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)

        playerControlUseCase.startPlayOver()

        artworkComposables.clear(isFinish = true)
    }

    /**
     * Returning true asks the system to call onRebind, not onBind, when a client binds again after
     * all clients have unbound.
     */
    override fun onUnbind(intent: Intent): Boolean {
        super.onUnbind(intent)
        return true
    }

    /**
     * The dialog type travels in player_dialog_type through the connector's dispatchError. In this
     * class the types passed are 1, 401, 503, 504, 505 and 711, or a type converted from an API
     * result code.
     */
    fun showPlayerDialog(dialogType: Int) {
        val playerDialogBundle = Bundle()
        playerDialogBundle.putInt("player_dialog_type", dialogType)
        mediaSessionConnector.dispatchError(playerDialogBundle)
    }

    /**
     * A failed settings read falls back to QUALITY_NORMAL. The result sets the bitrate in every
     * metadata entry built here and in each new play-over record.
     */
    fun quality(): AudioBitrate {
        return when (val result = settingUseCase.getDisplaySettings()) {
            is UseCaseResult.Success -> result.value
            is UseCaseResult.Failure -> AudioBitrate.QUALITY_NORMAL
        }
    }

    /**
     * Wi-Fi alone answers true. Otherwise the answer is the negation of the streaming setting, and
     * a failed read gives false. So on mobile data a stored true yields false and a stored false
     * yields true.
     */
    fun isNetworkAvailable(): Boolean =
        if (connectivityHelper.hasWifi()) {
            true
        } else {
            when (val result = settingUseCase.getStreamingQuality()) {
                is UseCaseResult.Success -> !result.value
                is UseCaseResult.Failure -> false
            }
        }

    /**
     * Saves the play history of the current music when it is playing.
     */
    fun updatePlayHistory() {
        // The session counts as playing when the state is PLAYING, or BUFFERING with
        // EXO_PLAYER_PLAYING set in its extras. The callback's unchanged check and
        // updateNotification use the same rule.
        val playbackState = mediaController.playbackState
        val isPlaying = playbackState != null &&
            (playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                (playbackState.state == PlaybackStateCompat.STATE_BUFFERING &&
                    playbackState.extras?.getBoolean("EXO_PLAYER_PLAYING") == true))
        if (isPlaying) {
            val state = mediaController.playbackState
            // While PLAYING, the position is extrapolated from the last update: a position of 10
            // 000 ms updated 2 500 ms ago at speed 1.0 gives 12 500 ms. While buffering, the
            // stored position is used as is.
            val playbackPosition = if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                val timeDelta = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                (timeDelta * state.playbackSpeed + state.position).toLong()
            } else {
                state.position
            }
            mediaControllerCallback.savePlayOver(
                playbackPosition,
                mediaController.metadata,
                System.currentTimeMillis(),
            )
        }
    }

    /**
     * Only active downloads whose request id equals mediaId are removed, each with the download
     * type the tracker reports for it; an id with no such download changes nothing.
     */
    fun removeDownloadsFor(mediaId: String) {
        val downloads = downloadManagerUseCase.getAllCurrentDownloads()
        val targets = downloads.filter { it.request.id == mediaId && it.isActive() }
        targets.forEach { downloadTracker.removeDownload(it.request.id, downloadTracker.getDownloadType(it.request.id)) }
    }

    /**
     * Keeps per-track state across session callbacks. currentMetadata and lastPlaybackState
     * describe what was last seen, playOver is the running history record, and metadataPending
     * makes notifyPlayback announce each new track once. It is registered from onCreate, so its
     * callbacks arrive on that thread's looper.
     */
    inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        /**
         * Last metadata accepted by onMetadataChanged. It is null before the first track, and
         * again after a stream error that names its media id.
         */
        var currentMetadata: MediaMetadataCompat? = null
        /**
         * History record of the current cloud track. notifyPlayback creates it on the main thread,
         * and pause and resume update its paused time. savePlayOver hands it to SavePlayOverTask
         * and clears it.
         */
        var playOver: PlayHistory.PlayOver? = null

        /**
         * Set when a track becomes eligible for announcement. notifyPlayback does nothing unless
         * the flag is set, and clears it, so repeated ready signals for one track start one record
         * and one progress check.
         */
        private val metadataPending = AtomicBoolean(false)

        /**
         * Holds the last received playback state.
         */
        private var lastPlaybackState: PlaybackStateCompat? = null

        /** Access to [Handler] to control processing for [progressRunnable]. */
        private val progressHandler = Handler(Looper.getMainLooper())

        /**
         * Checks every 0.5 seconds whether the playback has passed 30 seconds,
         * then creates the polling task and updates the cloud cache date.
         */
        private val progressRunnable: Runnable = object : Runnable {
            // Stops once job is cancelled. Past 30 000 ms it creates the polling task and updates
            // the cache date once, then stops; otherwise it checks again in 500 ms. A track at 29
            // 800 ms is rechecked, and one at 30 200 ms fires; removeCallbacks also drops any copy
            // posted twice.
            override fun run() {
                if (!job.isActive) return
                val currentPosition = player.getCurrentPosition()
                if (currentPosition > 30000) {
                    createPollingTask(currentMetadata, System.currentTimeMillis())
                    updateCloudCacheDate(currentMetadata)
                    progressHandler.removeCallbacks(this)
                } else {
                    progressHandler.postDelayed(this, 500)
                }
            }
        }

        /**
         * Ignores null metadata and calls made while there is no playback state. For the same
         * track, by isSameMetadata, it only refreshes the notification and stored state. When that
         * track's stored duration was exactly 1 and the new one is not, the play-over record's
         * buffered timestamp is set to now.
         */
        @SuppressWarnings("ReturnCount")
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            if (metadata == null) {
                return
            }

            val now = System.currentTimeMillis()
            val playbackState = mediaController.playbackState ?: return

            if (currentMetadata != null && MetadataMapper.isSameMetadata(
                    currentMetadata!!,
                    metadata,
                )
            ) {
                if (currentMetadata!!.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) == 1L &&
                    metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 1L
                ) {
                    playOver?.bufferedTimestamp?.set(now)
                }

                // Update status only.
                updateNotification(playbackState)
                currentMetadata = metadata
                lastPlaybackState = playbackState
                return
            }

            // Compute the playback position of the last playback state.
            val playbackPosition =
                lastPlaybackState?.let {
                    if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                        val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                        (it.position + timeDelta * it.playbackSpeed).toLong()
                    } else {
                        it.position
                    }
                }

            // Save the previous history when the music changes.
            if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                playbackState.state == PlaybackStateCompat.STATE_PAUSED
            ) {
                if (currentMetadata != null && !MetadataMapper.isSameMetadata(
                        currentMetadata!!,
                        metadata,
                    )
                ) {
                    savePlayOver(playbackPosition, currentMetadata, now)
                    Logger.info(
                        "Change music.[prev:" +
                                currentMetadata?.getString(
                                    MediaMetadataCompat.METADATA_KEY_TITLE,
                                ) +
                                " changed:" +
                                metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) +
                                "]",
                    )
                }
            }

            currentMetadata = metadata
            lastPlaybackState = playbackState

            Logger.info(
                "Start notify from metadata. id[" +
                        (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "") +
                        "] title[" +
                        metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE) +
                        "] playbackState[" +
                        lastPlaybackState?.state +
                        "]",
            )
            Logger.info(
                "Metadata use uri is [" +
                        metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) +
                        "]",
            )

            val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
            // Only update the notification when the mediaId is empty.
            if (mediaId.isEmpty()) {
                updateNotification(playbackState)
                return
            }
            // isPlayable can show a dialog and stop playback as side effects; on false the track
            // is neither announced nor prefetched.
            if (!isPlayable(this@PlayerService, metadata)) {
                return
            }
            metadataPending.set(true)

            val extras = lastPlaybackState?.extras
            // The track is announced now only when EXO_PLAYER_STATE in the stored extras is 3.
            // Otherwise metadataPending stays set, and the unchanged-state path in
            // onPlaybackStateChanged announces the track once a state carries that value.
            if ((extras?.getInt("EXO_PLAYER_STATE") ?: -1) == 3) {
                notifyPlayback(
                    currentMetadata,
                    now,
                    lastPlaybackState?.state == PlaybackStateCompat.STATE_PAUSED,
                )
            }

            updateNotification(playbackState)

            // Prefetch needs both a valid network and isNetworkAvailable; without them the
            // notification is still refreshed above.
            if (!connectivityHelper.hasValidNetwork() || !isNetworkAvailable()) {
                return
            }

            updateMetadataBundle(this@PlayerService, metadata)
        }

        /**
         * Steps run in a fixed order. Error extras come first, then an early return when nothing
         * relevant changed, then per-state history handling. After that comes a restart of the
         * 30-second check, and finally the notification refresh and the stored state.
         */
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            if (state == null) {
                return
            }
            val now = System.currentTimeMillis()

            // A non-null stateErrorSourceId marks an error and ends the call after the error
            // handling. A non-empty id also runs the unpublish check for a logged-in cloud track,
            // clears currentMetadata when the id names the current track, and removes active
            // downloads of that id.
            state.extras?.let { extras ->
                extras.getString("stateErrorSourceId")?.let {
                    if (it.isNotEmpty()) {
                        val mediaId =
                            currentMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                                ?: ""
                        currentMetadata?.let {
                            if (mediaId.isNotEmpty() && loginUseCase.isLoggedIn()) {
                                MetadataMapper.getMediaMusic(it).let { item ->
                                    if (item is ItemMusic.Cloud) {
                                        launch { CheckUnpublishCoroutine(this@PlayerService, item, it).run() }
                                    }
                                }
                            }
                        }
                        val curMediaId =
                            currentMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                                ?: ""
                        if (it == curMediaId) {
                            currentMetadata = null
                        }
                        removeDownloadsFor(it)
                    }

                    // With stateErrorStop set, the response body is logged and its JSON result
                    // field read. An empty or unparsable body gives "0", and a missing body leaves
                    // result null.
                    if (extras.getBoolean("stateErrorStop")) {
                        val responseBody = extras.getByteArray(
                            "stateErrorResponseBody",
                        )

                        var result: String? = null
                        if (responseBody != null) {
                            val mediaUri = extras.getString(
                                "stateErrorMediaUri",
                            )
                            Logger.error(
                                "request URL: " + mediaUri +
                                        ", result: " + String(responseBody, Charsets.UTF_8),
                            )
                            result = if (responseBody.isNotEmpty()) {
                                runCatching {
                                    val jsonObject = JSONObject(String(responseBody, Charsets.UTF_8))
                                    jsonObject.optString("result", "0")
                                }.getOrNull() ?: "0"
                            } else {
                                "0"
                            }
                        }

                        // A shop user with result -711 gets dialog 711, and with -712 gets dialog
                        // 503, each after stopPlayIfShopUser. The same dialogs appear without
                        // stopping when the retry count holds those values. Any other case toasts
                        // and skips as a player error; for example, a body of {"result":"-712"}
                        // for a shop user shows dialog 503.
                        if (shopUseCase.isShopUser()) {
                            if (result != null && result.toInt() == -711) {
                                shopUseCase.stopPlayIfShopUser()
                                showPlayerDialog(711)
                            } else if (result != null && result.toInt() == -712) {
                                shopUseCase.stopPlayIfShopUser()
                                showPlayerDialog(503)
                            } else if (shopUseCase.playerService.getRetryCount() == -711) {
                                showPlayerDialog(711)
                            } else if (shopUseCase.playerService.getRetryCount() == -712) {
                                showPlayerDialog(503)
                            } else {
                                val text = getText(R.string.toast_play_error)
                                handler.post {
                                    Toast.makeText(
                                        this@PlayerService,
                                        text,
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                }
                                errorProcessInternal(false, true)
                            }
                        } else {
                            // Non-shop users get the toast and a skip with isPlayerError true.
                            val text = getText(R.string.toast_play_error)
                            handler.post {
                                Toast.makeText(
                                    this@PlayerService,
                                    text,
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                            errorProcessInternal(false, true)
                        }
                    } else {
                        // Without stateErrorStop only the toast is shown; playback is neither
                        // skipped nor stopped here.
                        val text = getText(R.string.toast_play_error)
                        handler.post {
                            Toast.makeText(
                                this@PlayerService,
                                text,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                    // The error path refreshes the notification but returns before
                    // lastPlaybackState is updated, so the next state is compared with the one
                    // from before the error.
                    updateNotification(state)
                    return
                }
            }

            // Two states count as unchanged when prepared, playing and play-enabled all match.
            // PLAYING to PLAYING with only the position moved is unchanged, while PAUSED to
            // PLAYING is not. With no stored state the change is always treated as new.
            val previousState = lastPlaybackState
            val unchanged = if (previousState != null) {
                val wasPrepared = previousState.state == PlaybackStateCompat.STATE_BUFFERING ||
                    previousState.state == PlaybackStateCompat.STATE_PLAYING ||
                    previousState.state == PlaybackStateCompat.STATE_PAUSED
                val isPrepared = state.state == PlaybackStateCompat.STATE_BUFFERING ||
                    state.state == PlaybackStateCompat.STATE_PLAYING ||
                    state.state == PlaybackStateCompat.STATE_PAUSED
                val wasPlaying = previousState.state == PlaybackStateCompat.STATE_PLAYING ||
                    (previousState.state == PlaybackStateCompat.STATE_BUFFERING &&
                        previousState.extras?.getBoolean("EXO_PLAYER_PLAYING") == true)
                val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING ||
                    (state.state == PlaybackStateCompat.STATE_BUFFERING &&
                        state.extras?.getBoolean("EXO_PLAYER_PLAYING") == true)
                // Play counts as enabled by ACTION_PLAY, or by ACTION_PLAY_PAUSE while paused.
                // updateNotification uses this same test to decide whether a notification may be
                // shown.
                val wasPlayEnabled = (previousState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    ((previousState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        previousState.state == PlaybackStateCompat.STATE_PAUSED)
                val isPlayEnabled = (state.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    ((state.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        state.state == PlaybackStateCompat.STATE_PAUSED)
                wasPrepared == isPrepared && wasPlaying == isPlaying && wasPlayEnabled == isPlayEnabled
            } else {
                false
            }

            // An unchanged state can still announce a pending track once EXO_PLAYER_STATE is 3. It
            // returns without refreshing the notification or storing the state.
            if (unchanged) {
                if ((state.extras?.getInt("EXO_PLAYER_STATE") ?: -1) == 3) {
                    notifyPlayback(
                        currentMetadata,
                        now,
                        lastPlaybackState?.state == PlaybackStateCompat.STATE_PAUSED,
                    )
                }
                // stateOneRepeat means the same track started over. The finished pass is saved
                // from the stored state's position and the new state is stored. The track is then
                // re-armed and announced, so a new play-over record and progress check begin.
                if (state.extras?.getBoolean("stateOneRepeat") == true) {
                    val playbackPosition = lastPlaybackState?.let {
                        if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                            val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                            (it.position + timeDelta * it.playbackSpeed).toLong()
                        } else {
                            it.position
                        }
                    }
                    savePlayOver(playbackPosition, currentMetadata, now)
                    Logger.info(
                        "OneRepeat start. [curr:" +
                                currentMetadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) +
                                "]",
                    )
                    lastPlaybackState = state
                    if (!isPlayable(this@PlayerService, currentMetadata)) {
                        return
                    }
                    metadataPending.set(true)
                    notifyPlayback(
                        currentMetadata,
                        now,
                        lastPlaybackState?.state == PlaybackStateCompat.STATE_PAUSED,
                    )
                }
                return
            }

            when (state.state) {
                // BUFFERING returns right after the notification refresh, so it never becomes
                // lastPlaybackState and never reaches the progress restart below.
                PlaybackStateCompat.STATE_BUFFERING -> {
                    updateNotification(state)
                    return
                }
                PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_STOPPED -> {
                    // endPosition is null only when the state has no extras; a bundle without the
                    // key yields 0. savePlayOver treats 0 as no played time for the polling check
                    // but still saves the record.
                    val endPosition = state.extras?.getLong("EXTRAS_PLAYER_END_POSITION")
                    val playbackPosition = endPosition
                        ?: if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                            val timeDelta = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                            (state.position + timeDelta * state.playbackSpeed).toLong()
                        } else {
                            state.position
                        }
                    savePlayOver(playbackPosition, currentMetadata, now)
                }
                PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS,
                PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM,
                -> {
                    // A skip saves the outgoing track's history at the state's reported position.
                    val playbackPosition = if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                        val timeDelta = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                        (state.position + timeDelta * state.playbackSpeed).toLong()
                    } else {
                        state.position
                    }
                    savePlayOver(playbackPosition, currentMetadata, now)
                }
                // Pausing stamps the start of the pause on the current record, if there is one.
                PlaybackStateCompat.STATE_PAUSED -> {
                    playOver?.setPausedStartTimestamp(now)
                }
                else -> {
                    // Returning to a playing state adds the paused span to the record through
                    // updatePausedDuration.
                    val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING ||
                        (state.state == PlaybackStateCompat.STATE_BUFFERING &&
                            state.extras?.getBoolean("EXO_PLAYER_PLAYING") == true)
                    if (isPlaying) {
                        playOver?.updatePausedDuration(now)
                    }
                }
            }

            // This applies within the same queue item at position 0. After REWINDING, the
            // 30-second check restarts from scratch; after a skip state, the track is re-armed and
            // announced. Only PLAYING and PAUSED reach this point, since BUFFERING returned above.
            if (state.state == PlaybackStateCompat.STATE_BUFFERING ||
                state.state == PlaybackStateCompat.STATE_PLAYING ||
                state.state == PlaybackStateCompat.STATE_PAUSED
            ) {
                val previous = lastPlaybackState
                if (previous != null && state.activeQueueItemId == previous.activeQueueItemId) {
                    if (player.getCurrentPosition() == 0) {
                        if (previous.state == PlaybackStateCompat.STATE_REWINDING) {
                            progressHandler.removeCallbacks(progressRunnable)
                            progressHandler.post(progressRunnable)
                        } else if (previous.state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT ||
                            previous.state == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS ||
                            previous.state == PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM
                        ) {
                            metadataPending.set(true)
                            notifyPlayback(
                                currentMetadata,
                                now,
                                state.state == PlaybackStateCompat.STATE_PAUSED,
                            )
                        }
                    }
                }
            }

            // Logged before the state is stored, so curr shows the previous state.
            Logger.info(
                "Start notify from change state. state[curr:" +
                        lastPlaybackState?.state +
                        " changed:" +
                        state.state +
                        "]",
            )
            updateNotification(state)
            lastPlaybackState = state
        }

        /**
         * Update metadata queue.
         */
        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
            // A null queue is treated as empty. Every queue item becomes a metadata entry in
            // mediaSource; only the metadata list is replaced, not the tracks in musics.
            val mediaMetadataList = queue?.let {
                val mediaMetadata = mutableListOf<MediaMetadataCompat>()
                for (item in it) {
                    val metadataBuilder = MediaMetadataCompat.Builder()
                    MetadataMapper.fillFromQueueItem(metadataBuilder, item)
                    mediaMetadata.add(metadataBuilder.build())
                }
                mediaMetadata
            } ?: listOf()
            mediaSource.setItems(mediaMetadataList)
            mediaSource.setState(3)

            // An empty queue cancels all priority downloads and skips prefetch.
            if (mediaMetadataList.isEmpty()) {
                downloadTracker.removeAllDownloads(DownloadType.DOWNLOAD_PRIORITY)
                return
            }

            // With tracks present, prefetch runs again for the current track against the new
            // order, if the network checks pass.
            val metadata = currentMetadata ?: return
            if (!connectivityHelper.hasValidNetwork() || !isNetworkAvailable()) {
                return
            }
            updateMetadataBundle(this@PlayerService, metadata)
        }

        /**
         * loginStateChange tells subscribers of the root id to reload their children; other events
         * are ignored.
         */
        override fun onSessionEvent(event: String?, extras: Bundle?) {
            when (event) {
                "loginStateChange" -> {
                    notifyChildrenChanged("//jp.alvono.recmusic/r")
                }
            }
        }

        /**
         * Shop users get the shop polling task, and other users get the regular one only when
         * logged in; users who are neither get none. Null metadata or an empty media id does
         * nothing.
         */
        private fun createPollingTask(metadata: MediaMetadataCompat?, now: Long) {
            metadata?.let { metadataNotNull ->
                val mediaId = metadataNotNull.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                if (mediaId.isEmpty()) {
                    return
                }
                if (shopUseCase.isShopUser()) {
                    launch { CreateShopPollingTask(metadataNotNull, now, this@PlayerService).run() }
                } else if (loginUseCase.isLoggedIn()) {
                    launch { CreatePollingTask(metadataNotNull, now, this@PlayerService).run() }
                }
            }
        }

        /**
         * Save previous play history.
         * When the whole music was shorter than 30 seconds and was played to the end,
         * the polling task is created and the cloud cache date is updated as well.
         */
        fun savePlayOver(
            currentPosition: Long?,
            metadata: MediaMetadataCompat?,
            now: Long,
        ) {
            // A null position, meaning no earlier state was stored, leaves playOver untouched.
            if (currentPosition == null) {
                return
            }
            // The position is clamped to the duration, so a 25 000 ms track reported at 25 400 ms
            // counts as 25 000. A track under 30 000 ms played to its end gets the polling task
            // and cache date from the currentMetadata field, since progressRunnable never reaches
            // 30 seconds for it. A 180 000 ms track stopped at 12 000 ms gets neither.
            val durationTemp = metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: -1L
            val playedPosition = if (currentPosition > durationTemp) {
                durationTemp
            } else {
                currentPosition
            }
            if (playedPosition != 0L &&
                playedPosition < 30000L
            ) {
                if (durationTemp == playedPosition) {
                    createPollingTask(currentMetadata, now)
                    updateCloudCacheDate(currentMetadata)
                }
            }
            // The record is finalized with the time and network state and saved on the IO scope.
            // It is then cleared at once, so a second call for the same track saves nothing.
            playOver?.let { playOverNotNull ->
                launch {
                    SavePlayOverTask(
                        this@PlayerService,
                        playOverNotNull.updatePlayOver(now, connectivityHelper.hasValidNetwork()),
                    ).run()
                }
                this.playOver = null
            }
        }

        /**
         * Runs only while metadataPending is set, and clears it first, so each armed track is
         * announced once.
         */
        fun notifyPlayback(metadata: MediaMetadataCompat?, now: Long, isPaused: Boolean) {
            if (!metadataPending.get()) {
                return
            }
            metadataPending.set(false)
            // Checking null.
            val mediaId =
                metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""

            // A logged-in user's cloud track gets an authorization check on the IO scope.
            if (metadata != null && mediaId.isNotEmpty() && loginUseCase.isLoggedIn()) {
                MetadataMapper.getMediaMusic(metadata).let { item ->
                    if (item is ItemMusic.Cloud) {
                        launch { CheckAuthorizeCoroutine(this@PlayerService, item, metadata).run() }
                    }
                }
            }
            // Remove the processing of the previous progressRunnable.
            progressHandler.removeCallbacks(progressRunnable)
            // A new track drops any record still held, without saving it. For a logged-in cloud
            // track, a new record is then created on the main thread with the field id (empty if
            // missing), the current bitrate, the start time and whether playback began paused. The
            // progress check starts over for every track that has an id.
            if (metadata != null && mediaId.isNotEmpty()) {
                playOver = null
                if (loginUseCase.isLoggedIn()) {
                    MetadataMapper.getMediaMusic(metadata).let { item ->
                        if (item is ItemMusic.Cloud) {
                            launch(Dispatchers.Main.immediate) {
                                // The play-over record of this track starts here; the save task
                                // sends it when the track ends.
                                playOver = PlayHistory.PlayOver.createPlayStart(
                                    item,
                                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID") ?: "",
                                    quality().bitrate.toLong(),
                                    now,
                                    isPaused,
                                )
                            }
                        }
                    }
                }
                progressHandler.post(progressRunnable)
            }
            // The queue id, 0 when missing, is handed to the playback repository as the playlist
            // position.
            metadata?.let { mNotNull ->
                val queueId = mNotNull.getLong("jp.alvono.recmusic.media.QUEUE_ID")
                playerControlUseCase.playbackRepository.setMusicPlaylistPosition(queueId)
            }
        }

        /**
         * Update the cloud cache date of the music.
         */
        private fun updateCloudCacheDate(metadata: MediaMetadataCompat?) {
            // Checking null.
            metadata?.let { metadataNotNull ->
                val mediaId = metadataNotNull.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""

                // Tracks without an id are skipped; the update runs on IO.
                if (mediaId.isNotEmpty()) {
                    launch(Dispatchers.IO) {
                        UpdateCloudCacheDateTask(metadataNotNull, this@PlayerService).run()
                    }
                }
            }
        }

        /**
         * Send notification for Platform
         */
        fun updateNotification(playbackState: PlaybackStateCompat) {
            // STOPPED and NONE end the service: stopSelf, stopForeground(true) removing the
            // notification, a cancel of notificationId, and foregroundStarted cleared. Other
            // states build a notification from the controller's metadata, which must have a title.
            when (playbackState.state) {
                PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                    // Close notification.
                    stopSelf()
                    val id = notificationId.get()
                    stopForeground(true)
                    NotificationManagerCompat.from(applicationContext).cancel(id)
                    foregroundStarted = false
                }
                else -> {
                    val sessionToken = mediaSession.sessionToken
                    // Each call takes a new tag. A call whose tag has been overtaken by a later
                    // one shows nothing, so the newest update wins.
                    val notifyTagTemp = notificationTagCounter.incrementAndGet()

                    val currentMetadata = mediaController.metadata

                    // currentMetadata here is the controller's metadata, shadowing the callback's
                    // field of the same name.
                    currentMetadata?.let { cur ->
                        cur.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.let {
                            // No album art bitmap on API 33 or above.
                            val albumArt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                null
                            } else {
                                cur.getBitmap(MediaMetadataCompat.METADATA_KEY_ART)
                                    ?: imageResourceUseCase.loadBitmapResource(R.drawable.ic_jacket_noimage)
                            }

                            Logger.info(
                                "curentNTag: " +
                                        notificationTagCounter.get() +
                                        " ---- targetNTag: " +
                                        notifyTagTemp +
                                        "   title: [" +
                                        cur.getString(MediaMetadataCompat.METADATA_KEY_TITLE) +
                                        "]",
                            )
                            // The notification is shown only while playing, or while play is
                            // enabled by the same rule as the unchanged check. Otherwise nothing
                            // new is shown.
                            if (notificationTagCounter.get() == notifyTagTemp) {
                                // Show the notification only while playing or playable.
                                val currentState = mediaController.playbackState ?: return
                                val playingState =
                                    currentState.state == PlaybackStateCompat.STATE_PLAYING ||
                                            ((currentState.state == PlaybackStateCompat.STATE_BUFFERING) &&
                                                (currentState.extras?.getBoolean("EXO_PLAYER_PLAYING") == true))
                                var canShowTemp =
                                    (currentState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L
                                if (!canShowTemp) {
                                    canShowTemp =
                                        ((currentState.actions) and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                                currentState.state == PlaybackStateCompat.STATE_PAUSED
                                }
                                if (!playingState && !canShowTemp) {
                                    return
                                }

                                val notification =
                                    Notice.PlayerControlNotice(
                                        cur.getString(
                                            MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                                        ) ?: "",
                                        cur.getString(
                                            MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                                        ) ?: "",
                                        albumArt,
                                        sessionToken,
                                    )

                                // Display goes through progressHandler, so artworkComposables.show
                                // runs on the main looper.
                                progressHandler.post {
                                    artworkComposables.show(notification)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Checks run in order. An empty id fails silently, and a system that is not ready shows
         * dialog 504 and stops. A cloud track not fully downloaded needs a valid network (else
         * dialog 1) and isNetworkAvailable (else dialog 401), each failure stopping playback
         * through errorProcessInternal. Downloaded cloud tracks and other kinds of track pass
         * without network checks.
         */
        fun isPlayable(
            service: PlayerService,
            metadata: MediaMetadataCompat?,
        ): Boolean {
            val mediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
            if (mediaId.isEmpty()) {
                return false
            }

            if (!service.systemSettingUseCase.isReady()) {
                service.showPlayerDialog(504)
                service.errorProcessInternal()
                return false
            }

            metadata?.let { MetadataMapper.getMediaMusic(it) }.let { item ->
                if (item is ItemMusic.Cloud) {
                    if (!service.downloadTracker.isCompleted(item.trackId.toString())) {
                        if (!service.connectivityHelper.hasValidNetwork()) {
                            service.showPlayerDialog(1)
                            service.errorProcessInternal()
                            return false
                        }
                        if (!service.isNetworkAvailable()) {
                            service.showPlayerDialog(401)
                            service.errorProcessInternal()
                            return false
                        }
                    }
                }
            }
            return true
        }

        /**
         * Prefetch for the playing track. Metadata without a media URI does nothing. The
         * description is built as in onLoadChildren, but it serves only to ask whether the track
         * is a trial.
         */
        fun updateMetadataBundle(service: PlayerService, metadata: MediaMetadataCompat) {
            val mediaUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
            if (mediaUri != null) {
                // As in onLoadChildren, an existing extras bundle is reused, with the metadata
                // merged into it in place.
                val musicEntity = if (metadata.description.extras != null) {
                    metadata.description.also { description ->
                        description.extras?.putAll(metadata.bundle)
                    }
                } else {
                    val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                        ?: ""
                    val title = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
                    val subtitle =
                        metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)
                    val description =
                        metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION)
                    val icon =
                        metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ART)
                    val iconUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.let {
                        Uri.parse(it)
                    }
                    val mediaUri =
                        metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.let {
                            Uri.parse(it)
                        }

                    val bundle = Bundle()
                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE")?.let {
                        bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE", it)
                    }
                    bundle.putLong(
                        /* key = */ "jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID",
                        /* value = */ metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID"),
                    )
                    bundle.putLong(
                        /* key = */ "jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID",
                        /* value = */ metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID"),
                    )
                    bundle.putLong(
                        /* key = */ "jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE",
                        /* value = */ if ((metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE")) > 0) {
                            1L
                        } else {
                            -1L
                        },
                    )
                    bundle.putLong(
                        /* key = */ "jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED",
                        /* value = */ if ((metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED")) > 0) {
                            1L
                        } else {
                            -1L
                        },
                    )
                    bundle.putLong(
                        "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL",
                        metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL"),
                    )
                    bundle.putLong(
                        "jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE",
                        metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE"),
                    )
                    bundle.putLong(
                        "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                        metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH"),
                    )
                    bundle.putLong(
                        "jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL",
                        metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL"),
                    )
                    bundle.putLong(
                        "jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH",
                        metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH"),
                    )
                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE")?.let {
                        bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE", it)
                    }
                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW")?.let {
                        bundle.putString(
                            "jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW",
                            it,
                        )
                    }
                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM")?.let {
                        bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM", it)
                    }
                    bundle.putLong(
                        "jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE",
                        metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE"),
                    )
                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID")?.let {
                        bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID", it)
                    }
                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID")?.let {
                        bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID", it)
                    }
                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX")?.let {
                        bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX", it)
                    }
                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID")?.let {
                        bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID", it)
                    }
                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE")?.let {
                        bundle.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE", it)
                    }
                    bundle.putLong(
                        "jp.alvono.recmusic.media.QUEUE_INDEX",
                        metadata.getLong(
                            "jp.alvono.recmusic.media.QUEUE_INDEX",
                        ),
                    )
                    bundle.putLong(
                        "jp.alvono.recmusic.media.QUEUE_ID",
                        metadata.getLong(
                            "jp.alvono.recmusic.media.QUEUE_ID",
                        ),
                    )
                    metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE")?.let {
                        bundle.putString(
                            "jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE",
                            it,
                        )
                    }
                    val bundleResult = if (bundle.isEmpty) {
                        null
                    } else {
                        bundle
                    }

                    MediaDescriptionCompat.Builder()
                        .setMediaId(mediaId)
                        .setTitle(title)
                        .setSubtitle(subtitle)
                        .setDescription(description)
                        .setIconBitmap(icon)
                        .setIconUri(iconUri)
                        .setExtras(bundleResult)
                        .setMediaUri(mediaUri)
                        .build()
                }
                // Trial tracks and shop users leave all downloads untouched.
                if (!MetadataMapper.isTrialMusic(musicEntity) && !service.shopUseCase.isShopUser()) {
                    // A failed settings read falls back to PLAYING_ONLY.
                    val autoCacheChoice =
                        when (val result = service.settingUseCase.getPlayerSettings()) {
                            is UseCaseResult.Success -> result.value
                            is UseCaseResult.Failure -> AutoCacheChoice.PLAYING_ONLY
                        }

                    // Number of following tracks to download in advance.
                    val prefetchCount = when (autoCacheChoice.ordinal) {
                        // Ordinal 0 cancels every priority download and stops. Ordinal 1
                        // prefetches no following track and ordinal 2 prefetches one; any further
                        // ordinal throws.
                        0 -> {
                            service.downloadTracker.removeAllDownloads(DownloadType.DOWNLOAD_PRIORITY)
                            return
                        }
                        1 -> 0
                        2 -> 1
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // Downloads that EventFactory.filterActive returns for the current media id
                    // are removed before new ones are queued.
                    val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                    val downloads = service.downloadManagerUseCase.getAllCurrentDownloads()
                    EventFactory.filterActive(mediaId, downloads).forEach { service.downloadTracker.removeDownload(it.request.id, service.downloadTracker.getDownloadType(it.request.id)) }

                    // indexOfFirst matches by media id, with missing ids compared as empty
                    // strings, so when an id repeats the first entry with that id wins.
                    val currentIndex = service.mediaSource.indexOfFirst {
                        (it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "") ==
                            (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "")
                    }
                    // The range is inclusive, so a prefetchCount of 1 covers offsets 0 and 1,
                    // meaning the current track and the next one. If the current track is not in
                    // the list, currentIndex is -1 and nothing is prefetched.
                    if (currentIndex < 0) {
                        return
                    }
                    for (offset in 0..prefetchCount) {
                        val index = currentIndex + offset
                        // The loop stops at the end of the queue. With 5 entries, current index 4
                        // and prefetch 1, offset 0 queues index 4, and offset 1 reaches 5 and
                        // returns.
                        if (index >= service.mediaSource.count()) {
                            return
                        }
                        val nextMetadata = service.mediaSource.elementAtOrNull(index)
                        if (nextMetadata != null) {
                            // The ItemMusic is found by a trackId matching the entry's media id.
                            // Only cloud tracks are enqueued at priority, so local entries are
                            // skipped.
                            val music = service.mediaSource.musics.firstOrNull {
                                it is ItemMusic.Cloud &&
                                    (nextMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "") ==
                                    it.trackId.toString()
                            }
                            (music as? ItemMusic.Cloud)?.let {
                                service.downloadTracker.enqueueDownload(it, DownloadType.DOWNLOAD_PRIORITY)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Result codes -712, -711, -710, -510 and -511 show the API error and stop playback. -311
         * shows dialog 505, removes the track's active downloads and skips without the
         * player-error flag. Any other code shows the dialog type the handler maps it to, then
         * stops.
         */
        @SuppressWarnings("LongMethod")
        fun handleApiError(service: PlayerService, resultCode: Int, mediaId: Long) {
            val removeTask = when (resultCode) {
                -712,
                -711,
                -710,
                -> {
                    service.apiErrorHandler.requestShowApiError(resultCode)
                    true
                }
                -510, -511 -> {
                    service.apiErrorHandler.requestShowApiError(resultCode)
                    true
                }
                -311 -> {
                    service.showPlayerDialog(505)
                    val mediaIdStr = mediaId.toString()
                    service.removeDownloadsFor(mediaIdStr)
                    false
                }
                else -> {
                    service.showPlayerDialog(
                        service.apiErrorHandler.convertResultCodeToDialogType(
                            resultCode,
                        ),
                    )
                    true
                }
            }
            if (removeTask) {
                service.errorProcessInternal()
            } else {
                service.errorProcessInternal(false)
            }
        }

        /**
         * Builds the metadata of the playlist and stores it in [MediaSource].
         */
        suspend fun playPlaylist(
            service: PlayerService,
            mediaId: String,
            metadataListener: String,
            playlist: PlayerPlaylist.Default,
        ) {
            // The bitrate is read once and applied to every track in the playlist.
            val audioBitrate = service.quality()
            val quality = audioBitrate.bitrate

            val mediaMetadataList = mutableListOf<MediaMetadataCompat>()
            for (music in playlist.musics) {
                val metadataBuilder = MediaMetadataCompat.Builder()
                MetadataMapper.fillMetadataWithoutUniqueId(
                    metadataBuilder,
                    music,
                    playlist.toPlaybackInfo(),
                    quality,
                    service.downloadTracker,
                )
                // Local tracks get their album art URI set to the content URI mapped from the
                // track's image URL.
                if (music is ItemMusic.Local) {
                    val imageUri = music.imageUrl.toUri()
                    metadataBuilder.putString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        AlbumArtContentProvider.UriMapper.toContentUri(imageUri).toString(),
                    )
                }
                mediaMetadataList.add(metadataBuilder.build())
            }

            service.mediaSource.setMusicsAndItems(playlist.musics, mediaMetadataList)
            service.mediaSource.setState(3)

            // The load task runs on the main thread after mediaSource has been filled, so it
            // always sees the complete list.
            withContext(Dispatchers.Main) {
                PlaybackStartTask(service, mediaMetadataList, playlist, metadataListener, mediaId).run()
            }

            // The playlist is saved only after it has loaded, because withContext suspends
            // until PlaybackStartTask returns.
            service.launch { PlaylistSaveTask(service, playlist).run() }
        }
    }
}
