package jp.alvono.recmusic.model

import app.db.entity.PlayHistoryEntity
import kotlin.math.roundToLong
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * albumId is set to -1 because play history does not carry an album ID; it carries no image,
 * URL, track position or favorite/download state either.
 */
fun PlayHistory.Default.toItemMusic(): ItemMusic.Cloud {
    return ItemMusic.Cloud(
        trackId = trackId,
        title = musicTitle,
        artistId = artistId,
        artistName = artistName,
        albumId = -1,
        albumTitle = albumTitle,
        imageUrl = "",
        onetimeUrl = "",
        trackNo = 0,
        discNo = 0,
        isFavorite = false,
        isDownloaded = false,
        downloadedFileSize = 0,
    )
}

fun PlayHistory.Polling.toRoomEntity(): PlayHistoryEntity {
    return PlayHistory.Polling.convertPlayHistoryToRoomEntity(this)
}

fun PlayHistory.PollingShop.toRoomEntity(): PlayHistoryEntity {
    return PlayHistory.PollingShop.convertPlayHistoryToRoomEntity(this)
}

fun PlayHistory.PlayOver.toRoomEntity(): PlayHistoryEntity {
    return PlayHistory.PlayOver.convertPlayHistoryToRoomEntity(this)
}

fun PlayHistory.PlayOver.setPausedStartTimestamp(timestamp: Long) {
    // Any pause already open is closed first, so back-to-back pauses are not counted twice or
    // lost.
    this.updatePausedDuration(timestamp)

    this.pausedTimestamp.set(timestamp)
}

fun PlayHistory.PlayOver.updatePlayOver(playbackOverTimestamp: Long, isOnline: Boolean): PlayHistory.PlayOver {
    // Play time is wall time minus the buffered timestamp minus all paused time; calling
    // updatePausedDuration also folds in any pause still open at this moment.
    val currentPlayTimestamp = playbackOverTimestamp - bufferedTimestamp.get() - updatePausedDuration(playbackOverTimestamp)

    // A negative result, such as a pause that started after playbackOverTimestamp, is clamped to 0
    // rather than recorded.
    val playTime = if (currentPlayTimestamp < 0) {
        0L
    } else {
        currentPlayTimestamp
    }

    // Returns a new record with the computed times; the receiver's own paused state is left as
    // updatePausedDuration left it.
    return PlayHistory.PlayOver(
        pollingId = this.pollingId,
        productType = this.productType,
        musicType = this.musicType,
        fieldId = this.fieldId,
        trackId = this.trackId,
        artistId = this.artistId,
        musicTitle = this.musicTitle,
        artistName = this.artistName,
        albumTitle = this.albumTitle,
        playStartTimestamp = this.playStartTimestamp,
        duration = playTime,
        totalPlaybackSeconds = (playTime / 1000f).roundToLong(),
        bitrate = this.bitrate,
        offlineFlag = if (isOnline) 0 else 1,
    )
}

// Adds the time since the pause started to the total paused duration and clears the pause start
fun PlayHistory.PlayOver.updatePausedDuration(timestamp: Long): Long {
    // A pausedTimestamp of 0 means no pause is in progress; getAndSet(0) reads and clears it in
    // one step.
    val pausedStart = pausedTimestamp.getAndSet(0)
    return if (pausedStart != 0L) {
        pausedDuration.addAndGet(timestamp - pausedStart)
    } else {
        pausedDuration.get()
    }
}

/**
 * Common shape of every play history record. Each subclass converts itself to a PlayHistoryEntity
 * through its own companion convertPlayHistoryToRoomEntity. musicType is 1 for cloud items and 2
 * for local items. Local items carry trackId -1 because they have no remote track ID.
 */
sealed class PlayHistory : Serializable {
    /**
     * Random token, unique for each record, built from generatePollingId.
     */
    abstract val pollingId: String
    abstract val productType: Int
    abstract val musicType: Int
    /**
     * Set to -1 for local items, which have no remote track ID.
     */
    abstract val trackId: Long
    abstract val artistId: Long
    abstract val musicTitle: String
    abstract val artistName: String
    abstract val albumTitle: String

    companion object {
        /**
         * A random UUID string, so every history record gets a distinct pollingId. Shop records
         * prefix it with the shop user code and a hyphen, for example "A01-" followed by the UUID.
         */
        fun generatePollingId(): String {
            return UUID.randomUUID().toString()
        }
    }

