@file:JvmName("FileInfoKt")

package jp.alvono.recmusic.model

import app.db.entity.FileInfoEntity
import app.db.entity.FileInfoSummary

/**
 * Throws IllegalArgumentException for any stored mediaType other than 1 or 2.
 */
fun FileInfoSummary.toModel() = FileInfo.convertToModel(this)

/**
 * _id 0 lets the database assign a key on insert; updateDate stamps the time this
 * entity is built, not the time it is saved.
 */
fun FileInfo.toRoomEntity() =
    FileInfoEntity(
        _id = 0L,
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
        updateDate = System.currentTimeMillis(),
    )
