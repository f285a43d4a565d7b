/*
 * Sends the same play-authorization request as the authorize check, but only to detect unpublished
 * tracks. An API result error with code -311 makes PlayerService show dialog 505. Success and
 * every other failure are ignored.
 */
package app.player

import android.support.v4.media.MediaMetadataCompat
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.service.PlayerService
import app.result.Result

/**
 * 公開停止確認処理
 */
class CheckUnpublishCoroutine(
    val playerService: PlayerService,
    val music: ItemMusic,
    val metadata: MediaMetadataCompat,
) {
    suspend fun run() {
        // As in the authorize check, the cast requires a cloud track and throws for any other
        // kind.
        val playAuthorizeResult = playerService.playUseCase.invoke(
            (music as ItemMusic.Cloud).trackId,
            System.currentTimeMillis(),
            playerService.quality(),
            metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID") ?: ""
        )
        when (playAuthorizeResult) {
            is Result.Success<*> -> {
                // Nothing to do.
            }
            is Result.Failure -> {
                val throwable = playAuthorizeResult.exception
                if (throwable is HttpResponseException && throwable.isApiResultError) {
                    // -311: 非公開の楽曲
                    if (throwable.errorCode == -311) {
                        playerService.showPlayerDialog(505)
                    }
                }
            }
        }
    }
}
