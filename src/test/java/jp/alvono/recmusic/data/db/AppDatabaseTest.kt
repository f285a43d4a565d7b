package jp.alvono.recmusic.data.db

import android.app.Application
import androidx.room.Room
import app.db.entity.CloudMusicEntity
import app.db.entity.Notice
import app.settings.AudioBitrate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Downloaded tracks and notices stored through the DAOs come back from the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), AppDatabase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun downloadedMusicAndNoticesAreReadBack() {
        val music = CloudMusicEntity(
            10L, "Song", "song", "song", 2L, "Artist", "artist", 3L, "Album", "album",
            "", "https://img.example/10.jpg", "", 1, 1, 0, 1000L
        )
        db.musicDao().insertDownloadedMusic(music, AudioBitrate.QUALITY_HIGH, 4096L)

        val downloaded = db.musicDao().getAllDownloaded()
        assertEquals(listOf(10L), downloaded.map { it.trackId })
        assertEquals(AudioBitrate.QUALITY_HIGH, downloaded[0].soundQuality)
        assertEquals(4096L, db.musicDao().getDownloadedFileSize())

        db.noticeDao().insertAll(
            listOf(Notice(0, 1L, 2000L, 2000L, "Old", "a"), Notice(0, 2L, 3000L, 3000L, "New", "b"))
        )
        db.noticeDao().markAsRead(1L)
        assertEquals(listOf(2L), db.noticeDao().getUnreadWithinRetention(3500L, 1000L).map { it.noticeId })
        assertEquals(listOf("Old"), db.noticeDao().getRead().map { it.encodedTitle })
    }
}
