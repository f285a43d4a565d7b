package jp.alvono.recmusic.service

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaController
import android.os.Binder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.SavedStateHandle
import app.di.AppComponentImpl
import app.di.AppContext
import app.di.ViewModelFactory
import app.repository.AlbumRepositoryImpl
import app.repository.MusicRepositoryImpl
import app.result.Result
import app.usecase.AlbumUseCase
import app.usecase.Backend
import jp.alvono.recmusic.data.api.AlbumClient
import jp.alvono.recmusic.data.api.service.AlbumService
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTransportControls
import java.util.concurrent.TimeUnit

/**
 * The player: a track chosen on a screen plays in PlayerService, and the last playlist resumes when the screens'
 * media browser connects. The service runs as StartTest runs it, the screens' view model comes from the app's
 * component, and the media files from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {
    @Test
    fun aChosenAlbumTrackPlaysInTheService() {
        Backend().use { backend ->
            backend.loginMember()
            val (service, component) = startPlayerService(backend.context)
            val viewModel = playerViewModel(component)
            val album = albumDetail(backend)
            val track = album.musicListGroupByDiscNoMap.getValue(1)[1]

            // The album screen's tap, and MainActivity handing the request to the session (PlayerViewModelObserver).
            viewModel.albumPlayFromSelectedTrack(album, track, "test", arrayOf())
            val (query, extras) = viewModel.playFromSearchEvent.value!!.value
            viewModel.playFromSearch(extras, query)
            service.mediaSession.callback().onPlayFromSearch(query, extras)
            val state = viewModel.mediaSessionConnection.playbackState
            val until = System.currentTimeMillis() + 15_000
            while (state.value?.state != PlaybackStateCompat.STATE_PLAYING && System.currentTimeMillis() < until) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            }

            assertEquals(PlaybackStateCompat.STATE_PLAYING, state.value?.state)
            assertEquals(1L, state.value?.activeQueueItemId)
            val metadata = service.mediaSession.metadata()
            assertEquals("Lighthouse Song", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
            assertEquals(2000L, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
        }
    }

    @Test
    fun theLastPlaylistResumesWhenTheSessionConnects() {
        Backend().use { backend ->
            val (_, component) = startPlayerService(backend.context)
            // The last playback as the service stored it (PlaylistSaveTask, then the playing track's queue id).
            val album = albumDetail(backend)
            val controller = component.playerControllerProvider.get()
            controller.savePlaylist(PlayerPlaylist.toPlayerPlaylist(album.musicListGroupByDiscNoMap.values.flatten(),
                album.itemAlbum, "", 1, shuffleEnable = false))
            controller.playbackRepository.setMusicPlaylistPosition(1)

            val viewModel = playerViewModel(component)
            ShadowLooper.idleMainLooper()

            assertEquals(201L, viewModel.playbackInfo?.id)
            val controls = (viewModel.mediaSessionConnection.mediaController.mediaController as MediaController).transportControls
            assertEquals(PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH, Shadow.extract<ShadowTransportControls>(controls).lastPerformedAction)
        }
    }

    /** As StartTest: the system runs the service the screens' media browser binds to. */
    private fun startPlayerService(app: Application): Pair<PlayerService, AppComponentImpl> {
        val service = Robolectric.buildService(PlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), object : Binder() {
            override fun queryLocalInterface(descriptor: String) =
                service.get().onBind(Intent("android.media.browse.MediaBrowserService"))!!.queryLocalInterface(descriptor)
        })
        service.create()
        ShadowLooper.idleMainLooper()
        return service.get() to (app as AppContext).generatedComponent() as AppComponentImpl
    }

    /** MainActivity's player view model, from the component's ViewModelFactory. */
    private fun playerViewModel(component: AppComponentImpl) =
        ViewModelFactory(component, null, SavedStateHandle()).mainActivityForPlayerProvider.get() as MainActivityForPlayerViewModel

    /** Album 201, read as AlbumUseCaseTest reads it (on its own client: AlbumClient.getInstance keeps a test's server). */
    private fun albumDetail(backend: Backend): AlbumDetail.Cloud = runBlocking(Dispatchers.IO) {
        AlbumUseCase(MusicRepositoryImpl(backend.db), AlbumRepositoryImpl(
            AlbumClient(backend.retrofit.create(AlbumService::class.java), backend.network), backend.db)).invokeAlbumDetail(201)
    }.let { (it as Result.Success).value }

    // Robolectric's media sessions reach no controller: as the system's session service does, a controller's command
    // goes to the session's callback, and the metadata is read where the session keeps it.
    private val impl = Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21")

    private fun MediaSessionCompat.impl() =
        MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(this)

    private fun MediaSessionCompat.callback() =
        impl.getMethod("getCallback").apply { isAccessible = true }.invoke(impl()) as MediaSessionCompat.Callback

    private fun MediaSessionCompat.metadata() =
        impl.getDeclaredField("mMetadata").apply { isAccessible = true }.get(impl()) as MediaMetadataCompat
}
