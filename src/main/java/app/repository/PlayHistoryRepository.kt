/*
 * Contract for locally stored play histories: read, insert, replace after play over, delete by
 * polling id, and post them to the server through polling.
 */
package app.repository

import app.db.entity.PlayHistoryEntity
import jp.alvono.recmusic.model.PlayHistory
import app.result.Result as ApiResult

interface PlayHistoryRepository {
    suspend fun polling(list: List<PlayHistory.Default>): ApiResult<List<String>>
    fun getPlayHistories(): ApiResult.Success<List<PlayHistory.Default>>
    fun insertPlayHistory(playHistoryEntityImpl: PlayHistoryEntity)
    fun updatePlayOver(playOverPolling: PlayHistory.PlayOver)
    fun deleteByPollingIds(pollingIds: List<String>)
}
