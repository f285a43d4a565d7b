package jp.alvono.recmusic.model

import java.io.Serializable

/**
 * expireDate is kept as text; isExpired is a separate flag and is not derived from that date here.
 */
data class GiftDetail(
    val giftId: Long,
    val giftName: String,
    val giftType: GiftType,
    val expireDate: String,
    val isExpired: Boolean,
    val description: String,
    val contentList: List<GiftContent> = emptyList(),
) : Serializable
