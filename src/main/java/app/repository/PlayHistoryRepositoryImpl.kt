/*
 * Keeps play histories through PlayHistoryDao and posts them to the server through PollingClient.
 * polling returns a list of polling id strings, the same type that deleteByPollingIds accepts.
 */
package app.repository

import app.album.PlayHistoryDao
import app.db.entity.PlayHistoryEntity
import jp.alvono.recmusic.data.api.PollingClient
import jp.alvono.recmusic.data.api.response.toPollingIdList
import jp.alvono.recmusic.model.PlayHistory
import jp.alvono.recmusic.model.toRoomEntity
import app.result.Result as ApiResult

class PlayHistoryRepositoryImpl(
    private val playHistoryDao: PlayHistoryDao,
    private val pollingClient: PollingClient,
) : PlayHistoryRepository {

    override suspend fun polling(list: List<PlayHistory.Default>): ApiResult<List<String>> {
        val result = pollingClient.postPolling(list)
        return when (result) {
            is ApiResult.Success -> {
                // Maps the server response to its polling id list through toPollingIdList.
                ApiResult.Success(
                    result.value.toPollingIdList()
                )
            }
            is ApiResult.Failure -> {
                // The original error is dropped, so callers only see an IllegalStateException with
                // the message Polling Error.
                ApiResult.Failure(IllegalStateException("Polling Error"))
            }
        }
    }

    override fun getPlayHistories(): ApiResult.Success<List<PlayHistory.Default>> {
        val entityList = playHistoryDao.getRecent()
        // Sized to the entity count in advance; an empty DAO result gives a Success with an empty
        // list.
        val list = ArrayList<PlayHistory.Default>(entityList.size)
        for (entity in entityList) {
            // Copies each of the twenty entity fields by position, so their order must match the
            // PlayHistory.Default constructor.
            list.add(
                PlayHistory.Default(
                    entity.pollingId,
                    entity.productType,
                    entity.musicType,
                    entity.playType,
                    entity.fieldId,
                    entity.contentsId,
                    entity.trackId,
                    entity.artistId,
                    entity.musicTitle,
                    entity.artistName,
                    entity.albumTitle,
                    entity.playStoreTimestamp,
                    entity.playStartTimestamp,
                    entity.duration,
                    entity.totalPlaybackSeconds,
                    entity.bitrate,
                    entity.offlineFlag,
                    entity.userId,
                    entity.freeUserFlag,
                    entity.freeTrialType
                )
            )
        }
        return ApiResult.Success(list)
    }

    override fun insertPlayHistory(playHistoryEntityImpl: PlayHistoryEntity) {
        playHistoryDao.insertAll(listOf(playHistoryEntityImpl))
    }

    override fun updatePlayOver(playOverPolling: PlayHistory.PlayOver) {
        // Passes replaceAll the polling id and a one-item list that holds the play-over record
        // converted to an entity.
        playHistoryDao.replaceAll(playOverPolling.pollingId, listOf(playOverPolling.toRoomEntity()))
    }

    override fun deleteByPollingIds(pollingIds: List<String>) {
        // Makes one DAO delete call per id. An empty list makes no calls, and duplicate ids cause
        // repeated calls.
        for (id in pollingIds) {
            playHistoryDao.deleteByPollingId(id)
        }
    }
}
