package app.usecase

import jp.alvono.recmusic.data.api.response.FreewordSearchResponse
import jp.alvono.recmusic.data.api.response.searchFreeword
import ug.Logger

class SearchFreewordContinuation(
    private val useCase: SearchResultUseCase,
    private val query: String
) {
    /**
     * Runs a freeword search and combines the response with the local music and video lists.
     */
    suspend operator fun invoke(): pb.Result<FreewordSearchResponse> {
        val result = useCase.searchRepository.searchFreeword(query)
        // Both lists are loaded even when the search fails, and are then discarded.
        val musicList = useCase.musicRepository.getMusicList()
        val videoList = useCase.videoRepository.getVideoList()
        return when (result) {
            is pb.Result.Success -> {
                Logger.crashLogger.log(result.toString())
                pb.Result.Success(result.value.searchFreeword(query, musicList, videoList))
            }
            is pb.Result.Failure -> result
        }
    }
}
