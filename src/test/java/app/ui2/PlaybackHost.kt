package app.ui2

import android.app.Activity
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dialog.AlbumPlaylistActions
import app.playback.PlaybackSessionController
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.activity.PlayerActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowTransportControls
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * The system's media session service, as far as the playback screens need it (Robolectric's controllers reach no
 * session): the controller's transport requests go to the service session's callback, and the session's metadata goes
 * back to the controller.
 */
class SessionBridge(val viewModel: MainActivityForPlayerViewModel) {
    private val controller get() = viewModel.mediaSessionConnection.mediaController
    private val controls get() = Shadow.extract<ShadowTransportControls>((controller.mediaController as MediaController).transportControls)
    val session: Any by lazy {
        val binder = controller.sessionToken.extraBinder!!
        (binder.javaClass.getDeclaredField("mMediaSessionImplRef").apply { isAccessible = true }.get(binder) as AtomicReference<*>).get()!!
    }
    val callback get() = session.javaClass.getMethod("getCallback").apply { isAccessible = true }.invoke(session) as MediaSessionCompat.Callback
    private val frameworkCallback get() = MediaSessionCompat.Callback::class.java.getDeclaredField("mCallbackFwk").apply { isAccessible = true }.get(callback) as MediaSession.Callback
    private var handled = 0L
    private var handedOn: MediaMetadataCompat? = null
    private var handedQueue: List<MediaSessionCompat.QueueItem>? = null
    private var handedCustom: android.os.Bundle? = null

    /**
     * The player's own thread (ExoPlayer's playback looper), held so that it works only when a step lets it, at the device's time:
     * the newest one (an earlier test's player service in the same JVM leaves its own behind).
     */
    private val playback = (Thread.getAllStackTraces().keys.filter { it.name == "ExoPlayer:Playback" }.maxBy { it.id } as android.os.HandlerThread).looper
        .also { shadowOf(it).pause() }

    /** The last transport request the screens made (a tap's), handed to the session. */
    fun forward() {
        // A custom action (the shuffle and repeat modes' requests among them) is recorded apart from the other requests.
        controls.customActionArgs?.takeIf { it !== handedCustom }?.let { handedCustom = it; frameworkCallback.onCustomAction(controls.customAction!!, it) }
        val action = controls.lastPerformedAction
        if (action == 0L || action == handled) return
        handled = action
        val fwk = frameworkCallback
        when (action) {
            PlaybackStateCompat.ACTION_PLAY -> fwk.onPlay()
            PlaybackStateCompat.ACTION_PAUSE -> fwk.onPause()
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT -> fwk.onSkipToNext()
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS -> fwk.onSkipToPrevious()
            PlaybackStateCompat.ACTION_SEEK_TO -> fwk.onSeekTo(controls.seekToPositionMs)
            PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM -> fwk.onSkipToQueueItem(controls.queueItemId)
            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH -> viewModel.playFromSearchEvent.value!!.value.let { (q, e) -> callback.onPlayFromSearch(q, e) }
            else -> fwk.onCustomAction(controls.customAction!!, controls.customActionArgs)
        }
        controls.javaClass.getDeclaredField("lastPerformedAction").apply { isAccessible = true }.setLong(controls, 0L)
        handled = 0L
    }

    /** The player service's own controller (it reads what plays from it), the session's callback's preparer's. */
    private val serviceController by lazy {
        val connector = callback.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(callback) as PlaybackSessionController
        (connector.playbackPreparer as PlayerService).mediaController
    }

    /** The session's metadata and queue handed to the screens' controller and the service's, once they changed. */
    fun handOnMetadata() {
        val metadata = Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21").getDeclaredField("mMetadata")
            .apply { isAccessible = true }.get(session) as MediaMetadataCompat?
        if (metadata != null && metadata !== handedOn) {
            for (c in listOf(controller, serviceController)) {
                Shadow.extract<ShadowMediaController>(c.mediaController as MediaController).executeOnMetadataChanged(metadata.mediaMetadata as MediaMetadata)
            }
        }
        handedOn = metadata
        // The session's queue, as the system hands it to the controllers' onQueueChanged.
        @Suppress("UNCHECKED_CAST")
        val queue = Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21").getDeclaredField("mQueue")
            .apply { isAccessible = true }.get(session) as List<MediaSessionCompat.QueueItem>?
        if (queue != null && queue !== handedQueue) {
            for (c in listOf(controller, serviceController)) Shadow.extract<ShadowMediaController>(c.mediaController as MediaController).callbacks
                .forEach { it.onQueueChanged(queue.map { item -> item.queueItem as MediaSession.QueueItem }) }
        }
        handedQueue = queue
    }

