/*
 * Asks the play use case whether the current cloud track may be played, then reacts through
 * PlayerService. The request sends the track ID, the current time, the service quality and the
 * metadata field ID. On success it records when the check passed. An API result error goes to
 * PlayerService.handleApiError, and code -311 also deletes the downloaded copy and logs an
 * analytics event. Any other failure stops playback only when the last recorded success is older
 * than the grace period.
 */
package app.player

import app.analytics2.BundleKey
import app.analytics2.UiEvent
import android.support.v4.media.MediaMetadataCompat
import app.fieldid.TimeConstants
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.service.PlayerService
import logging.Logger
import app.result.Result

/**
 * 再生許可確認処理
 */
class CheckAuthorizeCoroutine(
    val playerService: PlayerService,
    val music: ItemMusic,
    val metadata: MediaMetadataCompat,
) {
    suspend fun run() {
        // The cast throws ClassCastException unless music is ItemMusic.Cloud, so only cloud tracks
        // may be passed; a missing field ID is sent as an empty string.
        val playAuthorizeResult = playerService.playUseCase.invoke(
            (music as ItemMusic.Cloud).trackId,
            System.currentTimeMillis(),
            playerService.quality(),
            metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID") ?: ""
        )
        when (playAuthorizeResult) {
            is Result.Success<*> -> {
                // This timestamp is the base for the grace check below on later failures.
                playerService.settingUseCase.repository.setAuthCheckDate(System.currentTimeMillis())
            }

            is Result.Failure -> {
                val exception = playAuthorizeResult.exception
                if (exception is HttpResponseException && exception.isApiResultError) {
                    PlayerService.handleApiError(
                        playerService,
                        exception.errorCode,
                        (music as ItemMusic.Cloud).trackId
                    )

                    // -311: 非公開の楽曲
                    if (exception.errorCode == -311) {
                        val cloudMusic = music as ItemMusic.Cloud
                        playerService.musicUseCase.deleteDownloadedCloudMusic(cloudMusic.trackId)
                        val title = music.title
                        if (title != null) {
                            playerService.analyticsLogger.logEvent2(
                                UiEvent.UNPUBLISH_MUSIC_ERROR,
                                BundleKey.songId,
                                cloudMusic.trackId.toString(),
                                BundleKey.songName,
                                title
                            )
                        }

                    }
                    // Returning here means API result errors never reach the pause and dialog 502
                    // path below.
                    return
                }

                val now = System.currentTimeMillis()
                // A failed read counts as zero, so the grace check then always triggers.
                val lastAuthorizeTime = when (val lastAuthorize = playerService.settingUseCase.repository.authCheckDate) {
                    is Result.Success -> lastAuthorize.value
                    is Result.Failure -> 0L
                }
                // Example: with the last success at T, a failure at T plus ONE_DAY_MILLIS plus one
                // millisecond pauses, shows dialog 502 and runs the error handler, while a failure
                // at exactly T plus ONE_DAY_MILLIS only logs.
                if (lastAuthorizeTime + TimeConstants.ONE_DAY_MILLIS < now) {
                    playerService.mediaController.transportControls.pause()
                    playerService.showPlayerDialog(502)
                    playerService.errorProcessInternal()
                }
                Logger.log("play authorize music Failed")
            }
        }
    }
}
