package app.repository

import android.app.Application
import app.provider.ApiModule
import app.result.Result
import app.usecase.Backend
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.data.api.ImageUploadClient
import jp.alvono.recmusic.data.api.MyPlaylistClient
import jp.alvono.recmusic.data.api.service.ImageUploadService
import jp.alvono.recmusic.data.api.service.MyPlaylistService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The my-playlists job: a member makes a playlist of searched tracks and finds it in the library; others may not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyPlaylistRepositoryTest {
    private fun repository(backend: Backend) = ApiModule.createMyPlaylistRepository(backend.context,
        MyPlaylistClient(backend.retrofit.create(MyPlaylistService::class.java), backend.network),
        ImageUploadClient(backend.retrofit.create(ImageUploadService::class.java), backend.network))

    @Test
    fun memberCreatesPlaylistOfSearchedTracks() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.loginMember()
            val playlists = repository(backend)
            val tracks = (playlists.getCloudMusic("rain") as Result.Success).value

            val created = playlists.createMyPlaylist("Rainy day", "for the bus", "", false, tracks)
            assertTrue("$created", created is Result.Success)
            val id = (created as Result.Success).value.myPlaylistId!!

            val library = (playlists.getLibraryPlaylists(false) as Result.Success).value
            assertEquals(listOf("Rainy day"), library.map { it.playlistName })
            val detail = (playlists.getMyPlaylistDetail(id) as Result.Success).value
            assertEquals(listOf("Midnight Train", "Piano in the Rain"), detail.musics.map { it.title })
        }
    }

    @Test
    fun nonMemberMayNotCreate() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.login("free@example.com", "free-pass")
            val created = repository(backend).createMyPlaylist("Mine", "", "", false, emptyList())
            assertEquals(-111, ((created as Result.Failure).exception as HttpResponseException).errorCode)
        }
    }
}
