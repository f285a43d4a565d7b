/*
 * Builds the my-playlist repository through ApiModule, signs in a free account on the same
 * backend, asks it to create a playlist and checks the HTTP error code the failure carries. Both
 * clients come from the backend's Retrofit instance and share its network object. The sign-in
 * happens before the repository is built or called.
 */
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The my-playlists job's refusal: a signed-in non-member may not make a playlist (-111). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyPlaylistRepositoryTest {
    /**
     * The repository is wired by ApiModule, given a playlist client and an image upload client
     * built from the same Retrofit and network.
     */
    private fun repository(backend: Backend) = ApiModule.createMyPlaylistRepository(backend.context,
        MyPlaylistClient(backend.retrofit.create(MyPlaylistService::class.java), backend.network),
        ImageUploadClient(backend.retrofit.create(ImageUploadService::class.java), backend.network))

    @Test
    fun nonMemberMayNotCreate() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.login("free@example.com", "free-pass")
            // Only the name is non-empty; the other arguments are blank strings, false and an
            // empty track list.
            val created = repository(backend).createMyPlaylist("Mine", "", "", false, emptyList())
            // If the call succeeds or fails with another exception type, the casts throw
            // ClassCastException before the codes are compared.
            assertEquals(-111, ((created as Result.Failure).exception as HttpResponseException).errorCode)
        }
    }
}
