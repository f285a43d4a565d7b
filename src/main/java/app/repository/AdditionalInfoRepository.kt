package app.repository

import jp.alvono.recmusic.model.AdditionalInfo
import app.result.Result

interface AdditionalInfoRepository {
    suspend fun getMusicInfo(trackId: Long): Result<AdditionalInfo.Music>

    /**
     * Unlike getMusicInfo this is not suspending, and its Success may carry null.
     */
    fun getInfoByKey(key: String): Result<AdditionalInfo?>
}
