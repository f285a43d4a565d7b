/*
 * Follows the same path as plain polling, except that the record is the shop variant and it is
 * stored through InsertPollingShopAndPushBlock. The extra network values are read from the player
 * service that the shop use case holds. run must be awaited inside a coroutine, because it
 * suspends until the insert completes.
 */
package jp.alvono.recmusic.service

import android.support.v4.media.MediaMetadataCompat
import jp.alvono.recmusic.model.PlayHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.util.MetadataMapper
import logging.Logger
import app.usecase.InsertPollingShopAndPushBlock

/**
 * MetadataからShopPollingのレコードを作成する
 * */
class CreateShopPollingTask(
    private val metadata: MediaMetadataCompat,
    private val playbackPosition: Long,
    private val service: PlayerService
) {
    suspend fun run() {
        val itemMusic = MetadataMapper.getMediaMusic(metadata)
        // The prefix and content ID are joined with no separator, so "A" and "123" give "A123",
        // and a missing part adds nothing.
        val pollingId = StringBuilder().apply {
            append(metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX") ?: "")
            append(metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID") ?: "")
        }.toString()

        // Unlike plain polling, this record also carries the shop's network id and BSSID, each
        // falling back to an empty string when null.
        val data = PlayHistory.PollingShop.createShopPolling(
            itemMusic = itemMusic,
            fieldId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID") ?: "",
            contentsId = pollingId,
            playStoreTimestamp = playbackPosition,
            shopUser = service.shopUseCase.playerService.getNetworkId()?.toString() ?: "",
            shopUserCode = service.shopUseCase.playerService.getBssid() ?: ""
        )

        // The log text is the same as for plain polling, so shop records cannot be told apart from
        // plain ones by the message alone.
        Logger.appLogger.info(
            "Create Polling data. pollingId:[${data.pollingId}] title:[${metadata.getString(
                MediaMetadataCompat.METADATA_KEY_TITLE
            )}]"
        )

        // The insert runs on the IO dispatcher, and the caller resumes only once it has returned.
        withContext(Dispatchers.IO) {
            InsertPollingShopAndPushBlock(
                useCase = service.playHistoryUseCase,
                shop = data
            ).invoke()
        }
    }
}
