package jp.alvono.recmusic.service

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaController
import android.os.Binder
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.SavedStateHandle
import app.di.AppComponentImpl
import app.di.AppContext
import app.di.ViewModelFactory
import app.media2.PlaybackListStore
import app.repository.AlbumRepositoryImpl
import app.repository.MusicRepositoryImpl
import app.result.Result
import app.usecase.AlbumUseCase
import app.usecase.Backend
import jp.alvono.recmusic.data.api.AlbumClient
import jp.alvono.recmusic.data.api.service.AlbumService
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemMusic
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

/**
 * The player: the last playlist resumes when the screens' media browser connects. The service runs as StartTest runs
 * it, the screens' view model comes from the app's component.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {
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
            // The resumed queue, as the play request hands it to the service, keeps each track's downloaded file size.
            val resumed = PlaybackListStore.getInstance().playlists.values.single { it.id == 201L }
            assertEquals(album.musicListGroupByDiscNoMap.values.flatten().map { (it as ItemMusic.Cloud).downloadedFileSize },
                resumed.musics.map { (it as ItemMusic.Cloud).downloadedFileSize })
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

    /** Album 201, read as the album screen's use case reads it (on its own client: AlbumClient.getInstance keeps a test's server). */
    private fun albumDetail(backend: Backend): AlbumDetail.Cloud = runBlocking(Dispatchers.IO) {
        AlbumUseCase(MusicRepositoryImpl(backend.db), AlbumRepositoryImpl(
            AlbumClient(backend.retrofit.create(AlbumService::class.java), backend.network), backend.db)).invokeAlbumDetail(201)
    }.let { (it as Result.Success).value }
}
