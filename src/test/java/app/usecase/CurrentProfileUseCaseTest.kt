/*
 * Builds CurrentProfileUseCase by hand over a UserProfileRepositoryImpl whose two API clients come
 * from the Backend fixture's Retrofit and network checker, logs in through that fixture, then asks
 * for user 9001's profile detail and checks the returned name, edit flag and playlist names.
 */
package app.usecase

import android.app.Application
import app.repository.ResourceProviderImpl
import app.repository.UserProfileRepositoryImpl
import app.result.Result
import app.settings.AppPreferences
import jp.alvono.recmusic.data.api.ImageUploadClient
import jp.alvono.recmusic.data.api.UserProfileClient
import jp.alvono.recmusic.data.api.service.ImageUploadService
import jp.alvono.recmusic.data.api.service.UserProfileService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user profile job: another user's profile shows its name and published playlists, not editable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrentProfileUseCaseTest {
    @Test
    fun otherUsersProfileShowsTheirPlaylists() = runBlocking(Dispatchers.IO) {
        // use closes the fixture even when an assertion throws, so its server stops and the cookie
        // jar is emptied before the next test.
        Backend().use { backend ->
            backend.login()
            // Login must come first: the clients share the fixture's HTTP client, whose cookie jar
            // holds the session cookie login set.
            val useCase = CurrentProfileUseCase(UserProfileRepositoryImpl(
                UserProfileClient(backend.retrofit.create(UserProfileService::class.java), backend.network),
                ImageUploadClient(backend.retrofit.create(ImageUploadService::class.java), backend.network),
                AppPreferences.getInstance(backend.context)), ResourceProviderImpl(backend.context))

            val result = useCase.getUserProfileDetail(9001)
            // The message carries the whole result, so a failure shows which Result came back.
            assertTrue("$result", result is Result.Success)
            val profile = (result as Result.Success).value
            assertEquals("tidewatcher", profile.profile.name)
            assertFalse(profile.isEditable)
            assertEquals(listOf("Harbor mornings"), profile.userPlaylistList.map { it.playlistName })
        }
    }
}
