/*
 * Fetches one artist's videos by artistId, stores them as download entries and returns the fetched
 * cloud list. A Failure is passed through with nothing saved.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.toRoomEntity
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success

class ArtistVideoListLambda(
     private val artistUseCase: RepositoryPair,
     private val artist: ItemArtist.Cloud
) {

    suspend operator fun invoke(): Result<List<ItemVideo.Cloud>> {

        return when (val listResult = artistUseCase.repository.getVideos(artist.artistId)) {
            is Failure -> listResult

            is Success -> {
                // アーティストの動画情報を保存
                val downloadList = ArrayList(listResult.value.map { it.toRoomEntity() })
                // The save is awaited before the Success is built, so the caller only gets the
                // list after saving.
                artistUseCase.videoRepository.saveDownloadList(downloadList)
                Success(listResult.value)
            }
        }


    }
}
