/*
 * Asks the server for default playback of a video and reduces the reply to a result code and
 * message.
 */
package app.usecase

import logging.Logger
import app.result.Result

class PlayAuthorizeVideoAction(
    private val playUseCase: PlayUseCase,
    private val videoId: Long
) {
    suspend operator fun invoke(): Result<Pair<Int, String>> =
        when (val result = playUseCase.playRepository.fetchPlayDefault(
            videoId
        )) {
            is Result.Success -> {
                Logger.crashLogger.log(result.toString())
                // A null result code becomes 0 and a null message becomes an empty string, so
                // success always carries both values.
                Result.Success(
                    Pair(
                        result.value.result?.toInt() ?: 0,
                        result.value.message ?: ""
                    )
                )
            }
            is Result.Failure -> result
        }
}