    /**
     * Represents a polling history object.
     *
     * @property pollingId ランダムトークン
     * @property productType プロダクトタイプ
     * @property musicType 楽曲種別 01:クラウド 02:端末内
     * @property fieldId 配信元ID
     * @property contentsId リモート配信コンテンツID
     * @property trackId 楽曲ID
     * @property artistId アーティストID
     * @property musicTitle 楽曲名
     * @property artistName アーティスト名
     * @property albumTitle アルバム名
     * @property playStoreTimestamp 購入日時(UnixTime:秒)
     */
    data class Polling(
        override val pollingId: String,
        override val productType: Int,
        override val musicType: Int,
        val fieldId: String,
        val contentsId: String,
        override val trackId: Long,
        override val artistId: Long,
        override val musicTitle: String,
        override val artistName: String,
        override val albumTitle: String,
        val playStoreTimestamp: Long,
    ) : PlayHistory() {
        /**
         * The factories fill musicType and trackId from the item's Cloud or Local subtype. Adding
         * a new subtype to ItemMusic or ItemVideo makes these when expressions fail to compile
         * until it is handled. Video records leave contentsId and all the text fields empty.
         */
        companion object {
            /**
             * Creates a Polling object for a music item.
             * @param itemMusic The music item to create polling for
             * @param fieldId 配信元ID
             * @param contentsId リモート配信コンテンツID
             * @param playStoreTimestamp 購入日時(UnixTime:秒)
             * @return Polling object containing the music information
             */
            fun createPolling(
                itemMusic: ItemMusic,
                fieldId: String,
                contentsId: String,
                playStoreTimestamp: Long,
            ): Polling =
                Polling(
                    pollingId = generatePollingId(),
                    productType = ProductType.MUSIC.type,
                    musicType = when (itemMusic){
                        is ItemMusic.Cloud -> 1
                        is ItemMusic.Local -> 2
                    },
                    fieldId = fieldId,
                    contentsId = contentsId,
                    trackId = when (itemMusic){
                        is ItemMusic.Cloud -> itemMusic.trackId
                        is ItemMusic.Local -> -1L
                    },
                    artistId = itemMusic.artistId,
                    musicTitle = itemMusic.title,
                    artistName = itemMusic.artistName,
                    albumTitle = itemMusic.albumTitle,
                    playStoreTimestamp = playStoreTimestamp,
                )

            /**
             * Creates a Polling object for a video item.
             * @param itemVideo The video item to create polling for
             * @param fieldId 配信元ID
             * @param playStoreTimestamp 購入日時(UnixTime:秒)
             * @return Polling object containing the video information
             */
            fun createPolling(
                itemVideo: ItemVideo,
                fieldId: String,
                playStoreTimestamp: Long,
            ): Polling =
                Polling(
                    pollingId = generatePollingId(),
                    productType = ProductType.VIDEO.type,
                    musicType = when (itemVideo){
                        is ItemVideo.Cloud -> 1
                        is ItemVideo.Local -> 2
                    },
                    fieldId = fieldId,
                    //Video has no contentsId.
                    contentsId = "",
                    trackId = when (itemVideo){
                        is ItemVideo.Cloud -> itemVideo.trackId
                        is ItemVideo.Local -> -1L
                    },
                    artistId = itemVideo.artistId,
                    //Video has no musicTitle.
                    musicTitle = "",
                    //Video has no artistName.
                    artistName = "",
                    //Video has no albumTitle.
                    albumTitle = "",
                    playStoreTimestamp = playStoreTimestamp,
                )


            /**
             * Converts a Polling instance to a PlayHistoryEntity for database operations.
             * @param playHistory The polling history to convert
             * @return PlayHistoryEntity containing the converted data
             */
            fun convertPlayHistoryToRoomEntity(playHistory: Polling): PlayHistoryEntity {
                // The playType is always POLLING. The user and free-trial columns are null,
                // because a plain Polling record carries no user information. updateDate uses
                // the current time in milliseconds, whereas playStoreTimestamp is in seconds.
                return PlayHistoryEntity(
                    pollingId = playHistory.pollingId,
                    productType = playHistory.productType,
                    musicType = playHistory.musicType,
                    playType = PlayType.POLLING.type,
                    fieldId = playHistory.fieldId,
                    contentsId = playHistory.contentsId,
                    trackId = playHistory.trackId,
                    artistId = playHistory.artistId,
                    musicTitle = playHistory.musicTitle,
                    artistName = playHistory.artistName,
                    albumTitle = playHistory.albumTitle,
                    playStoreTimestamp = playHistory.playStoreTimestamp,
                    freeUserFlag = null,
                    freeTrialType = null,
                    userId = null,
                    updateDate = System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Represents a polling history object with user information.
     *
     * @property pollingId ランダムトークン
     * @property productType プロダクトタイプ
     * @property musicType 楽曲種別 01:クラウド 02:端末内
     * @property fieldId 配信元ID
     * @property contentsId リモート配信コンテンツID
     * @property trackId 楽曲ID
     * @property artistId アーティストID
     * @property musicTitle 楽曲名
     * @property artistName アーティスト名
     * @property albumTitle アルバム名
     * @property playStoreTimestamp 購入日時(UnixTime:秒)
     * @property freeUserFlag フリーユーザーフラグ
     * @property freeTrialType フリーユーザー種別
     */
    data class PollingShop(
        override val pollingId: String,
        override val productType: Int,
        override val musicType: Int,
        val fieldId: String,
        val contentsId: String,
        override val trackId: Long,
        override val artistId: Long,
        override val musicTitle: String,
        override val artistName: String,
        override val albumTitle: String,
        val playStoreTimestamp: Long,
        val userId: String,
        val freeUserFlag: Int = 0,
        val freeTrialType: Int = 1,
    ) : PlayHistory() {
        /**
         * The music factory is named createShopPolling, but the video factory is named
         * createPolling. Callers must pick the name matching the item kind. Both factories leave
         * freeUserFlag and freeTrialType at their defaults.
         */
        companion object {
            /**
             * Creates a PollingShop object for a music item.
             * @param itemMusic The music item to create polling for
             * @param fieldId 配信元ID
             * @param contentsId リモート配信コンテンツID
             * @param playStoreTimestamp 購入日時(UnixTime:秒)
             * @param shopUser stored as the user ID
             * @param shopUserCode prefix of the polling ID
             *
             * @return PollingShop object containing the music information
             */
            fun createShopPolling(
                itemMusic: ItemMusic,
                fieldId: String,
                contentsId: String,
                playStoreTimestamp: Long,
                shopUser: String,
                shopUserCode: String,
            ): PollingShop =
                PollingShop(
                    pollingId = shopUserCode + "-" + generatePollingId(),
                    productType = ProductType.MUSIC.type,
                    musicType = when (itemMusic){
                        is ItemMusic.Cloud -> 1
                        is ItemMusic.Local -> 2
                    },
                    fieldId = fieldId,
                    contentsId = contentsId,
                    trackId = when (itemMusic){
                        is ItemMusic.Cloud -> itemMusic.trackId
                        is ItemMusic.Local -> -1L
                    },
                    artistId = itemMusic.artistId,
                    musicTitle = itemMusic.title,
                    artistName = itemMusic.artistName,
                    albumTitle = itemMusic.albumTitle,
                    playStoreTimestamp = playStoreTimestamp,
                    userId = shopUser
                )


            /**
             * Creates a PollingShop object for a video item.
             * @param itemVideo The video item to create polling for
             * @param fieldId 配信元ID
             * @param playStoreTimestamp 購入日時(UnixTime:秒)
             * @param shopUser stored as the user ID
             * @param shopUserCode prefix of the polling ID
             *
             * @return PollingShop object containing the video information
             */
            fun createPolling(
                itemVideo: ItemVideo,
                fieldId: String,
                playStoreTimestamp: Long,
                shopUser: String,
                shopUserCode: String,
            ): PollingShop =
                PollingShop(
                    pollingId = shopUserCode + "-" + generatePollingId(),
                    productType = ProductType.VIDEO.type,
                    musicType = when (itemVideo) {
                        is ItemVideo.Cloud -> 1
                        is ItemVideo.Local -> 2
                    },
                    fieldId = fieldId,
                    // Video has no contentsId.
                    contentsId = "",
                    trackId = when (itemVideo) {
                        is ItemVideo.Cloud -> itemVideo.trackId
                        is ItemVideo.Local -> -1L
                    },
                    artistId = itemVideo.artistId,
                    // Video has no musicTitle.
                    musicTitle = "",
                    // Video has no artistName.
                    artistName = "",
                    // Video has no albumTitle.
                    albumTitle = "",
                    playStoreTimestamp = playStoreTimestamp,
                    userId = shopUser
                )


            /**
             * Same mapping as Polling, but it also copies userId and the free-user fields. Unless
             * the creator overrode them, those keep the defaults 0 and 1. The playType is always
             * POLLING.
             */
            fun convertPlayHistoryToRoomEntity(playHistory: PollingShop): PlayHistoryEntity {
                return PlayHistoryEntity(
                    pollingId = playHistory.pollingId,
                    productType = playHistory.productType,
                    musicType = playHistory.musicType,
                    playType = PlayType.POLLING.type,
                    fieldId = playHistory.fieldId,
                    contentsId = playHistory.contentsId,
                    trackId = playHistory.trackId,
                    artistId = playHistory.artistId,
                    musicTitle = playHistory.musicTitle,
                    artistName = playHistory.artistName,
                    albumTitle = playHistory.albumTitle,
                    playStoreTimestamp = playHistory.playStoreTimestamp,
                    userId = playHistory.userId,
                    freeUserFlag = playHistory.freeUserFlag,
                    freeTrialType = playHistory.freeTrialType,
                    updateDate = System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Represents a play history object holding all play history fields.
     *
     * @property pollingId ランダムトークン
     * @property productType プロダクトタイプ
     * @property musicType 楽曲種別 01:クラウド 02:端末内
     * @property playType 再生種別
     * @property fieldId 配信元ID
     * @property contentsId リモート配信コンテンツID
     * @property trackId 楽曲ID
     * @property artistId アーティストID
     * @property musicTitle 楽曲名
     * @property artistName アーティスト名
     * @property albumTitle アルバム名
     * @property playStoreTimestamp 購入日時(UnixTime:秒)
     * @property totalPlaybackSeconds 総再生時間(秒)
     * @property bitrate ビットレート(kbps)
     * @property userId ユーザID
     * @property freeUserFlag フリーユーザーフラグ
     * @property freeTrialType フリーユーザー種別
     * @property offlineFlag オフラインフラグ (0:online 1:offline)
     */
    data class Default(
        override val pollingId: String,
        override val productType: Int,
        override val musicType: Int,
        val playType: Int,
        val fieldId: String,
        val contentsId: String,
        override val trackId: Long,
        override val artistId: Long,
        override val musicTitle: String,
        override val artistName: String,
        override val albumTitle: String,
        val playStoreTimestamp: Long,
        val playStartTimestamp: Long,
        val duration: Long,
        val totalPlaybackSeconds: Long,
        val bitrate: Long,
        val offlineFlag: Int,
        val userId: String? = null,
        val freeUserFlag: Int? = null,
        val freeTrialType: Int? = null,
    ) : PlayHistory() {
        /**
         * Default records are built directly by callers. No factory here assigns pollingId, so the
         * caller must supply a unique one, for example from generatePollingId.
         */
        companion object {
            /**
             * Converts a Default instance to a PlayHistoryEntity for database operations.
             * @param playHistory The default play history to convert
             * @return PlayHistoryEntity containing the converted data
             */
            fun convertPlayHistoryToRoomEntity(playHistory: Default): PlayHistoryEntity {
                // The only converter that takes playType from the record itself instead of fixing
                // it. It copies every field, including nullable user fields, which stay null when
                // they were not set.
                return PlayHistoryEntity(
                    pollingId = playHistory.pollingId,
                    productType = playHistory.productType,
                    musicType = playHistory.musicType,
                    playType  = playHistory.playType,
                    fieldId = playHistory.fieldId,
                    contentsId = playHistory.contentsId,
                    trackId = playHistory.trackId,
                    artistId = playHistory.artistId,
                    musicTitle = playHistory.musicTitle,
                    artistName = playHistory.artistName,
                    albumTitle = playHistory.albumTitle,
                    playStoreTimestamp = playHistory.playStoreTimestamp,
                    playStartTimestamp = playHistory.playStartTimestamp,
                    bitrate = playHistory.bitrate,
                    duration = playHistory.duration,
                    totalPlaybackSeconds = playHistory.totalPlaybackSeconds,
                    offlineFlag = playHistory.offlineFlag,
                    userId = playHistory.userId,
                    freeUserFlag = playHistory.freeUserFlag,
                    freeTrialType = playHistory.freeTrialType,
                    updateDate = System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Represents a polling history object for tracking music playback status.
     *
     * @property pollingId ランダムトークン
     * @property productType プロダクトタイプ
     * @property musicType 楽曲種別 (1:クラウド 2:端末内)
     * @property fieldId 配信元ID
     * @property trackId 楽曲ID
     * @property artistId アーティストID
     * @property musicTitle 楽曲名
     * @property artistName アーティスト名
     * @property albumTitle アルバム名
     * @property playStartTimestamp 再生開始日時(UnixTime:秒)
     * @property totalPlaybackSeconds 総再生時間(秒)
     * @property bitrate ビットレート(kbps)
     * @property offlineFlag オフラインフラグ (0:online 1:offline)
     * @property bufferedTimestamp バッファリング進行日時(UnixTime:秒)
     * @property pausedTimestamp 一時停止日時(UnixTime:秒)
     * @property pausedDuration 一時停止時間(秒)
     */
    data class PlayOver(
        override val pollingId: String,
        override val productType: Int,
        override val musicType: Int,
        val fieldId: String,
        override val trackId: Long,
        override val artistId: Long,
        override val musicTitle: String,
        override val artistName: String,
        override val albumTitle: String,
        val playStartTimestamp: Long,
        val duration: Long,
        val totalPlaybackSeconds: Long,
        val bitrate: Long,
        val offlineFlag: Int,

        /**
         * Tracks the progress of buffering.
         */
        val bufferedTimestamp: AtomicLong = AtomicLong(),
        val pausedTimestamp: AtomicLong = AtomicLong(),
        val pausedDuration: AtomicLong = AtomicLong()
    ) : PlayHistory() {
        /**
         * Holds the accepted offlineFlag values. createPlayStart stores -1, which is neither
         * value, until the real connection state is known.
         */
        companion object {
            /**
             * PlayOver sends offline flag with 0 = online, 1 = offline
             */
            const val OFFLINE_FLAG_ONLINE = 0
            /**
             * For a given PlayOver, offlineFlag should end up as OFFLINE_FLAG_ONLINE or
             * OFFLINE_FLAG_OFFLINE before it is reported.
             */
            const val OFFLINE_FLAG_OFFLINE = 1

            /**
             * Creates a PlayOver object when playback starts.
             *
             * @param itemMusic The music item being played
             * @param fieldId 配信元ID
             * @param soundQuality bitrate
             * @param playStartTime playback start time, also the initial buffered timestamp
             * @param isPaused whether playback is paused at start
             * @return PlayOver object containing playback information
             */
            fun createPlayStart(
                itemMusic: ItemMusic,
                fieldId: String,
                soundQuality: Long,
                playStartTime: Long,
                isPaused: Boolean
            ): PlayOver {
                // Marks a playback that has only started: duration, totalPlaybackSeconds and
                // offlineFlag are -1 until later updates fill them in. bufferedTimestamp starts at
                // playStartTime, and pausedTimestamp holds playStartTime only when playback starts
                // paused, otherwise 0. For example, a start at 1000 while paused gives
                // bufferedTimestamp 1000 and pausedTimestamp 1000.
                return PlayOver(
                    pollingId = generatePollingId(),
                    productType = ProductType.MUSIC.type,
                    musicType = when (itemMusic){
                        is ItemMusic.Cloud -> 1
                        is ItemMusic.Local -> 2
                    },
                    fieldId = fieldId,
                    trackId = when (itemMusic){
                        is ItemMusic.Cloud -> itemMusic.trackId
                        is ItemMusic.Local -> -1L
                    },
                    artistId = itemMusic.artistId,
                    musicTitle = itemMusic.title,
                    artistName = itemMusic.artistName,
                    albumTitle = itemMusic.albumTitle,
                    playStartTimestamp = playStartTime,
                    duration = -1,
                    totalPlaybackSeconds = -1,
                    bitrate = soundQuality,
                    bufferedTimestamp  = AtomicLong(playStartTime),
                    pausedTimestamp = AtomicLong(if(isPaused) playStartTime else 0L),
                    pausedDuration = AtomicLong(),
                    offlineFlag = -1
                )
            }

            /**
             * Converts a PlayOver instance to a PlayHistoryEntity for database operations.
             * @param playHistory The playOver history to convert
             * @return PlayHistoryEntity containing the converted data
             */
            fun convertPlayHistoryToRoomEntity(playHistory: PlayOver): PlayHistoryEntity {
                // PlayOver has no contentsId field, so the entity always gets an empty string. The
                // playType is fixed to PLAY_OVER. The buffered and paused AtomLong counters are
                // not copied, so they live only in memory. The user and free-trial columns are
                // always null.
                return PlayHistoryEntity(
                    pollingId = playHistory.pollingId,
                    productType = playHistory.productType,
                    musicType = playHistory.musicType,
                    playType = PlayType.PLAY_OVER.type,
                    fieldId = playHistory.fieldId,
                    contentsId = "",
                    trackId = playHistory.trackId,
                    artistId = playHistory.artistId,
                    musicTitle = playHistory.musicTitle,
                    artistName = playHistory.artistName,
                    albumTitle = playHistory.albumTitle,
                    playStartTimestamp = playHistory.playStartTimestamp,
                    bitrate = playHistory.bitrate,
                    duration = playHistory.duration,
                    totalPlaybackSeconds = playHistory.totalPlaybackSeconds,
                    offlineFlag = playHistory.offlineFlag,
                    freeUserFlag = null,
                    freeTrialType = null,
                    userId = null,
                    updateDate = System.currentTimeMillis()
                )
            }
        }

    }
}
