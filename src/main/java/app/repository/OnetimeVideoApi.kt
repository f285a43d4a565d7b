/*
 * Declares a suspending fetch of an OnetimeVideoResponse for a track id, returned wrapped in
 * Result.
 */
package app.repository

import app.result.Result
import jp.alvono.recmusic.data.api.response.OnetimeResponse

interface OnetimeVideoApi {
    suspend fun fetchOnetimeVideo(
        trackId: String
    ): Result<OnetimeResponse.OnetimeVideoResponse>
}
