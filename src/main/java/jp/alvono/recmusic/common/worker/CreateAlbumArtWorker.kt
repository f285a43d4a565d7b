/*
 * Background WorkManager job, created through Hilt assisted injection, that fills in album art
 * files missing on disk. It checks each local album whose image path has no file. For each one, it
 * loads the embedded image bytes of the album's first track and writes them to that path. An
 * exception anywhere stops the run and is logged, and the worker reports failure. Otherwise it
 * reports success.
 */
package jp.alvono.recmusic.common.worker

import android.app.Application
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.usecase.DrawableBitmapConverter
import app.usecase.MusicUseCase

@HiltWorker
class CreateAlbumArtWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val musicUseCase: MusicUseCase,
    private val imageResourceUseCase: DrawableBitmapConverter
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        var result = true
        val application = applicationContext as Application
        try {
            coroutineScope {
                // File checks and byte reads run on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    // Writes missing album art files from the first track's embedded image.
                    musicUseCase.getLocalAlbumWithMusics().forEach { localAlbumWithMusics ->
                        val imageUri = localAlbumWithMusics.album.imageUrl

                        if (!File(imageUri).exists()) {
                            // first() throws for an album with no tracks, which ends the whole run
                            // as a failure.
                            val uri =
                                localAlbumWithMusics.musics.first().musicContentUri
                            val image = imageResourceUseCase.loadBytes(contentUri = uri)

                            // Empty bytes skip this album only; return@forEach moves on to the
                            // next album rather than leaving the loop.
                            if (image.isEmpty()) return@forEach
                            imageResourceUseCase.saveBytes(albumArt = imageUri, bytes = image)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            result = false
            Logger.logException(e)
        } finally {
            // Returning from finally lets both the normal path and the catch path end here, with
            // the result set by the catch block when it ran.
            return if (result) {
                Result.success()
            } else {
                Result.failure()
            }
        }
    }
}
