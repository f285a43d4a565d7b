@file:JvmName("FileInfoKt")

package jp.alvono.recmusic.model

import app.db.entity.FileInfoEntity
import app.db.entity.FileInfoSummary

/**
 * Throws IllegalArgumentException for any stored mediaType other than 1 or 2.
 */
fun FileInfoSummary.toModel() = FileInfo.convertToModel(this)

/**
 * id 0 is assumed to let the database assign a key on insert; lastUpdatedAt stamps the time this
 * entity is built, not the time it is saved.
 */
fun FileInfo.toRoomEntity() =
    FileInfoEntity(
        id = 0L,
        mediaType =
            when (this) {
                is FileInfo.Music -> 1
                is FileInfo.Video -> 2
            },
        trackId = trackId,
        playTimeNormal = playTimeNormal,
        playTimeHigh = playTimeHigh,
        dataSizeNormal = dataSizeNormal,
        dataSizeHigh = dataSizeHigh,
        lastUpdatedAt = System.currentTimeMillis(),
    )
