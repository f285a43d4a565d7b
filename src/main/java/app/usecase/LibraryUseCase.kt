/*
 * Gathers library operations behind one object. It schedules a library sync, then album-art work,
 * through WorkManager. It reads play time, playlist details, device music, downloaded cloud music
 * and library playlists, mostly on the IO dispatcher. toWhetherExist checks each playlist music in
 * parallel and is also called by AddMusicToPlaylistSuspend, which reaches the public repositories
 * directly. Listeners are kept in a thread-safe set that the shown code only stores.
 */
package app.usecase

import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import logging.Logger
import app.mapper.OfflineMusicMapper
import app.repository.MusicRepository
import app.repository.MyPlaylistDataSource
import app.result.Result
import app.settings.BootDao
import jp.alvono.recmusic.common.worker.CreateAlbumArtWorker
import jp.alvono.recmusic.common.worker.SyncLibraryWorker
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.ItemMyPlaylistWhetherExist
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArraySet

class LibraryUseCase(
    private val workManager: WorkManager,
    val libraryRepository: MusicUseCase,
    val myPlaylistRepository: MusicRepository,
    val myPlaylistDetailRepository: MyPlaylistDataSource,
    val preferences: BootDao,
) {

    /**
     * Copy-on-write lets listeners be added or removed while another thread iterates over them;
     * adding the same listener twice keeps one entry.
     */
    val listeners = CopyOnWriteArraySet<LibraryListener>()

    /**
     * Chains the two requests so album-art work starts only after the sync request succeeds. With
     * KEEP, a call made while work under the same unique name is still pending or running is
     * dropped, so repeated calls don't stack chains. The returned LiveData reports every request
     * under that name, which includes both chained requests.
     */
    fun enqueueSyncLibrary(): LiveData<List<WorkInfo>> {
        val work1 = OneTimeWorkRequest.Builder(SyncLibraryWorker::class.java)
            .build()
        val work2 = OneTimeWorkRequest.Builder(CreateAlbumArtWorker::class.java)
            .build()
        workManager
            .beginUniqueWork(
                SyncLibraryWorker.UQ_WORK_NAME,
                ExistingWorkPolicy.KEEP,
                work1,
            )
            .then(work2)
            .enqueue()
        return workManager.getWorkInfosForUniqueWorkLiveData(SyncLibraryWorker.UQ_WORK_NAME)
    }

    /**
     * The stored quality is passed to the play-time lookup. A failed lookup yields 0, so callers
     * cannot tell a failure from a zero-length result.
     */
    suspend fun invokeMusicPlayTime(m: Long): Long {
        return libraryRepository
            .getQuality()
            .let { bit ->
                libraryRepository.fileInfoUseCase.invokeMusicPlayTime(m, bit)
            }
            .let { playTime ->
                when (playTime) {
                    is Result.Failure -> 0L
                    is Result.Success -> playTime.value
                }
            }
    }

    /**
     * On success, every field of the stored detail is copied into a Mixed, with the musics
     * replaced by their existence results. A failure's error is rewrapped in a new Failure.
     */
    suspend fun invokeMyPlaylistDetail(p: Long): Result<MyPlaylistDetail.Mixed> {
        return withContext(Dispatchers.IO) {
            when (val detail = myPlaylistDetailRepository.getMyPlaylistDetail(p)) {
                is Result.Failure -> Result.Failure(detail.error)
                is Result.Success -> {
                    val pls = detail.value
                    val result = toWhetherExist(pls.musics)
                    Result.Success(
                        MyPlaylistDetail.Mixed(
                            myPlaylistId = pls.myPlaylistId,
                            playlistName = pls.playlistName,
                            description = pls.description,
                            imageUrl = pls.imageUrl,
                            musics = result,
                            profile = pls.profile,
                            isPublished = pls.isPublished,
                            availableFlag = pls.availableFlag,
                        )
                    )
                }
            }
        }
    }

    /**
     * The device library's music, read off the main thread.
     */
    suspend fun getMusicList(): Result<List<ItemMusic>> =
        withContext(Dispatchers.IO) { libraryRepository.getLocalMusicList() }

    /**
     * The downloaded cloud music; with a [query], only those whose title, artist or album contains
     * it. A failed read gives an empty list.
     */
    suspend fun cloudMusics(query: String?): List<ItemMusic.Cloud> =
        withContext(Dispatchers.IO) {
            when (val result = myPlaylistRepository.getFavoriteMusic()) {
                is Result.Success -> result.value.map { OfflineMusicMapper.toItemMusic(it) }
                is Result.Failure -> emptyList()
            }.filter {
                // A null query keeps every music. Otherwise matching is a case-sensitive substring
                // test on title, artist name or album title, so "Rock" does not match "rock".
                query == null || it.title.contains(query) || it.artistName.contains(query) || it.albumTitle.contains(query)
            }
        }

    /**
     * Whether the playlist edit screen's tooltip was already shown.
     */
    fun isTooltipShown(): Result<Boolean> = Result.Success(preferences.tooltipDisplayed)

    suspend fun invokeMyPlaylistList(sortedDesc: Boolean): Result<List<ItemMyPlaylist.Library>> {
        return myPlaylistDetailRepository
            .getLibraryPlaylists(sortedDesc)
            .also {
                // Only successful results are logged, using the result's string form.
                if (it is Result.Success) Logger.d("$it")
            }
    }

    /**
     * Starts one async block per music, each running MusicWhetherExistBlock on a one-element list.
     * awaitAll returns in input order and flatten joins the lists, so output follows playlist
     * order. An empty list gives an empty result, and a failure in any child cancels the others
     * and propagates.
     */
    internal suspend fun toWhetherExist(musics: List<ItemMusic>): List<ItemMyPlaylistWhetherExist> {
        return withContext(Dispatchers.IO) {
            musics.map {
                async { MusicWhetherExistBlock(this@LibraryUseCase, listOf(it))() }
            }.awaitAll().flatten()
        }
    }

    /**
     * Callback type for the objects held in listeners.
     */
    interface LibraryListener {

        fun onLibraryChanged()
    }
}
