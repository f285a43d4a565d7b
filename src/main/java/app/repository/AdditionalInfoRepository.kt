package app.repository

import jp.alvono.recmusic.model.AdditionalInfo
import app.result.Result

interface AdditionalInfoRepository {
    suspend fun getMusicAdditionalInfo(trackId: Long): Result<AdditionalInfo.Music>

    /**
     * Unlike getMusicAdditionalInfo this is not suspending; it reads only the database.
     */
    fun getAdditionalInfoList(albumArtistName: String): Result<List<AdditionalInfo.Music>>
}
