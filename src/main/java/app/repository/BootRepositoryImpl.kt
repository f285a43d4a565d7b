/*
 * Fetches boot info through BootClient and keeps the latest successful response in memory. It also
 * reads and writes the last version code in AppPreferences.
 */
package app.repository

import jp.alvono.recmusic.data.api.BootClient
import jp.alvono.recmusic.data.api.response.BootResponse
import app.result.Result as ApiResult
import app.settings.AppPreferences

class BootRepositoryImpl(
    private val bootClient: BootClient,
    private val appPreferences: AppPreferences,
) : BootRepository {

    /**
     * Only key 1 is ever written, so this holds at most one entry: the newest successful response
     * from either fetch.
     */
    private val bootInfoCache = LinkedHashMap<Int, BootResponse.BootInfoResponse>()

    override suspend fun bootInfoWithParameters(parameters: String): ApiResult<BootResponse.BootInfoResponse> {
        val result = bootClient.bootInfoWithParameters(parameters)
        if (result is ApiResult.Success) {
            bootInfoCache[1] = result.value
        }
        return result
    }

    override suspend fun bootInfo(): ApiResult<BootResponse.BootInfoResponse> {
        val result = bootClient.bootInfo()
        if (result is ApiResult.Success) {
            bootInfoCache[1] = result.value
        }
        return result
    }

    override fun saveVersion(versionCode: Long) {
        appPreferences.lastVersionCode = versionCode
    }

    // Set by markFirstTimeSetting once the first-time setting screen was saved.
    override fun isFirstTimeSettingDone(): Boolean = appPreferences.firstTimeSetting

    override fun savedVersion(): ApiResult.Success<Long> {
        // Falls back to 23 when no version code has been stored yet, so callers always get a
        // Success.
        return ApiResult.Success(
            appPreferences.lastVersionCode ?: 23L
        )
    }
}
