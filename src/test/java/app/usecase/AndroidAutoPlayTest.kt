package app.usecase

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.di.AppComponentImpl
import jp.alvono.recmusic.ReleaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The Android Auto job's play: a member picks a favourite track in the car's browse tree and the player service's session plays it. */
@RunWith(RobolectricTestRunner::class)
class AndroidAutoPlayTest {
    @Test
    fun memberPlaysAFavouriteTrackFromTheCar() = Backend().use { backend ->
        val service = startPlayerService(backend.context)
        val component = (backend.context as ReleaseApplication).generatedComponent() as AppComponentImpl
        backend.loginMember()
        // The member's favourite track, on a fresh install's database (the database outlives a test).
        runBlocking(Dispatchers.IO) {
            backend.db.clearAllTables()
            component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteMusic(3011)
        }
        val root = service.onGetRoot("com.google.android.projection.gearhead", 0, null)!!.rootId
        val track = runBlocking(Dispatchers.IO) { service.androidAutoUseCase.browse("$root/music/favorite_music") }[1]

        // The car's tap: the system's media session hands the item's play request to the service's session callback.
        service.onPlayFromMediaId(track.mediaId!!, track.description.extras!!)
        // The session's state and metadata, as the car's controller would get them (read from the session: Robolectric's
        // media service hands nothing on).
        val session = service.mediaSession.let { s -> s.javaClass.getDeclaredField("mImpl").apply { isAccessible = true }.get(s) }
        val metadata = Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21").getDeclaredField("mMetadata").apply { isAccessible = true }
        val states = mutableListOf<Int>()
        repeat(400) {
            service.mediaSession.controller.playbackState?.state?.let { if (states.lastOrNull() != it) states += it }
            if (PlaybackStateCompat.STATE_PLAYING !in states) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        }
        assertEquals("Morning Tide", (metadata.get(session) as MediaMetadataCompat?)?.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        assertTrue("$states", PlaybackStateCompat.STATE_PLAYING in states)
    }
}
