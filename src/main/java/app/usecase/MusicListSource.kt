/*
 * Suspending supplier of music items of one type, as a result.
 */
package app.usecase

import app.result.Result
import jp.alvono.recmusic.model.ItemMusic

interface MusicListSource<IM : ItemMusic> {
    suspend fun fetchMusicList(): Result<List<IM>>
}
