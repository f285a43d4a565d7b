package jp.alvono.recmusic.model

/**
 * Only id, name and type carry over; image, hero flag, detail text and gallery stay empty.
 */
fun ItemGift.toGiftDetail(): GiftDetail {
    return GiftDetail(
        giftId = giftId,
        giftName = giftName,
        giftType = giftType,
        imageUrl = "",
        isHero = false,
        giftDetail = "",
        galleryList = emptyList()
    )
}
