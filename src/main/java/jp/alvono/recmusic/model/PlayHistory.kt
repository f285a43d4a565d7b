package jp.alvono.recmusic.model

import app.db.entity.PlayHistoryEntity
import kotlin.math.roundToLong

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
    return if (pausedTimestamp.get() != 0L) {
        pausedDuration.addAndGet(timestamp - pausedTimestamp.getAndSet(0))
    } else {
        pausedDuration.get()
    }
}
