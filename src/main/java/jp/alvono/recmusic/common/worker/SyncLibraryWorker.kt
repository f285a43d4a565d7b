/*
 * Rebuilds the app's local music library from the device MediaStore as background work, posting
 * one notification when it starts and another when it ends. Inside one coroutine scope it runs
 * three query stages in fixed order on the IO dispatcher: artists, then albums, then music files.
 * Each stage turns cursor rows into row objects, wraps the outcome in a DataResult and, on
 * success, hands entities to a repository reached through musicUseCase. A fourth step reads the
 * albums back and updates each album's artist name from the file of its first track. A stage whose
 * query or cursor reading fails is only logged and the next stage still runs, while any exception
 * escaping the scope ends the work as a failure.
 */
package jp.alvono.recmusic.common.worker

import android.app.Application
import android.content.Context
import android.provider.MediaStore
import android.widget.Toast
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.db.entity.LocalAlbumEntity
import app.db.entity.LocalArtistEntity
import app.db.entity.LocalMusicEntity
import extension.getNonNullString
import extension.getStringOrNull
import jp.alvono.recmusic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.Logger
import migrations.AlbumRow
import migrations.ArtistRow
import migrations.MusicReplicator
import migrations.TrackRow
import app.notification.Notice
import app.notification.showNotification
import app.net.StringUtils
import app.usecase.MusicUseCase
import java.io.File
import java.io.IOException
import app.result.Result as DataResult

/**
 * Built by Hilt's worker factory: WorkManager supplies the context and parameters through assisted
 * injection, and musicUseCase supplies the replicators, repositories and album artist reader that
 * every stage uses.
 */