    /**
     * Runs the main looper, passing the session's metadata on, until [done]. The device's clock (which drives the player's
     * work) moves on 1 ms a step only when [clockRuns]: the stand-in's tracks last 2 s and Robolectric's audio plays them
     * as fast as they decode, so the tests keep the clock still while the member uses the controls.
     */
    fun until(clockRuns: Boolean = false, done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < until) {
            handOnMetadata()
            shadowOf(playback).idle()
            if (clockRuns) ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS) else { ShadowLooper.idleMainLooper(); Thread.sleep(2) }
        }
        return done()
    }

    val state get() = viewModel.mediaSessionConnection.playbackState.value?.state

    /** Playing, or buffering to play on (the stopped clock keeps a track buffering). */
    val playing get() = viewModel.mediaSessionConnection.playbackState.value.let {
        it?.state == PlaybackStateCompat.STATE_PLAYING || it?.state == PlaybackStateCompat.STATE_BUFFERING && it.extras?.getBoolean("EXO_PLAYER_PLAYING") == true
    }
}

/** A member opens the album "Morning Tide" from the home tab and taps its track [title]; returns once it plays in the mini player. */
fun playAlbumTrack(activity: MainActivity, title: String = "Anchor"): SessionBridge {
    // The device sets its clock itself (the player service checks it before it plays).
    android.provider.Settings.Global.putInt(activity.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1)
    ShadowLooper.idleMainLooper()
    val home = activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!
    // As the home tab's album slot row (AlbumSlotAdder).
    AlbumPlaylistActions.openCloudAlbum(home, ItemAlbum.Cloud(201, "Morning Tide", 101, "Harbor Lights", "", 3, "2026-11-20"),
        "From", HomeFragment.TAG, "SlotAlbum")
    ShadowLooper.idleMainLooper()
    // The member scrolls the album's list down to its track rows (once the album's tracks came).
    val until = System.currentTimeMillis() + 15_000
    while (title !in texts(activity.window.decorView) && System.currentTimeMillis() < until) {
        perform(activity.window.decorView) { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f) != null }
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }
    assertTrue(tapText(activity.window.decorView, title))
    ShadowLooper.idleMainLooper()
    val bridge = SessionBridge((activity.supportFragmentManager.findFragmentByTag(AlbumDetailFragment.TAG) as AlbumDetailFragment).mainViewModel)
    bridge.forward()
    // The device's clock (which drives the held player thread) runs until the mini player shows the track while it is
    // still to play; then it stands still, so the track stays there while the member goes on.
    assertTrue("${bridge.state}", bridge.until(clockRuns = true) { bridge.playing })
    assertTrue("${bridge.state} ${miniPlayerTexts(activity)}", bridge.until(clockRuns = true) { title in miniPlayerTexts(activity) || !bridge.playing })
    assertTrue("${bridge.state} ${miniPlayerTexts(activity)}", bridge.playing)
    return bridge
}

fun miniPlayer(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag(MiniPlayerFragment.TAG) as MiniPlayerFragment?

fun miniPlayerTexts(activity: MainActivity) = miniPlayer(activity)?.view?.let { texts(it) }.orEmpty()

/** A finger's tap (down, up) on [view] at the middle of its child [at], or a fling up from below it when [flingUp]. */
fun touch(view: View, at: View = view, flingUp: Boolean = false) {
    val t = SystemClock.uptimeMillis()
    val x = at.left + at.width / 2f
    val y = if (flingUp) view.height + 600f else at.top + at.height / 2f
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    if (flingUp) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 300f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, if (flingUp) y - 600f else y, 0))
}

/** The activity MainActivity started last (the full player), created as the system would. */
fun <T : Activity> startedActivity(activity: Activity, type: Class<T>): ActivityController<T> {
    val intent = shadowOf(activity).nextStartedActivityForResult?.intent ?: shadowOf(activity).nextStartedActivity
    assertTrue("$intent", intent?.component?.className == type.name)
    return Robolectric.buildActivity(type, intent).setup()
}

/** Runs [action] on the first Compose node (of the screen's views) it takes. */
fun perform(view: View, action: (SemanticsNode) -> Boolean): Boolean = when (view) {
    // Only a Compose view that shows in the window: a finger reaches no other.
    is ViewRootForTest -> view.view.isShown && view.view.getGlobalVisibleRect(android.graphics.Rect()) &&
        perform(view.semanticsOwner.unmergedRootSemanticsNode, action)
    is ViewGroup -> (0 until view.childCount).any { perform(view.getChildAt(it), action) }
    else -> false
}

