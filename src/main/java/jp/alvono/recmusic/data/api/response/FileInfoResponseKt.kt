/*
 * Turns both music and video file info responses into FileInfo by passing each to
 * FileInfo.convertToModel.
 */
@file:JvmName("FileInfoResponseKt")

package jp.alvono.recmusic.data.api.response

import jp.alvono.recmusic.model.FileInfo

fun FileInfoResponse.MusicFileInfoResponse.toModel(): FileInfo = FileInfo.convertToModel(this)

fun FileInfoResponse.VideoFileInfoResponse.toModel(): FileInfo = FileInfo.convertToModel(this)
