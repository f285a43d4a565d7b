/*
 * Adds a conversion from the response to AdditionalInfo that Java reaches through
 * AdditionalInfoResponseKt.
 */
@file:JvmName("AdditionalInfoResponseKt")

package jp.alvono.recmusic.data.api.response

import jp.alvono.recmusic.model.AdditionalInfo

/**
 * The mapping itself is done by AdditionalInfo.convertToModel.
 */
fun AdditionalInfoResponse.MusicAdditionalInfoResponse.toModel(): AdditionalInfo = AdditionalInfo.convertToModel(this)
