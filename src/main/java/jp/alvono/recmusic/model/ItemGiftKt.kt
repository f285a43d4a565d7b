package jp.alvono.recmusic.model

/**
 * Only id, name and type carry over; expiry, description and contents stay empty.
 */
fun ItemGift.toGiftDetail(): GiftDetail {
    return GiftDetail(
        giftId = giftId,
        giftName = giftName,
        giftType = giftType,
        expireDate = "",
        isExpired = false,
        description = "",
        contentList = emptyList()
    )
}
