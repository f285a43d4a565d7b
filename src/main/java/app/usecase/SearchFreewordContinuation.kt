/*
 * Runs a free-word search and, on success, combines the response with the local artist list and
 * downloaded video list through searchFreeword; a failed search is returned as is.
 */
package app.usecase

import jp.alvono.recmusic.model.SearchResult
import jp.alvono.recmusic.data.api.response.searchFreeword
import logging.Logger
import app.result.Result

class SearchFreewordContinuation(
    private val useCase: SearchResultUseCase,
    private val query: String
) {
    suspend operator fun invoke(): app.result.Result<SearchResult> {
        val result = useCase.searchRepository.searchFreeword(query)
        // Both local lists are loaded before the result is checked, even when the search failed.
        val musicList = useCase.musicRepository.getArtists()
        val videoList = useCase.videoRepository.getDownloadedVideoList()
        return when (result) {
            is app.result.Result.Success -> {
                Logger.crashLogger.log(result.toString())
                app.result.Result.Success(result.value.searchFreeword(query, musicList, videoList))
            }
            is app.result.Result.Failure -> result
        }
    }
}
