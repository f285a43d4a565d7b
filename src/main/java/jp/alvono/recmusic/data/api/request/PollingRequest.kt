package jp.alvono.recmusic.data.api.request

import com.squareup.moshi.Json
import jp.alvono.recmusic.model.PlayHistory

/**
 * ポーリング関連のリクエストDTO
 */
class PollingRequest {

    /**
     * ポーリングPUSHリクエスト
     * @param itemList ポーリングデータリスト
     */
    data class PollingPushRequest(
        val itemList: List<PollingItem> = emptyList()
    ) {
        /**
         * ポーリング内容
         * @param pollingId ポーリングID
         * @param productType 商品種別
         * @param musicType 再生対象種別
         * @param playType ポーリング種別
         * @param fieldId 再生対象ID
         * @param contentsId コンテンツID
         * @param trackId トラックID
         * @param artistId アーティストID
         * @param musicTitle 楽曲タイトル
         * @param artistName アーティスト名
         * @param albumTitle アルバムタイトル
         * @param playStoreTimestamp 再生記録保存タイムスタンプ
         * @param playStartTimestamp 再生開始タイムスタンプ
         * @param duration 再生対象時間
         * @param totalPlaybackSeconds 継続再生時間(秒)
         * @param bitrate ビットレート
         * @param offlineFlag オフライン再生フラグ
         * @param userId ユーザID
         * @param freeUserFlag 無料ユーザーフラグ
         * @param freeTrialType 無料トライアル種別
         */
        data class PollingItem(
            val pollingId: String,
            val productType: Int,
            val musicType: Int,
            val playType: Int,
            val fieldId: String,
            val contentsId: String,
            val trackId: Long,
            val artistId: Long,
            val musicTitle: String,
            val artistName: String,
            val albumTitle: String,
            val playStoreTimestamp: Long,
            val playStartTimestamp: Long,
            val duration: Long,
            // serialized under the key "durationInt"
            @Json(name = "durationInt") val totalPlaybackSeconds: Long,
            val bitrate: Long,
            val offlineFlag: Int,
            val userId: String? = null,
            val freeUserFlag: Int? = null,
            val freeTrialType: Int? = null
        )

        /**
         * Builds the push body from stored play history. Each history entry becomes exactly one
         * item, in the same order, so an empty list yields a request with an empty itemList rather
         * than failing.
         */
        companion object {
            /**
             * Every field is copied one to one with no conversion or filtering, so a value the
             * server rejects must be corrected in the history record, not here. The nullable
             * userId, freeUserFlag and freeTrialType pass through as null when the history entry
             * has none.
             */
            fun toPollingPushRequest(polling: List<PlayHistory.Default>): PollingPushRequest {
                // totalPlaybackSeconds is sent under the key "durationInt" through the Json
                // annotation on PollingItem, so renaming that property does not change the wire
                // format, but removing the annotation would.
                return PollingPushRequest(
                    itemList = polling.map { detail ->
                        PollingItem(
                            pollingId = detail.pollingId,
                            productType = detail.productType,
                            musicType = detail.musicType,
                            playType = detail.playType,
                            fieldId = detail.fieldId,
                            contentsId = detail.contentsId,
                            trackId = detail.trackId,
                            artistId = detail.artistId,
                            musicTitle = detail.musicTitle,
                            artistName = detail.artistName,
                            albumTitle = detail.albumTitle,
                            playStoreTimestamp = detail.playStoreTimestamp,
                            playStartTimestamp = detail.playStartTimestamp,
                            duration = detail.duration,
                            totalPlaybackSeconds = detail.totalPlaybackSeconds,
                            bitrate = detail.bitrate,
                            offlineFlag = detail.offlineFlag,
                            userId = detail.userId,
                            freeUserFlag = detail.freeUserFlag,
                            freeTrialType = detail.freeTrialType
                        )
                    }
                )
            }
        }
    }
}
