/*
 * Converts a one-time video response into a VideoDrmInfo.
 */
@file:JvmName("OnetimeResponseKt")

package jp.alvono.recmusic.data.api.response

import jp.alvono.recmusic.model.VideoDrmInfo

/**
 * Nulls, including a missing drm, become empty strings; keyId, userAgent and authHeader are
 * dropped.
 */
fun OnetimeResponse.OnetimeVideoResponse.toModel(): VideoDrmInfo =
    VideoDrmInfo(
        this.stream ?: "",
        this.atpToken ?: "",
        this.drm?.type ?: "",
        this.drm?.server ?: "",
    )
