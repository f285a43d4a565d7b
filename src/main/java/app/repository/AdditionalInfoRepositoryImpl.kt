/*
 * Looks up a track's music additional info in the local DAO first and calls the API client only
 * when nothing is cached. A fetched result is converted to the model and written back through the
 * DAO, so the next lookup for that track is served locally. All methods return a Result and report
 * misses as a Failure holding an exception rather than throwing.
 */
package app.repository

import app.album.AdditionalInfoDao
import app.result.Result
import jp.alvono.recmusic.data.api.AdditionalInfoClient
import jp.alvono.recmusic.data.api.response.toModel
import jp.alvono.recmusic.model.AdditionalInfo
import jp.alvono.recmusic.model.toModel
import jp.alvono.recmusic.model.toRoomEntity

class AdditionalInfoRepositoryImpl(
    private val additionalInfoDao: AdditionalInfoDao,
    private val additionalInfoClient: AdditionalInfoClient
) : AdditionalInfoRepository {

    override suspend fun getMusicAdditionalInfo(trackId: Long): Result<AdditionalInfo.Music> {
        // A missing row (null from getByTrackId) becomes a Failure, and that Failure is what
        // triggers the API fallback below.
        val cached = additionalInfoDao.getByTrackId(trackId)
            ?.toModel()
            ?.let {
                when (it) {
                    is AdditionalInfo.Music -> Result.Success(it)
                }
            }
            ?: Result.Failure(IllegalStateException("AdditionalInfo not found"))

        // Falls back to the API when nothing is cached locally
        return when (cached) {
            is Result.Failure -> fetchMusicAdditionalInfo(trackId)
            is Result.Success -> cached
        }
    }

    /**
     * An empty list from the DAO counts as not found, so an artist with no cached rows gets a
     * Failure, never an empty Success.
     */
    override fun getAdditionalInfoList(albumArtistName: String): Result<List<AdditionalInfo.Music>> {
        val result = additionalInfoDao.getByAlbumArtistName(albumArtistName)
            .takeIf { it.isNotEmpty() }
            ?.map { it?.toModel() as AdditionalInfo.Music }
            ?.let { Result.Success(it) }
            ?: Result.Failure(IllegalStateException("AdditionalInfo not found"))
        // On failure the "not found" message is dropped, so callers receive an
        // IllegalStateException with no message.
        return when (result) {
            is Result.Failure -> Result.Failure(IllegalStateException())
            is Result.Success -> result
        }
    }

    /**
     * A client Failure is returned as is and nothing is written to the DAO.
     */
    suspend fun fetchMusicAdditionalInfo(trackId: Long): Result<AdditionalInfo.Music> {
        return when (val response = additionalInfoClient.getMusicAdditionalInfo(trackId)) {
            is Result.Failure -> response
            is Result.Success -> when (val model = response.data.toModel()) {
                is AdditionalInfo.Music -> {
                    // Storing before returning is what lets a later getMusicAdditionalInfo for the
                    // same track skip the network.
                    additionalInfoDao.insert(model.toRoomEntity())
                    Result.Success(model)
                }
            }
        }
    }
}
