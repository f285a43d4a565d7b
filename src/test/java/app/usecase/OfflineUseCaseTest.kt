/*
 * Two Robolectric tests of offline storage. The first empties the app database, records three
 * finished downloads through the music use case and reads them back through the offline use cases
 * as a flat list, an artist's list and an album detail. The second fills an ExoPlayer SimpleCache
 * through the app's CacheDownloader while a PriorityTaskManager briefly holds playback priority,
 * then checks that every byte of the file was cached.
 */
package app.usecase

import android.net.Uri
import app.di.AppComponentImpl
import app.offline.CacheDownloader
import app.result.Result
import app.settings.AudioBitrate
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.PriorityTaskManager
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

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
        // Album 201 gets two tracks, on discs 1 and 2, with 3000 and 5000 bytes; album 203 gets
        // one, so it stays out of the album detail below.
        music.saveMusic(track(3011, "Morning Tide", "Harbor Lights", 201, 1), AudioBitrate.QUALITY_NORMAL, 3000L)
        music.saveMusic(track(3013, "Anchor", "Harbor Lights", 201, 2), AudioBitrate.QUALITY_HIGH, 5000L)
        music.saveMusic(track(3031, "Midnight Train", "Mina Sato", 203, 1), AudioBitrate.QUALITY_NORMAL, 4000L)

        val all = (component.offlineUseCaseOfflineProvider.get().invokeOfflineMusicList() as Result.Success).value
        // Expected in title order, not in save order.
        assertEquals(listOf("Anchor", "Midnight Train", "Morning Tide"), all.map { it.itemMusic.title })
        // The factory takes the artist name; only the two Harbor Lights tracks match, and Midnight
        // Train by Mina Sato drops out.
        val byArtist = component.offlineUseCaseArtistDetail2ArtistDetailFactoryProvider.get().create("Harbor Lights")
            .invokeOfflineMusicList() as Result.Success
        assertEquals(listOf("Anchor", "Morning Tide"), byArtist.value.map { it.itemMusic.title })

        // The saved tracks carry artistId 0 and an empty album title, so albumId 201 is the field
        // of this item that they share.
        val albumItem = ItemAlbum.Cloud(albumId = 201, albumTitle = "Morning Tide", artistId = 101, artistName = "Harbor Lights",
            imageUrl = "", salesDate = "")
        val album = (component.offlineUseCaseOfflineProvider.get().invokeOfflineAlbumDetail(albumItem) as Result.Success).value
        assertEquals(2, album.trackCount)
        // 3000 + 5000 bytes from tracks 3011 and 3013; track 3031's 4000 belongs to album 203.
        assertEquals(8000L, album.totalDataSize)
        assertEquals(mapOf(1 to listOf("Morning Tide"), 2 to listOf("Anchor")),
            album.musicListGroupByDiscNoMap.mapValues { (_, tracks) -> tracks.map { it.title } })
    } }

    /**
     * A played track's cache download (CacheIndexProviderImpl's priority index, CacheDownloader): when playback takes the
     * upstream from it, the download waits for playback to end, then caches the whole track.
     */
    @Test
    fun cacheDownloadPreemptedByPlaybackFinishesAfterIt() {
        val dir = Files.createTempDirectory("cache-download").toFile()
        // 64 KiB (65536 bytes) of repeating 0..255 byte values as the track file.
        val track = File(dir, "track.bin").apply { writeBytes(ByteArray(64 * 1024) { it.toByte() }) }
        val cache = SimpleCache(File(dir, "cache"), NoOpCacheEvictor(), StandaloneDatabaseProvider(RuntimeEnvironment.getApplication()))
        // Playback registers priority 0 here; while it is held, the manager refuses upstream opens
        // at a lower priority.
        val priorities = PriorityTaskManager()
        val factory = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(FileDataSource.Factory())
            .setUpstreamPriorityTaskManager(priorities)
        var runs = 0
        // Playback (priority 0) starts just as the first run opens the track, and ends 200 ms later.
        val executor = Executor { task ->
            if (runs++ == 0) {
                // Only the first executor call stages the interruption: runs is 0 there and 1 or
                // more afterwards.
                priorities.add(0)
                Thread { Thread.sleep(200); priorities.remove(0) }.start()
            }
            task.run()
        }
        val downloader = CacheDownloader(MediaItem.fromUri(Uri.fromFile(track)), factory, executor)
        // download blocks, so it runs on its own thread and the test can bound it with a timeout.
        val thread = Executors.newSingleThreadExecutor()
        try {
            // get throws TimeoutException if the download has not finished within 10 seconds,
            // failing the test.
            thread.submit { downloader.download(null) }.get(10, TimeUnit.SECONDS)
        } finally {
            // Runs on success and failure alike, stopping a download that is still going before
            // the pool shuts down.
            downloader.cancel()
            thread.shutdown()
        }
        // The cache key is the URI string; the cached bytes over 0 to 65536 must equal the file
        // length, so nothing was lost to the interruption.
        assertEquals(track.length(), cache.getCachedBytes(Uri.fromFile(track).toString(), 0, track.length()))
        cache.release()
    }
}
