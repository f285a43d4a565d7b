package app.repository

import jp.alvono.recmusic.data.api.response.BootResponse
import app.result.Result as ApiResult

/**
 * Boot info calls plus a stored interval value with a default.
 */
interface BootRepository {
    suspend fun bootInfoWithParameters(parameters: String): ApiResult<BootResponse.BootInfoResponse>
    suspend fun bootInfo(): ApiResult<BootResponse.BootInfoResponse>
    fun getBootInterval(): ApiResult.Success<Long>
    fun setBootInterval(interval: Long)
}