@HiltWorker
class SyncLibraryWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val musicUseCase: MusicUseCase
) : CoroutineWorker(context, workerParams) {

    /**
     * Returns success only when the whole coroutineScope block finishes without throwing an
     * Exception. Per-stage DataResult failures do not change the result, so a run whose three
     * queries all fail still reports success.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        // Used only by the completion Toast, through its applicationContext.
        val context = applicationContext as Application
        // Only the outer catch sets this to false, and the finally block reads it to pick the
        // result.
        var isSuccess = true
        try {
            coroutineScope {
                val title = applicationContext.getString(R.string.app_name)
                val contentText =
                    applicationContext.getString(R.string.notification_library_sync)
                // Posted before any query so the user sees that a sync is running; the same title
                // is reused for the completion notice.
                applicationContext.showNotification(
                    Notice.LibrarySync(
                        title = title,
                        text = contentText
                    )
                )

                // All ContentResolver queries, file existence checks and repository writes run on
                // the IO dispatcher, and the stages run one after another in the order below.
                withContext(Dispatchers.IO) {
                    // アーティスト同期
                    val artistReplicator = musicUseCase.artistReplicator
                    // Collects artists in cursor order, which is ascending _id because of the sort
                    // argument.
                    val artistRows = ArrayList<ArtistRow>()
                    val artistCursor = artistReplicator.contentResolver.query(
                        MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                        arrayOf("_id", "artist"),
                        null,
                        null,
                        "_id"
                    )
                    // A null cursor becomes a Failure without throwing, so the artist write is
                    // skipped and the album stage still runs.
                    val artistResult: DataResult<List<ArtistRow>> = if (artistCursor == null) {
                        DataResult.Failure(IOException("cursor is null"))
                    } else {
                        try {
                            // For an empty cursor, moveToFirst returns false and isAfterLast is
                            // already true, so the loop body never runs and the stage yields an
                            // empty Success.
                            artistCursor.moveToFirst()
                            while (!artistCursor.isAfterLast) {
                                // Only a null artist column gets the fixed placeholder; an empty
                                // string is kept as it is.
                                val name = artistCursor.getStringOrNull("artist") ?: "不明なアーティスト"
                                val id = artistCursor.getLong(artistCursor.getColumnIndexOrThrow("_id"))
                                // The sort key and the index key from the call with 2 are both
                                // derived from the name after placeholder substitution, so every
                                // unnamed artist gets the same keys.
                                artistRows.add(
                                    ArtistRow(
                                        id,
                                        name,
                                        StringUtils.toSortKey(name),
                                        StringUtils.toSortKey(name, 2),
                                        artistReplicator.updatedAt
                                    )
                                )
                                artistCursor.moveToNext()
                            }
                            // Any exception inside the loop, such as a missing column from
                            // getColumnIndexOrThrow, discards the rows gathered so far and becomes
                            // a Failure instead of escaping.
                            DataResult.Success(artistRows)
                        } catch (e: Exception) {
                            Logger.appLogger.error(e)
                            artistCursor.close()
                            DataResult.Failure(e)
                        } finally {
                            artistCursor.close()
                        }
                    }
                    // Only a Success reaches the repository; each row's fields are copied one to
                    // one into a LocalArtistEntity, and each name is logged at debug level.
                    if (artistResult is DataResult.Success) {
                        musicUseCase.artistRepository.saveHistory(ArrayList(
                            artistResult.data.map { row ->
                                Logger.appLogger.debug("artist name : " + row.name)
                                LocalArtistEntity(row.id, row.name, row.sortKey, row.indexKey, row.updatedAt)
                            }
                        ))
                    } else if (artistResult is DataResult.Failure) {
                        // A Failure is logged as a warning and not rethrown, so this stage cannot
                        // make the work fail.
                        Logger.appLogger.warn(artistResult.toString())
                    }

                    // アルバム同期
                    val albumReplicator = musicUseCase.albumReplicator
                    val albumRows = ArrayList<AlbumRow>()
                    val albumCursor = albumReplicator.contentResolver.query(
                        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                        arrayOf("_id", "album", "artist", "album_art"),
                        null,
                        null,
                        "_id"
                    )
                    // As with artists, a null cursor skips the album write but lets the music
                    // stage run.
                    val albumResult: DataResult<List<AlbumRow>> = if (albumCursor == null) {
                        DataResult.Failure(IOException("cursor is null"))
                    } else {
                        try {
                            albumCursor.moveToFirst()
                            while (!albumCursor.isAfterLast) {
                                val id = albumCursor.getLong(albumCursor.getColumnIndexOrThrow("_id"))
                                // Both a null and an empty album column fall back to the
                                // placeholder, unlike the artist stage, which replaces only null.
                                val albumTitle = albumCursor.getStringOrNull("album")
                                    ?.takeIf { it.isNotEmpty() } ?: "不明なアルバム"
                                // Fall back to the stored album art when MediaStore has none
                                val albumArt = albumCursor.getStringOrNull("album_art")
                                    ?: albumReplicator.albumArtUseCase.imageResourceRepository.getThumbnailKey(id)
                                // The sort key and index key come from the title after
                                // substitution, so an untitled album sorts under the placeholder.
                                val sortKey = StringUtils.toSortKey(albumTitle)
                                // Unlike the title, the artist column gets no placeholder here; an
                                // exception from this read is caught below and fails the whole
                                // album stage.
                                val artistName = albumCursor.getNonNullString("artist")
                                val indexKey = StringUtils.toSortKey(albumTitle, 2)
                                albumRows.add(
                                    AlbumRow(
                                        id,
                                        albumTitle,
                                        sortKey,
                                        indexKey,
                                        artistName,
                                        albumArt,
                                        albumReplicator.updatedAt
                                    )
                                )
                                albumCursor.moveToNext()
                            }
                            DataResult.Success(albumRows)
                        } catch (e: Exception) {
                            Logger.appLogger.error(e)
                            albumCursor.close()
                            DataResult.Failure(e)
                        } finally {
                            albumCursor.close()
                        }
                    }
                    if (albumResult is DataResult.Success) {
                        musicUseCase.albumRepository.saveHistory(ArrayList(
                            albumResult.data.map { row ->
                                Logger.appLogger.debug("album name : " + row.title)
                                // Each row maps field for field into a LocalAlbumEntity, with the
                                // MediaStore _id passed as the second argument.
                                LocalAlbumEntity(
                                    0L,
                                    row.id,
                                    row.title,
                                    row.sortKey,
                                    row.indexKey,
                                    row.artistName,
                                    row.albumArt,
                                    row.updatedAt
                                )
                            }
                        ))
                    } else if (albumResult is DataResult.Failure) {
                        Logger.appLogger.warn(albumResult.toString())
                    }

                    // 楽曲同期
                    val musicReplicator = musicUseCase.musicReplicator
                    val trackRows = ArrayList<TrackRow>()
                    // The selection keeps only rows whose is_music flag is 1, and the projection
                    // includes _data and _size for the file check and the entity fields.
                    val musicCursor = musicReplicator.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(
                            "_id", "title", "artist_id", "artist", "album_id", "album", "duration", "track", "_data",
                            "_size"
                        ),
                        "is_music= 1",
                        null,
                        "_id"
                    )
                    val musicResult: DataResult<List<TrackRow>> = if (musicCursor == null) {
                        DataResult.Failure(IOException("cursor is null"))
                    } else {
                        try {
                            musicCursor.moveToFirst()
                            while (!musicCursor.isAfterLast) {
                                // Read before the other columns so that a skipped row costs only
                                // this lookup and the file check.
                                val data = musicCursor.getNonNullString("_data")
                                // Skip files in excluded locations and files that no longer exist
                                val isSkipped = MusicReplicator.EXCLUDED_PATHS.any { data.startsWith(it) } ||
                                    !File(data).exists()
                                // Both branches call moveToNext; without it in the skip branch,
                                // the loop would never advance past an excluded row.
                                if (isSkipped) {
                                    musicCursor.moveToNext()
                                } else {
                                    // The track column holds disc number * 1000 + track number
                                    val track = musicCursor.getInt(musicCursor.getColumnIndexOrThrow("track"))
                                    // For example, a track value of 2005 gives track 5 on disc 2,
                                    // while a value of 7 gives track 7 on disc 0.
                                    val trackNumber = track % 1000
                                    val discNumber = track / 1000
                                    val id = musicCursor.getLong(musicCursor.getColumnIndexOrThrow("_id"))
                                    val musicTitle = musicCursor.getStringOrNull("title") ?: "不明な楽曲"
                                    val artistId = musicCursor.getLong(musicCursor.getColumnIndexOrThrow("artist_id"))
                                    val artistName = musicCursor.getNonNullString("artist")
                                    val albumId = musicCursor.getLong(musicCursor.getColumnIndexOrThrow("album_id"))
                                    val albumName = musicCursor.getNonNullString("album")
                                    val duration = musicCursor.getLong(musicCursor.getColumnIndexOrThrow("duration"))
                                    val size = musicCursor.getLong(musicCursor.getColumnIndexOrThrow("_size"))
                                    // Reads the same _data column again, so it equals the data
                                    // value checked above.
                                    val path = musicCursor.getNonNullString("_data")
                                    trackRows.add(
                                        TrackRow(
                                            id,
                                            musicTitle,
                                            artistId,
                                            artistName,
                                            albumId,
                                            albumName,
                                            trackNumber,
                                            discNumber,
                                            duration,
                                            size,
                                            path,
                                            musicReplicator.updatedAt
                                        )
                                    )
                                    musicCursor.moveToNext()
                                }
                            }
                            DataResult.Success(trackRows)
                        } catch (e: Exception) {
                            Logger.appLogger.error(e)
                            musicCursor.close()
                            DataResult.Failure(e)
                        } finally {
                            musicCursor.close()
                        }
                    }
                    if (musicResult is DataResult.Success) {
                        // Each track row becomes a LocalMusicEntity whose sort and index keys are
                        // computed here from the title, and the whole list is passed to
                        // deleteMusicList on the music repository.
                        musicUseCase.musicRepository.deleteMusicList(ArrayList(
                            musicResult.data.map { row ->
                                Logger.appLogger.debug("music name : " + row.title)
                                LocalMusicEntity(
                                    0L,
                                    row.id,
                                    row.title,
                                    StringUtils.toSortKey(row.title),
                                    StringUtils.toSortKey(row.title, 2),
                                    row.artistId,
                                    row.albumId,
                                    "",
                                    row.duration,
                                    row.size,
                                    1L,
                                    row.path,
                                    row.trackNumber,
                                    row.discNumber,
                                    row.updatedAt
                                )
                            }
                        ))
                    } else if (musicResult is DataResult.Failure) {
                        Logger.appLogger.warn(musicResult.toString())
                    }

                    // アルバムアーティスト更新
                    val albumsResult = musicUseCase.albumRepository.getCachedPlaylists()
                    if (albumsResult is DataResult.Success) {
                        albumsResult.data.forEach { albumWithMusics ->
                            val album = albumWithMusics.album

                            // Each album is handled in its own runCatching. An album with no
                            // tracks (where first throws) or an unreadable file is logged, and the
                            // loop moves on to the next album.
                            runCatching {
                                // The album artist is read only from the content URI of the
                                // album's first listed track.
                                val targetAlbumArtistName =
                                    musicUseCase.albumArtistReader.readAlbumArtist(
                                        albumWithMusics.musics.first().musicContentUri
                                    )
                                // A write happens only when the read name differs, so albums that
                                // already match cause no repository call.
                                if (targetAlbumArtistName != album.albumArtistName) {
                                    musicUseCase.albumRepository.saveFavorites(
                                        listOf(LocalAlbumEntity.withArtistName(album, targetAlbumArtistName))
                                    )
                                }
                            }.onFailure { throwable ->
                                Logger.appLogger.error(throwable)
                                Logger.appLogger.warn("Failure replace album artist : $album")
                            }
                        }
                    }
                }
                // Toast must be shown on the main thread, so this switches to Main after the IO
                // block returns.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context.applicationContext, "ライブラリ更新完了",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Reached only when every step above finished without an escaping exception, so
                // failed work never shows the completion notice.
                val completedText =
                    applicationContext.getString(R.string.notification_library_sync_completed)
                applicationContext.showNotification(
                    Notice.LibrarySync(
                        title = title,
                        text = completedText
                    )
                )
            }
        } catch (e: Exception) {
            // Reached for exceptions from notifications, repository writes or album reading
            // outside runCatching, since the stage-level catch blocks already absorb errors from
            // the query loops.
            isSuccess = false
            Logger.appLogger.error(e)
        } finally {
            // Returning here also ends the work for any Throwable that is not an Exception
            return if (isSuccess) {
                ListenableWorker.Result.success()
            } else {
                ListenableWorker.Result.failure()
            }
        }
    }

    companion object {
        // The unique work name that keeps one library sync chain at a time.
        const val UQ_WORK_NAME = "sync_library"
    }
}
