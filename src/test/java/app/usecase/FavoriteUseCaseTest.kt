package app.usecase

import android.app.Application
import app.repository.FavoriteRepositoryImpl
import app.repository.MusicRepositoryImpl
import app.result.Result
import jp.alvono.recmusic.data.api.FavoriteClient
import jp.alvono.recmusic.data.api.service.FavoriteService
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The favourites job: a signed-in user adds a track, then the favourite music list shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteUseCaseTest {
    @Test
    fun addedTrackIsInTheFavoriteMusicList() = runBlocking(Dispatchers.IO) {
        Backend().use { backend ->
            backend.loginMember()
            // As MediaModule.provideFavoriteClient, RepositoryModule.createFavoriteRepository,
            // CoreModule.provideLocalRepository and BootModule.provideMusicFavoriteUseCase do.
            val client = FavoriteClient.getInstance(backend.retrofit.create(FavoriteService::class.java), backend.network)
            val db = backend.db
            val useCase = FavoriteUseCase(MusicRepositoryImpl(db), FavoriteRepositoryImpl(client, db.musicDao(),
                db.videoDao(), db.albumDao(), db.playlistDao(), db.cloudArtistDao(), db.userPlaylistDao()))

            val track = ItemMusic.Cloud(trackId = 3011, title = "", artistId = 0, artistName = "", albumId = 0,
                albumTitle = "", imageUrl = "", onetimeUrl = "", trackNo = 1, discNo = 1, isFavorite = false,
                isDownloaded = false, downloadedFileSize = 0)
            assertTrue(useCase.updateFavoriteMusic(track) is Result.Success)
            val list = useCase.fetchMusicList()
            assertTrue("$list", list is Result.Success)
            assertEquals(listOf("Morning Tide"), (list as Result.Success).value.map { it.title })
        }
    }
}
