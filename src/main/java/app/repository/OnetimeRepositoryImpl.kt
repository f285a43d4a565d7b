/*
 * Fetches one-time video info by cpId through the client and keeps the latest successful response
 * in an in-memory map. The result goes back to the caller unchanged, whether it succeeded or
 * failed.
 */
package app.repository

import jp.alvono.recmusic.data.api.OnetimeClient
import jp.alvono.recmusic.data.api.response.OnetimeResponse
import app.result.Result

class OnetimeRepositoryImpl(
    private val client: OnetimeClient
) : OnetimeVideoApi {

    private val videoInfoCache = LinkedHashMap<Int, OnetimeResponse.OnetimeVideoResponse>()

    override suspend fun fetchOnetimeVideo(cpId: String): Result<OnetimeResponse.OnetimeVideoResponse> {
        val result = client.getVideoDynamic(cpId)

        if (result is Result.Success) {
            val value = result.value
            // Every success is stored under key 1, so the map holds at most one entry and each
            // fetch replaces the previous one.
            videoInfoCache[1] = value
        }
        return result
    }
}
