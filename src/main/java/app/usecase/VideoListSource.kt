/*
 * Contract for a suspending source that returns a list of video items of type IV, wrapped in
 * Result.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemVideo
import app.result.Result

interface VideoListSource<IV : ItemVideo> {
    suspend fun fetchVideoList(): Result<List<IV>>
}
