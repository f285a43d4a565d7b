/*
 * Turns the current track's metadata and playback position into a polling play-history record,
 * logs it, and stores it through InsertPollingAndPushBlock. The content ID is the metadata prefix
 * followed by the content ID, and a missing value adds nothing. The field ID falls back to an
 * empty string. run suspends, so it must be called from a coroutine.
 */
package jp.alvono.recmusic.service

import android.support.v4.media.MediaMetadataCompat
import jp.alvono.recmusic.model.PlayHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.util.MetadataMapper
import logging.Logger
import app.usecase.InsertPollingAndPushBlock

class CreatePollingTask(
    private val metadata: MediaMetadataCompat,
    private val playbackPosition: Long,
    private val service: PlayerService
) {
    suspend fun run() {
        val itemMusic = MetadataMapper.getMediaMusic(metadata)
        // A prefix "A" and an ID "123" give "A123"; with no prefix the result is just the ID.
        val pollingId = StringBuilder().apply {
            append(metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX") ?: "")
            append(metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID") ?: "")
        }.toString()

        val data = PlayHistory.Polling.createPolling(
            itemMusic = itemMusic,
            fieldId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID") ?: "",
            contentsId = pollingId,
            playStoreTimestamp = playbackPosition
        )

        Logger.appLogger.info(
            "Create Polling data. pollingId:[${data.pollingId}] title:[${metadata.getString(
                MediaMetadataCompat.METADATA_KEY_TITLE
            )}]"
        )

        // The insert is moved to the IO dispatcher, and run does not return until it has finished.
        withContext(Dispatchers.IO) {
            InsertPollingAndPushBlock(
                useCase = service.playHistoryUseCase,
                polling = data
            ).invoke()
        }
    }
}
