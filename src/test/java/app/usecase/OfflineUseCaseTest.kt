package app.usecase

import app.di.AppComponentImpl
import app.result.Result
import app.settings.AudioBitrate
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The offline library job: downloaded catalogue tracks are listed together, by artist (the offline artist screen's use
 * case) and by album, grouped by disc with the downloaded sizes summed.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineUseCaseTest {
    @Test
    fun downloadedTracksAreListedByArtistAndAlbum() = Backend().use { backend -> runBlocking(Dispatchers.IO) {
        val component = (backend.context as ReleaseApplication).generatedComponent() as AppComponentImpl
        fun track(trackId: Long, title: String, artist: String, albumId: Long, discNo: Int) = ItemMusic.Cloud(trackId = trackId,
            title = title, artistId = 0, artistName = artist, albumId = albumId, albumTitle = "", imageUrl = "", onetimeUrl = "",
            trackNo = 1, discNo = discNo, isFavorite = false, isDownloaded = false, downloadedFileSize = 0)
        // As MediaDownloadTracker.onDownloadCompleted records each finished download, on a fresh install's database (the
        // database outlives a test).
        backend.db.clearAllTables()
        val music = component.musicUseCaseProvider.get()
        music.saveMusic(track(3011, "Morning Tide", "Harbor Lights", 201, 1), AudioBitrate.QUALITY_NORMAL, 3000L)
        music.saveMusic(track(3013, "Anchor", "Harbor Lights", 201, 2), AudioBitrate.QUALITY_HIGH, 5000L)
        music.saveMusic(track(3031, "Midnight Train", "Mina Sato", 203, 1), AudioBitrate.QUALITY_NORMAL, 4000L)

        val all = (component.offlineUseCaseOfflineProvider.get().invokeOfflineMusicList() as Result.Success).value
        assertEquals(listOf("Anchor", "Midnight Train", "Morning Tide"), all.map { it.itemMusic.title })
        val byArtist = component.offlineUseCaseArtistDetail2ArtistDetailFactoryProvider.get().create("Harbor Lights")
            .invokeOfflineMusicList() as Result.Success
        assertEquals(listOf("Anchor", "Morning Tide"), byArtist.value.map { it.itemMusic.title })

        val albumItem = ItemAlbum.Cloud(albumId = 201, albumTitle = "Morning Tide", artistId = 101, artistName = "Harbor Lights",
            imageUrl = "", salesDate = "")
        val album = (component.offlineUseCaseOfflineProvider.get().invokeOfflineAlbumDetail(albumItem) as Result.Success).value
        assertEquals(2, album.trackCount)
        assertEquals(8000L, album.totalDataSize)
        assertEquals(mapOf(1 to listOf("Morning Tide"), 2 to listOf("Anchor")),
            album.musicListGroupByDiscNoMap.mapValues { (_, tracks) -> tracks.map { it.title } })
    } }
}
