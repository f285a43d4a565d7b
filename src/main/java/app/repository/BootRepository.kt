package app.repository

import jp.alvono.recmusic.data.api.response.BootResponse
import app.result.Result as ApiResult

/**
 * Boot info calls plus the stored version code with a default.
 */
interface BootRepository {
    suspend fun bootInfoWithParameters(parameters: String): ApiResult<BootResponse.BootInfoResponse>
    suspend fun bootInfo(): ApiResult<BootResponse.BootInfoResponse>
    fun savedVersion(): ApiResult.Success<Long>
    fun saveVersion(versionCode: Long)
    fun isFirstTimeSettingDone(): Boolean
}
