/*
 * Fetches a video's play token and turns a successful response into just the token string;
 * failures pass through.
 */
package app.usecase

import logging.Logger
import app.result.Result
import jp.alvono.recmusic.data.api.response.PlayResponse

// ---- PlayTokenVideoCoroutine ----
class PlayTokenVideoCoroutine(
    private val useCase: PlayUseCase,
    private val videoId: Long,
) {
    suspend fun invoke() =
        when (val result = useCase.playRepository.fetchVideoPlayToken(videoId)) {
            is Result.Success -> {
                Logger.crashLogger.log(result.toString())
                // The success value is cast to the video token response; a null atpToken still
                // yields Success with an empty string.
                val token = (result.value as PlayResponse.PlayTokenVideoResponse).atpToken ?: ""
                Result.Success(token)
            }
            is Result.Failure -> result
        }
}