fun perform(node: SemanticsNode, action: (SemanticsNode) -> Boolean): Boolean =
    action(node) || node.children.any { perform(it, action) }

/** The member's tap on the Compose row that shows [text]: the nearest clickable node around the text. */
fun tapText(view: View, text: String) = perform(view) { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && run {
        var row: SemanticsNode? = node
        while (row != null && SemanticsActions.OnClick !in row.config) row = row.parent
        tap(row!!)
    }
}

/**
 * A finger's tap on a Compose [node]: the test fails unless its host view is shown, it is enabled, has a size and some
 * of it lies inside the window.
 */
fun tap(node: SemanticsNode): Boolean {
    val host = (node.root as ViewRootForTest).view
    val window = androidx.compose.ui.geometry.Rect(0f, 0f, host.rootView.width.toFloat(), host.rootView.height.toFloat())
    assertTrue("tappable: $node shown=${host.isShown} ${node.size} ${node.boundsInWindow} ${node.config}",
        host.isShown && SemanticsProperties.Disabled !in node.config && node.size.width > 0 && node.size.height > 0 &&
            !node.boundsInWindow.intersect(window).isEmpty)
    return node.config[SemanticsActions.OnClick].action!!()
}

/**
 * As the system's session service: the screens' controller asked for a play-from-search (Robolectric's controllers
 * reach no session), and the request goes to the service session's callback, found through the session token.
 * Returns the session (its MediaSessionImplApi21).
 */
fun playFromSearchInSession(viewModel: MainActivityForPlayerViewModel): Any {
    val controller = viewModel.mediaSessionConnection.mediaController
    val controls = (controller.mediaController as MediaController).transportControls
    assertEquals(PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH, Shadow.extract<ShadowTransportControls>(controls).lastPerformedAction)
    val (query, extras) = viewModel.playFromSearchEvent.value!!.value
    val binder = controller.sessionToken.extraBinder!!
    val session = (binder.javaClass.getDeclaredField("mMediaSessionImplRef").apply { isAccessible = true }.get(binder) as AtomicReference<*>).get()!!
    val callback = session.javaClass.getMethod("getCallback").apply { isAccessible = true }.invoke(session) as MediaSessionCompat.Callback
    callback.onPlayFromSearch(query, extras)
    return session
}

/** The member plays an album's track and taps the mini player's title: the full player shows the track. */
fun openFullPlayer(activity: MainActivity, title: String = "Lighthouse Song"): Pair<SessionBridge, PlayerActivity> {
    val bridge = playAlbumTrack(activity, title)
    val mini = miniPlayer(activity)!!
    touch(mini.requireView(), mini.binding.titleMarquee)
    ShadowLooper.idleMainLooper()
    val player = startedActivity(activity, PlayerActivity::class.java).get()
    assertTrue(texts(player.window.decorView).toString(), bridge.until { title in texts(player.window.decorView) })
    return bridge to player
}

/** The titles of the session's queue (what the full player's playing list reads). */
@Suppress("UNCHECKED_CAST")
fun sessionQueueTitles(bridge: SessionBridge): List<String> =
    (Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21").getDeclaredField("mQueue")
        .apply { isAccessible = true }.get(bridge.session) as List<MediaSessionCompat.QueueItem>?).orEmpty()
        .map { it.description.title.toString() }

/**
 * Stands in for the system's media session service, which Robolectric lacks: a command the screens' controller sends
 * (a queue insertion among them) reaches the session's callback, as SessionBridge hands on the transport requests.
 */
fun handQueueCommandsToSession(bridge: SessionBridge) {
    val controller = bridge.viewModel.mediaSessionConnection.mediaController.mediaController as MediaController
    val binder = MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
    val original = binder.get(controller)
    val session = MediaSessionCompat.Callback::class.java.getDeclaredField("mCallbackFwk").apply { isAccessible = true }
        .get(bridge.callback) as MediaSession.Callback
    val type = Class.forName("android.media.session.ISessionController")
    binder.set(controller, java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        when (method.name) {
            "sendCommand" -> session.onCommand(args[1] as String, args[2] as android.os.Bundle?, args[3] as android.os.ResultReceiver?)
            // The flags the player service's session set (it handles queue commands), as the system reports them.
            "getFlags" -> MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS.toLong()
            else -> method.invoke(original, *args.orEmpty())
        }
    })
}
